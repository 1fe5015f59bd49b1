package com.bbbtgo.sdk.api;

/** Stand-in for the BTGo channel SDK's start settings; its fields are public so a test can read them. */
public class SdkParams {
    public long appId;
    public String appKey;

    public void setAppId(long appId) { this.appId = appId; }

    public void setAppKey(String appKey) { this.appKey = appKey; }
}
