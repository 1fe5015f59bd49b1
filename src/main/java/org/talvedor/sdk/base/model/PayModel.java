/*
 * Order passed to charge; amount is an int, copied unchanged into BTGo's money.
 */
package org.talvedor.sdk.base.model;

public class PayModel {
    public int amount;
    public String orderId;
    public String roleId;
    public String roleName;
    public String roleLevel;
    public String serverId;
    public String serverName;
    public String extra;
}
