/*
 * Marks the flag the splash screen checks, then initializes the payment bridge once at process
 * start.
 */
package com.norvitia.app;

import android.app.Application;

import com.norvitia.pay.VCCommonSdkInterface;

public class VCOfflineApplication extends Application {

	//必须继承
	public static boolean isPass=false;
	@Override
	public void onCreate() {
		super.onCreate();
		isPass=true;
		VCCommonSdkInterface.init(this);
	}
}
