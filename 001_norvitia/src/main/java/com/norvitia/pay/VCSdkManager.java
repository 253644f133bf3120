/*
 * Bridges payment and lifecycle calls to a channel class found by name at runtime. Each method
 * loads that class, looks up a static method with a matching signature and invokes it. When
 * loading, lookup or the call itself throws, it falls back to a toast, or for pay to a dialog that
 * lets a developer trigger the listener's outcomes by hand. A static flag allows only one pay flow
 * at a time across all callers.
 */
package com.norvitia.pay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.norvitia.listener.VCPayResultListener;

import java.lang.reflect.Method;
import java.util.HashMap;

public class VCSdkManager {
	/**
	 * 本SDK版本号
	 */
	private static final String VC_SDK_VER = "1.2.0";

	/**
	 * 渠道端SDK接口类名
	 */
	private static final String APK_INTERFACE_NAME = "com.norvitia.pay.ChannelSdkInterface";

	/**
	 * 获取本SDK版本号
	 * 
	 * @param context
	 */
	public static void getVcSdkVer(Context context) {
		Toast.makeText(context, VC_SDK_VER, Toast.LENGTH_SHORT).show();

	}

	/**
	 * 通过反射调用渠道SDK获取其版本号
	 * 
	 * @param context
	 */
	public static void getChannelSdkVer(Context context) {
		try {
			Class<?> cls = Class.forName(APK_INTERFACE_NAME);
			Method method = cls.getDeclaredMethod("getChannelSdkVer", Context.class);
			// The Class object is passed as receiver, which reflection ignores for a static
			// method. The result is cast to String and shown.
			String result = (String) method.invoke(cls, context);
			Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Toast.makeText(context, "模拟获取渠道sdk版本", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * 初始化SDK
	 * 
	 * @param context
	 */
	public static void init(Context context) {
		try {
			Class<?> cls = Class.forName(APK_INTERFACE_NAME);
			Method method = cls.getDeclaredMethod("init", Context.class);
			method.invoke(cls, context);
		} catch (Exception e) {
			Log.i("PayBridge", String.valueOf(e.getMessage()));
			Toast.makeText(context, "模拟初始化sdk", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Shared across all callers and threads with no synchronization. It is set when a pay call
	 * starts and cleared when that call or its simulated dialog finishes.
	 */
	private static boolean payPending = false;

	/**
	 * pay 购买道具
	 * 
	 * @param context
	 * @param payResultListener
	 */
	public static void pay(final Context context, HashMap<String, Object> paramsMap,
			VCPayResultListener payResultListener) {
		// A second pay call while one is pending returns silently, and its listener is never
		// called.
		if (payPending) {
			return;
		}
		payPending = true;
		// A missing propPrice fails this check too, because null is not an Integer.
		if (!(paramsMap.get("propPrice") instanceof Integer)) {
			Toast.makeText(context, "propPrice数据类型错误", Toast.LENGTH_SHORT).show();
			payPending = false;
			return;
		}
		try {
			Log.i("PayBridge", "pay1");
			Class<?> cls = Class.forName(APK_INTERFACE_NAME);
			Log.i("PayBridge", "pay2");
			Method method = cls.getDeclaredMethod("pay", Context.class, HashMap.class, VCPayResultListener.class);
			Log.i("PayBridge", "pay3");
			method.invoke(cls, context, paramsMap, payResultListener);
			Log.i("PayBridge", "pay4");
			// Cleared as soon as the reflective call returns, whether or not the channel has
			// reported a result yet.
			payPending = false;
		} catch (Exception e) {
			Log.i("PayBridge", String.valueOf(e.getMessage()));
			final String exdata;
			try {
				// A non-String exData throws ClassCastException here. The outer Throwable catch
				// then clears the flag without showing a dialog or calling the listener.
				exdata = (String) (paramsMap.get("exData"));
				// 模拟支付失败，成功，取消
				AlertDialog.Builder ab = new AlertDialog.Builder(context);
				ab.setTitle("模拟支付");
				ab.setMessage(
						"模拟支付按钮作用是调试接口VCPayResultListener。注意：1.请保持传入道具名称价格与后台一致;2.计费接口必须在游戏主线程调用。");

				// 支付失败
				ab.setPositiveButton("模拟支付失败", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						payResultListener.onFailed("模拟支付失败", "");
						payPending = false;
					}
				});

				// 支付取消
				ab.setNeutralButton("模拟支付取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						payResultListener.onCanceled(exdata);
						payPending = false;
					}
				});

				// 支付成功
				ab.setNegativeButton("模拟支付成功", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						payResultListener.onSuccess("模拟支付成功");
						payPending = false;
					}
				});

				// Dismissing the dialog with Back counts as a cancel, so the flag is still
				// cleared.
				ab.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						payResultListener.onCanceled(exdata);
						payPending = false;
					}
				});
				ab.create().show();
			} catch (Throwable e1) {
				payPending = false;
			}
		}

	}

	/**
	 * 退出游戏
	 * 
	 * @param context
	 */
	public static void onExit(Context context) {
		try {
			Class<?> cls = Class.forName(APK_INTERFACE_NAME);
			Method method = cls.getDeclaredMethod("onExit", Context.class);
			method.invoke(cls, context);
		} catch (Exception e) {
			Log.i("PayBridge", String.valueOf(e.getMessage()));
			Toast.makeText(context, "模拟onExit", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * 恢复
	 * 
	 * @param context
	 */
	public static void onResume(Context context) {
		try {
			Class<?> cls = Class.forName(APK_INTERFACE_NAME);
			Method method = cls.getDeclaredMethod("onResume", Context.class);
			method.invoke(cls, context);
		} catch (Exception e) {
			Log.i("PayBridge", String.valueOf(e.getMessage()));
			Toast.makeText(context, "模拟onResume", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * 暂停
	 * 
	 * @param context
	 */
	public static void onPause(Context context) {
		try {
			Class<?> cls = Class.forName(APK_INTERFACE_NAME);
			Method method = cls.getDeclaredMethod("onPause", Context.class);
			method.invoke(cls, context);
		} catch (Exception e) {
			Log.i("PayBridge", String.valueOf(e.getMessage()));
			Toast.makeText(context, "模拟onPause", Toast.LENGTH_SHORT).show();
		}

	}

	// 将UUID字符串的前16位十六进制数字转换为long
	public static long uuidToLong(String uuid) {
		if (uuid == null) {
			return 0;
		} else {
			// Braces and dashes are stripped first. For example, "{00000001-0000-0002-…}" becomes
			// "0000000100000002…".
			uuid = uuid.replace("{", "").replace("}", "").replace("-", "");
		}

		// A shorter string is parsed whole as hexadecimal. Non-hex input throws
		// NumberFormatException to the caller.
		if (uuid.length() < 16) {
			return Long.parseLong(uuid, 16);
		}
		long most = Long.parseLong(uuid.substring(0, 8), 16);
		long least = Long.parseLong(uuid.substring(8, 16), 16);
		// The first 8 hex digits form the high 32 bits and the next 8 form the low 32 bits. For
		// "0000000100000002", most=1 and least=2 give 0x0000000100000002.
		return most << 32 | (0xFFFFFFFF & least);
	}

}
