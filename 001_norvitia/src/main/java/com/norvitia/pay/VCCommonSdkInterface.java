package com.norvitia.pay;

import android.content.Context;

import com.norvitia.listener.VCPayResultListener;

import java.util.HashMap;

public class VCCommonSdkInterface {

	// 获取本SDK版本号
	public static void getVcSdkVer(Context context) {
		VCSdkManager.getVcSdkVer(context);
	}

	// 获取渠道SDK版本号
	public static void getSdkVer(Context context) {
		VCSdkManager.getChannelSdkVer(context);
	}

	// 初始化SDK
	public static void init(Context context) {
		VCSdkManager.init(context);
	}

	/**
	 * 购买道具接口
	 * @param context
	 * @param paramsMap 必须传递 参数 paramsMap
	 * 
	 * paramsMap key说明
	 * propPrice     价格      int类型
	 * exData        扩展数据  String类型
	 * @param payResultListener 支付结果回调
	 */
	public static void pay(final Context context, HashMap<String, Object> paramsMap,
			VCPayResultListener payResultListener) {
		VCSdkManager.pay(context, paramsMap, payResultListener);
	}

	// 恢复SDK
	public static void onResume(final Context context) {
		VCSdkManager.onResume(context);

	}

	// 暂停SDK
	public static void onPause(final Context context) {
		VCSdkManager.onPause(context);
	}

	/**
	 * 退出游戏
	 * @param context
	 */
	public static void exit(final Context context) {
		VCSdkManager.onExit(context);

	}

}
