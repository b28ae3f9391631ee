/*
 * Mutable holder for one detail line of a 1510 message: an item number, an amount and the payee's
 * bank account fields, all strings with no checks. Unlike Tx1341Item it has no province, city or
 * remark.
 */
package com.lanmenia.payment.message;

/**
 * 1510 报文明细
 */
public class Tx1510Item {
	private String itemNo;
	/**
	 * Text, so any number format is left to whoever fills the item.
	 */
	private String amount;
	private String bankId;
	private String accountType;
	private String accountName;
	private String accountNumber;
	private String branchName;

	public String getItemNo() {
		return itemNo;
	}

	public void setItemNo(String itemNo) {
		this.itemNo = itemNo;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getBankId() {
		return bankId;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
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
}
