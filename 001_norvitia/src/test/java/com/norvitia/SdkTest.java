/*
 * Robolectric tests of the SDK's splash activity, its pay entry point, its version and lifecycle
 * calls, and uuidToLong. Each check reads the latest toast, dialog or started activity that
 * Robolectric's shadows recorded after a call. The splash test writes the static
 * VCOfflineApplication.isPass flag directly, so its result depends on that shared state. The test
 * class is itself the pay listener, with empty callbacks.
 */
package com.norvitia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.norvitia.app.VCGameSplashActivity;
import com.norvitia.app.VCOfflineApplication;
import com.norvitia.listener.VCPayResultListener;
import com.norvitia.pay.VCCommonSdkInterface;
import com.norvitia.pay.VCSdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SdkTest implements VCPayResultListener {

	// The splash starts nothing without the SDK's Application or the meta-data.
	@Test
	public void splashStopsWithoutApplicationOrMetaData() {
		// With the flag false, the splash stops at its first check, the Application one.
		VCOfflineApplication.isPass = false;
		assertSplashToasts("Application未继承VCOfflineApplication");
		// With the flag true, the splash gets past that check, and the meta-data toast is expected
		// instead.
		VCOfflineApplication.isPass = true;
		assertSplashToasts("未添加Game_Main_Activity_Name");
	}

	private static void assertSplashToasts(String toast) {
		// setup() drives the activity through create, start and resume, so the splash's checks
		// have run before the assertions.
		Activity splash = Robolectric.buildActivity(VCGameSplashActivity.class).setup().get();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		// A null next started activity shows the splash launched nothing after its toast.
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	// A wrong price type is refused without blocking later pays; a pending pay blocks others.
	@Test
	public void payChecksPriceTypeAndPendingPay() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The price is passed as the String "6" instead of an Integer, so the type check refuses
		// the pay.
		VCCommonSdkInterface.pay(activity, props("6"), this);
		assertEquals("propPrice数据类型错误", ShadowToast.getTextOfLatestToast());
		// No dialog means the refused pay never reached the pay step, so it leaves nothing
		// pending.
		assertNull(ShadowAlertDialog.getLatestDialog());

		VCCommonSdkInterface.pay(activity, props(6), this);
		VCCommonSdkInterface.pay(activity, props(6), this);
		// The second pay, made while the first dialog is open, is refused, so only one dialog is
		// shown.
		assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).cancel();
		// Runs anything the cancel posted to the main thread before the test ends.
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Builds the pay parameters with the keys propName, propPrice and exData; the price is an
	 * Object so its type can vary.
	 */
	private static HashMap<String, Object> props(Object price) {
		HashMap<String, Object> props = new HashMap<String, Object>();
		props.put("propName", "prop");
		props.put("propPrice", price);
		props.put("exData", "exdata");
		return props;
	}

	// The SDK's version, and the simulated channel's answers.
	@Test
	public void versionsAndLifecycleToast() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		VCCommonSdkInterface.getVcSdkVer(activity);
		assertEquals("1.2.0", ShadowToast.getTextOfLatestToast());
		VCCommonSdkInterface.getSdkVer(activity);
		assertEquals("模拟获取渠道sdk版本", ShadowToast.getTextOfLatestToast());
		VCCommonSdkInterface.onResume(activity);
		assertEquals("模拟onResume", ShadowToast.getTextOfLatestToast());
		VCCommonSdkInterface.onPause(activity);
		assertEquals("模拟onPause", ShadowToast.getTextOfLatestToast());
		VCCommonSdkInterface.exit(activity);
		assertEquals("模拟onExit", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void uuidToLong() {
		// The expected value is the first sixteen hex digits once the braces and hyphens are
		// skipped, here 0123456789abcdef.
		assertEquals(0x0123456789abcdefL, VCSdkManager.uuidToLong("{01234567-89ab-cdef-fedc-ba9876543210}"));
		// Input shorter than sixteen digits is expected to parse as it stands: "abc" gives 0xabc.
		assertEquals(0xabcL, VCSdkManager.uuidToLong("abc"));
		assertEquals(0L, VCSdkManager.uuidToLong(null));
	}

	/**
	 * The listener callbacks are empty because these tests check only toasts and dialogs.
	 */
	@Override
	public void onSuccess(String orderNumberId) {
	}

	@Override
	public void onFailed(String orderNumberId, String reason) {
	}

	@Override
	public void onCanceled(String orderNumberId) {
	}
}
