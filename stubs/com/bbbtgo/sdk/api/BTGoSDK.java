/*
 * Records each call by name in the static calls list and keeps the last params, listeners and info
 * objects. login succeeds at once, reusing userId and issuing a new token, and pay succeeds only
 * when paid is set.
 */
package com.bbbtgo.sdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the BTGo channel SDK, a sign-in and billing service that can't be had here. It
 * keeps what it is handed so that a test can read it: calls names each call in turn. login signs
 * the player in at once with a fresh token; pay answers unpaid unless a test sets paid.
 */
public class BTGoSDK {
    public static final List<String> calls = new ArrayList<>();
    public static SdkParams params;
    public static OnLoginListener loginListener;
    public static String userId;
    public static String token;
    public static boolean paid;
    public static PayInfo payInfo;
    public static OnPayListener payListener;
    public static RoleInfo roleInfo;

    public static void onApplicationCreate(Application application) {
        calls.add("onApplicationCreate");
    }

    public static void attachBaseContext(Application application) {
        calls.add("attachBaseContext");
    }

    public static void init(Application application, SdkParams sdkParams) {
        calls.add("init");
        params = sdkParams;
    }

    public static void onCreate(Activity activity) {
        calls.add("onCreate");
    }

    public static void login(Activity activity, OnLoginListener listener) {
        calls.add("login");
        loginListener = listener;
        if (userId == null) {
            userId = String.valueOf(Math.abs(UUID.randomUUID().getLeastSignificantBits()));
        }
        token = UUID.randomUUID().toString();
        listener.onLoginSuccess(userId, token);
    }

    public static void showFloatView(Activity activity) {
        calls.add("showFloatView");
    }

    public static void pay(Activity activity, PayInfo info, OnPayListener listener) {
        calls.add("pay");
        payInfo = info;
        payListener = listener;
        if (paid) {
            listener.onPaySuccess(info.orderId);
        } else {
            listener.onPayFailed("unpaid");
        }
    }

    public static void exitSdk(Activity activity, RoleInfo info) {
        calls.add("exitSdk");
        roleInfo = info;
    }

    public static void reportRoleInfo(RoleInfo info) {
        calls.add("reportRoleInfo");
        roleInfo = info;
    }

    public static void onStart(Activity activity) {
        calls.add("onStart");
    }

    public static void onRestart(Activity activity) {
        calls.add("onRestart");
    }

    public static void onResume(Activity activity) {
        calls.add("onResume");
    }

    public static void onPause(Activity activity) {
        calls.add("onPause");
    }

    public static void onStop(Activity activity) {
        calls.add("onStop");
    }

    public static void onDestroy(Activity activity) {
        calls.add("onDestroy");
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        calls.add("onActivityResult");
    }

    public static void onNewIntent(Activity activity, Intent data) {
        calls.add("onNewIntent");
    }
}
