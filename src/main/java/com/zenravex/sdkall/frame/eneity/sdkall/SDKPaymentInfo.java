/*
 * Payment request built by the game. SdkRequestBase.pay sends cpOrderId, money, rate, gameGold,
 * productName and payType to the server's /order path, writing the ints as decimal text.
 */
package com.zenravex.sdkall.frame.eneity.sdkall;

public class SDKPaymentInfo {
	private String callBackStr;
	private String cpOrderId;
	private String gameGold;
	private int moreCharge;
	private String noticeUrl;
	private int payType;
	private String productName;
	private int rate;
	private String roleId;
	private String roleName;
	/**
	 * An unset int is sent as 0, because the form drops only null strings; an unset cpOrderId is
	 * left out.
	 */
	private int money;

	public String getCpOrderId() {
		return cpOrderId;
	}

	public String getGameGold() {
		return gameGold;
	}

	public int getPayType() {
		return payType;
	}

	public String getProductName() {
		return productName;
	}

	public int getRate() {
		return rate;
	}

	public String getRoleName() {
		return roleName;
	}

	public int getMoney() {
		return money;
	}

	public void setCallBackStr(String callBackStr) {
		this.callBackStr = callBackStr;
	}

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public void setGameGold(String gameGold) {
		this.gameGold = gameGold;
	}

	public void setMoreCharge(int moreCharge) {
		this.moreCharge = moreCharge;
	}

	public void setNoticeUrl(String noticeUrl) {
		this.noticeUrl = noticeUrl;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setMoney(int money) {
		this.money = money;
	}
}
