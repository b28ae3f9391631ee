/*
 * Mutable holder for one detail line of a 1341 message: thirteen string fields with plain getters
 * and setters, no checks and no defaults, so any field left unset reads as null.
 */
package com.lanmenia.payment.message;

/**
 * 1341 报文明细
 */
public class Tx1341Item {
	/**
	 * The order number, id and payment number identify the line; nothing here ties them together
	 * or keeps them unique across lines.
	 */
	private String orderNo;
	private String id;
	private String paymentNo;
	private String amount;
	private String remark;
	/**
	 * The account type is text here, so any value passes; the 1341 request in the tests writes
	 * codes such as 11 or 20 for the same element.
	 */
	private String accountType;
	/**
	 * bankId through city repeat BankAccount's fields flat on the item, but the name is bankId
	 * here and bankID there, so code copying between the two must map each name by hand.
	 */
	private String bankId;
	private String accountName;
	private String accountNumber;
	private String branchName;
	private String province;
	private String city;
	/**
	 * Each line carries its own notification address rather than sharing one per message.
	 */
	private String notificationURL;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPaymentNo() {
		return paymentNo;
	}

	public void setPaymentNo(String paymentNo) {
		this.paymentNo = paymentNo;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getBankId() {
		return bankId;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getNotificationURL() {
		return notificationURL;
	}

	public void setNotificationURL(String notificationURL) {
		this.notificationURL = notificationURL;
	}
}
