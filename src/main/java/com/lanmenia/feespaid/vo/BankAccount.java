/*
 * Plain mutable holder for a bank account's details, all strings with no checks, so every field
 * starts null.
 */
package com.lanmenia.feespaid.vo;

/**
 * 银行账户
 */
public class BankAccount {
	/**
	 * In the 1341 request the tests build, these fields appear in declaration order inside a
	 * BankAccount element.
	 */
	private String bankID;
	private String accountName;
	private String accountNumber;
	private String branchName;
	private String province;
	private String city;

	public String getBankID() {
		return bankID;
	}

	public void setBankID(String bankID) {
		this.bankID = bankID;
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
}
