package com.sboran.game.sdk.data.bean;

/** Stand-in for the SboRan channel SDK's role report; its fields are public so a test can read them. */
public class GameRoleInfo {
    public String serverId;
    public String serverName;
    public String roleName;
    public String roleId;
    public String roleLevel;
    public long roleCTime;
    public float balance;
    public String roleVip;
    public String partyName;
    public String reincarnation;
    public String fightingCapacity;
    public int uploadType;

    public void setServerId(String serverId) { this.serverId = serverId; }

    public void setServerName(String serverName) { this.serverName = serverName; }

    public void setRoleName(String roleName) { this.roleName = roleName; }

    public void setRoleId(String roleId) { this.roleId = roleId; }

    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }

    public void setRoleCTime(long roleCTime) { this.roleCTime = roleCTime; }

    public void setBalance(float balance) { this.balance = balance; }

    public void setRoleVip(String roleVip) { this.roleVip = roleVip; }

    public void setPartyName(String partyName) { this.partyName = partyName; }

    public void setReincarnation(String reincarnation) { this.reincarnation = reincarnation; }

    public void setFightingCapacity(String fightingCapacity) { this.fightingCapacity = fightingCapacity; }

    public void setUploadType(int uploadType) { this.uploadType = uploadType; }
}
