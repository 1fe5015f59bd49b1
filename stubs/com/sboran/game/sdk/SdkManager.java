/*
 * One shared instance records calls by name and keeps the last listeners, token, pay data and role
 * info. Its callback methods throw when handed a null listener, and results come as fixed codes:
 * init 101 or 103 by whether both keys are set, login 210 with a JSON token or 212, pay 223 or
 * 221, and role 231 or 232.
 */
package com.sboran.game.sdk;

import android.app.Activity;
import android.content.Intent;

import com.sboran.game.sdk.data.bean.GameRoleInfo;
import com.sboran.game.sdk.platform.PayData;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the SboRan channel SDK, a sign-in and billing service that can't be had here. It
 * answers with the SDK's result codes and keeps what it is handed so that a test can read it:
 * calls names each call in turn. pay answers unpaid (221) unless a test sets paid.
 */
public class SdkManager {
    private static final SdkManager sdk = new SdkManager();

    public final List<String> calls = new ArrayList<>();
    public boolean initialized;
    public SDKCallBackListener logoutListener;
    public String token;
    public boolean paid;
    public PayData payData;
    public SDKCallBackListener payListener;
    public GameRoleInfo gameRoleInfo;

    public static SdkManager defaultSDK() {
        return sdk;
    }

    private static void check(SDKCallBackListener listener) throws SDKCallbackListenerNullException {
        if (listener == null) {
            throw new SDKCallbackListenerNullException();
        }
    }

    public void onCreate(Activity activity) {
        calls.add("onCreate");
    }

    public void initSDK(Activity activity, SboRanSdkSetting setting, SDKCallBackListener listener)
            throws SDKCallbackListenerNullException {
        check(listener);
        initialized = setting.appid != null && setting.appkey != null;
        listener.callBack(initialized ? 101 : 103, "");
    }

    public void setOnLogoutListener(SDKCallBackListener listener) {
        logoutListener = listener;
    }

    public void login(Activity activity, SDKCallBackListener listener) throws SDKCallbackListenerNullException {
        check(listener);
        calls.add("login");
        if (!initialized) {
            listener.callBack(212, "");
            return;
        }
        token = UUID.randomUUID().toString();
        listener.callBack(210, "{\"token\":\"" + token + "\"}");
    }

    public void showFloatingButton(Activity activity) {
        calls.add("showFloatingButton");
    }

    public void pay(Activity activity, PayData data, SDKCallBackListener listener) throws SDKCallbackListenerNullException {
        check(listener);
        payData = data;
        payListener = listener;
        listener.callBack(paid ? 223 : 221, "");
    }

    public void reportGameRole(Activity activity, GameRoleInfo info, SDKCallBackListener listener)
            throws SDKCallbackListenerNullException {
        check(listener);
        gameRoleInfo = info;
        listener.callBack(info.roleId == null || info.roleId.isEmpty() ? 232 : 231, "");
    }

    public void onStart(Activity activity) {
        calls.add("onStart");
    }

    public void onRestart(Activity activity) {
        calls.add("onRestart");
    }

    public void onResume(Activity activity) {
        calls.add("onResume");
    }

    public void onPause(Activity activity) {
        calls.add("onPause");
    }

    public void onStop(Activity activity) {
        calls.add("onStop");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        calls.add("onActivityResult");
    }

    public void onNewIntent(Activity activity, Intent data) {
        calls.add("onNewIntent");
    }
}
