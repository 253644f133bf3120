package tv.garmemex.u3ddemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.norvitia.app.VCOfflineApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	// The app starts from its manifest, the splash hands over to MainActivity,
	// which initialises the SDK again.
	@Test
	public void startsFromManifestAndHandsOverToMainActivity() throws Exception {
		// Robolectric creates the manifest's Application before the test, so its SDK init toast is
		// already recorded.
		Context app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof VCOfflineApplication);
		assertTrue(VCOfflineApplication.isPass);
		assertEquals("模拟初始化sdk", ShadowToast.getTextOfLatestToast());

		// The launch intent resolves the manifest's launcher activity, so the test never names the
		// splash class.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		Robolectric.buildActivity(MainActivity.class, next).setup();
		// Two toasts are expected: the Application's init, and the second init in MainActivity.
		assertEquals(2, ShadowToast.shownToastCount());
	}

	// Each answer of the simulated pay dialog reaches the Unity scene.
	@Test
	public void payDialogAnswersReachUnity() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The positive button yields a failure whose reason ends in "|", neutral and a plain
		// cancel yield a cancel carrying exData, and negative yields success.
		assertEquals("WocheongSDK OnPayFailed 模拟支付失败|", answer(main, AlertDialog.BUTTON_POSITIVE));
		assertEquals("WocheongSDK OnPayCanceled exdata", answer(main, AlertDialog.BUTTON_NEUTRAL));
		assertEquals("WocheongSDK OnPaySuccess 模拟支付成功", answer(main, AlertDialog.BUTTON_NEGATIVE));
		assertEquals("WocheongSDK OnPayCanceled exdata", answer(main, 0));
	}

	/**
	 * Opens the pay dialog through buyItem, then presses the given button, or cancels when button
	 * is 0. It returns the newest Unity log message.
	 */
	private static String answer(MainActivity main, int button) {
		main.buyItem();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("模拟支付", shadowOf(dialog).getTitle());
		if (button == 0) {
			dialog.cancel();
		} else {
			dialog.getButton(button).performClick();
		}
		// Runs work posted to the main thread, so the answer's message is logged before it is
		// read.
		ShadowLooper.idleMainLooper();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
		return logs.get(logs.size() - 1).msg;
	}

	// The purchase details are shown as a toast.
	@Test
	public void payShowsPurchaseDetails() {
		// The toast is expected to join the name, price and exData with single spaces.
		Robolectric.buildActivity(MainActivity.class).setup().get().pay("Remove Time Lock", 6, "exdata");
		assertEquals("Remove Time Lock 6 exdata", ShadowToast.getTextOfLatestToast());
	}
}
