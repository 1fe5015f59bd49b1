package com.sboran.game.sdk;

/** Stand-in for the SboRan channel SDK's start settings; its fields are public so a test can read them. */
public class SboRanSdkSetting {
    public String appid;
    public String appkey;
    public boolean debug;
    public int orientation;

    public void setAppid(String appid) { this.appid = appid; }

    public void setAppkey(String appkey) { this.appkey = appkey; }

    public void setDEBUG(boolean debug) { this.debug = debug; }

    public void setOrientation(int orientation) { this.orientation = orientation; }
}
