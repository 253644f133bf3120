/*
 * Startup screen that hands off to the game: on creation it checks that the app's Application
 * class ran, reads the game's main activity class name from manifest meta-data, starts that
 * activity and closes itself. Any failure stops here with a toast instead.
 */
package com.norvitia.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

public class VCGameSplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before any content view is set, which is why it runs right after
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		switch2NextView();
	}

	private void switch2NextView() {
		// Only VCOfflineApplication.onCreate sets this flag, so it stays false unless the
		// manifest's application is that class or a subclass.
		if(VCOfflineApplication.isPass == false)
		{
			Toast.makeText(this, "Application未继承VCOfflineApplication", Toast.LENGTH_LONG).show();
			return;
		}
		try {
			ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);
			// With no meta-data block, or no such key, a null ends up in the lookup or the
			// component name. The resulting exception lands in the catch below.
			String gameMainActName = appInfo.metaData.getString("Game_Main_Activity_Name");
			Intent mainactivityintent = new Intent();
			mainactivityintent.setClassName(getPackageName(), gameMainActName);
			startActivity(mainactivityintent);
			// Finishing removes the splash from the back stack, so Back from the game does not
			// return here.
			finish();
		} catch (Exception e) {
			Toast.makeText(this, "未添加Game_Main_Activity_Name", Toast.LENGTH_LONG).show();
		}
	}
	

	/**
	 * 判断当前设备处于何种状态，并设置对应参数
	 */
	private void setOrientationSensor() {
		int mScreenState = getResources().getConfiguration().orientation;

		if (mScreenState == Configuration.ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		} else if (mScreenState == Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		} else {
			setRequestedOrientation(getRequestedOrientation());

		}
	}
}
