package com.bbbtgo.sdk.api;

/** Stand-in for the BTGo channel SDK's pay listener. */
public interface OnPayListener {

    void onPaySuccess(String orderId);

    void onPayFailed(String errorMsg);

    void onPayCancel();
}
