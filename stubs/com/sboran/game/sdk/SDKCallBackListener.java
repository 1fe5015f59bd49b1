package com.sboran.game.sdk;

/** Stand-in for the SboRan channel SDK's result callback. */
public interface SDKCallBackListener {

    void callBack(int resultCode, String msg);
}
