package com.bbbtgo.sdk.api;

/** Stand-in for the BTGo channel SDK's login listener. */
public interface OnLoginListener {

    void onLoginSuccess(String userId, String token);

    void onLogout();

    void onSwitchAccount(String userId, String token);
}
