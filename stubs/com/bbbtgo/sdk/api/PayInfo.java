/*
 * Order object whose setters only store into public fields that tests read back.
 */
package com.bbbtgo.sdk.api;

/** Stand-in for the BTGo channel SDK's order; its fields are public so a test can read them. */
public class PayInfo {
    public int money;
    public int buyNum;
    public String orderId;
    public String roleId;
    public String roleName;
    public String roleLevel;
    public String serverId;
    public String serverName;
    public String ext;

    public void setMoney(int money) { this.money = money; }

    public void setBuyNum(int buyNum) { this.buyNum = buyNum; }

    public void setOrderId(String orderId) { this.orderId = orderId; }

    public void setRoleId(String roleId) { this.roleId = roleId; }

    public void setRoleName(String roleName) { this.roleName = roleName; }

    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }

    public void setServerId(String serverId) { this.serverId = serverId; }

    public void setServerName(String serverName) { this.serverName = serverName; }

    public void setExt(String ext) { this.ext = ext; }
}
