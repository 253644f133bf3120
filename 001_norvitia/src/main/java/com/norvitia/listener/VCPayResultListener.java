/*
 * Callbacks that report how a pay for an order number ended.
 */
package com.norvitia.listener;

// 支付结果回调
public interface VCPayResultListener {

	void onSuccess(String orderNumberId);

	void onFailed(String orderNumberId, String reason);

	void onCanceled(String orderNumberId);
}
