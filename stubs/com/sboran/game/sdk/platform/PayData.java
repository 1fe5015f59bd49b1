package com.sboran.game.sdk.platform;

/** Stand-in for the SboRan channel SDK's order; its fields are public so a test can read them. */
public class PayData {
    public float money;
    public String productName;
    public String productDec;
    public String productId;
    public int productCount;
    public String currencyName;
    public int exchangeRate;
    public String extInfo;
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public String roleLevel;
    public float balance;
    public String roleVip;
    public String partyName;

    public void setMoney(float money) { this.money = money; }

    public void setProductName(String productName) { this.productName = productName; }

    public void setProductDec(String productDec) { this.productDec = productDec; }

    public void setProductId(String productId) { this.productId = productId; }

    public void setProductCount(int productCount) { this.productCount = productCount; }

    public void setCurrencyName(String currencyName) { this.currencyName = currencyName; }

    public void setExchangeRate(int exchangeRate) { this.exchangeRate = exchangeRate; }

    public void setExtInfo(String extInfo) { this.extInfo = extInfo; }

    public void setServerId(String serverId) { this.serverId = serverId; }

    public void setServerName(String serverName) { this.serverName = serverName; }

    public void setRoleId(String roleId) { this.roleId = roleId; }

    public void setRoleName(String roleName) { this.roleName = roleName; }

    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }

    public void setBalance(float balance) { this.balance = balance; }

    public void setRoleVip(String roleVip) { this.roleVip = roleVip; }

    public void setPartyName(String partyName) { this.partyName = partyName; }
}
