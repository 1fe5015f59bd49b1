/*
 * Role details for the role calls, all as strings; HaiYou's test shows roleCreateTime and
 * roleLastMoney parsed, with fallbacks on bad input.
 */
package org.talvedor.sdk.base.model;

public class RoleModel {
    public String roleId;
    public String roleName;
    public String roleLevel;
    public String serverId;
    public String serverName;
    public String roleCreateTime;
    public String roleLastMoney;
    public String vipLevel;
    public String partyName;
    public String conversion;
    public String fighting;
}
