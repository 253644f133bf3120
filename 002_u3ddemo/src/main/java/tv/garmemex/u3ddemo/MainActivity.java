/*
 * Connects a Unity game to a payment SDK: the activity initialises the SDK on creation, buyItem
 * starts a fixed purchase on the UI thread, and the SDK reports the outcome through the listener
 * callbacks, which forward the order number to a Unity game object as messages.
 */
package tv.garmemex.u3ddemo;

import android.os.Bundle;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerNativeActivity;
import com.norvitia.listener.VCPayResultListener;
import com.norvitia.pay.VCCommonSdkInterface;

import java.util.HashMap;

public class MainActivity extends UnityPlayerNativeActivity implements
		VCPayResultListener {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		VCCommonSdkInterface.init(this);  //init the sdk at main activity
	}
	
	public void buyItem() {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// The item name, price and extra data are fixed here.
				garmemexPay("Remove Time Lock", 6, "exdata");
			}
		});
	}
	
	//for woc heng pay
	public void garmemexPay(String name, int price, String exdata) {
		//pay in woc heng
		HashMap<String, Object> props = new HashMap<String, Object>();
		props.put("propName", name);
		props.put("propPrice", price);
		props.put("exData", exdata);
		// The activity is passed as the result listener, so the outcome arrives in the callbacks
		// below.
		VCCommonSdkInterface.pay(MainActivity.this, props, MainActivity.this);
	}
	
	//shows the purchase details as a toast
	public void pay(String name, int price, String exdata) {
		String str = name + " " + price + " " + exdata;
		showToast(str);
	}

	public void showToast(final String txt) {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Toasts must be shown from the UI thread, which is why this runs inside
				// runOnUiThread.
				Toast.makeText(MainActivity.this, txt, Toast.LENGTH_LONG).show();
			}
		});
	}

	@Override
	public void onCanceled(String orderNumberId) {
		UnityPlayer.UnitySendMessage("WocheongSDK", "OnPayCanceled", orderNumberId);
	}

	@Override
	public void onSuccess(String orderNumberId) {
		UnityPlayer.UnitySendMessage("WocheongSDK", "OnPaySuccess", orderNumberId);
	}

	@Override
	public void onFailed(String orderNumberId, String reason) {
		// Order number 42 with reason timeout is sent as 42|timeout, so the receiver splits on the
		// pipe.
		UnityPlayer.UnitySendMessage("WocheongSDK", "OnPayFailed", orderNumberId + "|" + reason);
	}

}
