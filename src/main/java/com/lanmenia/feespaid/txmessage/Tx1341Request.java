/*
 * Thread-safe wrapper for the 1341 request: every accessor, process() and getSignature() it
 * overrides locks this instance and then defers to Tx134xRequest. That class keeps the fields and
 * builds the XML in process(). The caller sets the fields, calls process() to build the version
 * 2.1 Request document, and then reads the message or signs its plain text. The getters for
 * TransDT, SubPayID and Reserved1 to Reserved3 are not overridden here, so they are inherited as
 * is and take no lock.
 */
package com.lanmenia.feespaid.txmessage;

import com.lanmenia.feespaid.vo.BankAccount;

/**
 * 企业对私单笔代付
 *
 */
public class Tx1341Request extends Tx134xRequest {

	/**
	 * process() writes this code into Head/TxCode, and it is the only thing that sets this request
	 * apart from other Tx134xRequest subclasses.
	 */
	public Tx1341Request() {
		this.txCode = "1341";
	}

	
	/**
	 * If process() ran with an account type other than PAYMENT_ACCOUNT and no bank account set, it
	 * stored an empty BankAccount, so this then returns that object rather than null.
	 */
	public synchronized BankAccount getBankAccount() {
		return super.getBankAccount();
	}

	
	public synchronized String getPaymentAccountNumber() {
		return super.getPaymentAccountNumber();
	}

	
	public synchronized String getPaymentAccountName() {
		return super.getPaymentAccountName();
	}

	
	/**
	 * Defaults to PaymentEnvironment.PAYMENT_ACCOUNT, which makes process() emit
	 * PaymentAccountName/PaymentAccountNumber; any other value emits the nested BankAccount block
	 * instead.
	 */
	public synchronized int getAccountType() {
		return super.getAccountType();
	}

	
	public synchronized String getRemark() {
		return super.getRemark();
	}

	
	/**
	 * Sent as String.valueOf of the long with no scaling, so 10000 becomes the text "10000".
	 */
	public synchronized long getAmount() {
		return super.getAmount();
	}

	
	public synchronized String getOrderNo() {
		return super.getOrderNo();
	}

	
	public synchronized String getSerialNumber() {
		return super.getSerialNumber();
	}

	
	public synchronized String getInstitutionID() {
		return super.getInstitutionID();
	}

	
	public synchronized void setPaymentAccountName(String paymentAccountName) {
		super.setPaymentAccountName(paymentAccountName);
	}

	
	public synchronized void setBankAccount(BankAccount bankAccount) {
		super.setBankAccount(bankAccount);
	}

	
	public synchronized void setPaymentAccountNumber(String paymentAccountNumber) {
		super.setPaymentAccountNumber(paymentAccountNumber);
	}

	
	public synchronized void setAccountType(int accountType) {
		super.setAccountType(accountType);
	}

	
	public synchronized void setRemark(String remark) {
		super.setRemark(remark);
	}

	
	public synchronized void setAmount(long amount) {
		super.setAmount(amount);
	}

	
	public synchronized void setOrderNo(String orderNo) {
		super.setOrderNo(orderNo);
	}

	
	public synchronized void setSerialNumber(String serialNumber) {
		super.setSerialNumber(serialNumber);
	}

	
	public synchronized void setInstitutionID(String institutionID) {
		super.setInstitutionID(institutionID);
	}

	
	public synchronized void setTransDT(String transDT) {
		super.setTransDT(transDT);
	}

	
	/**
	 * SubPayID and Reserved1 to Reserved3 are appended to Body only when StringUtil.isNotEmpty
	 * accepts them.
	 */
	public synchronized void setSubPayID(String subPayID) {
		super.setSubPayID(subPayID);
	}

	
	public synchronized void setReserved1(String reserved1) {
		super.setReserved1(reserved1);
	}

	
	public synchronized void setReserved2(String reserved2) {
		super.setReserved2(reserved2);
	}

	
	public synchronized void setReserved3(String reserved3) {
		super.setReserved3(reserved3);
	}

	
	public synchronized String getNotificationURL() {
		return super.getNotificationURL();
	}

	
	public synchronized void setNotificationURL(String notificationURL) {
		super.setNotificationURL(notificationURL);
	}

	
	/**
	 * Holds the same lock as the setters, so a setter called from another thread waits until the
	 * document is built.
	 */
	public synchronized void process() throws Exception {
		super.process();
	}

	
	public synchronized String getRequestSignature() {
		return super.getRequestSignature();
	}

	
	public synchronized String getRequestMessage() {
		return super.getRequestMessage();
	}

	
	public synchronized String getRequestPlainText() {
		return super.getRequestPlainText();
	}

	
	/**
	 * Hands the plain text and key file path to the base class postProcess.
	 */
	public synchronized void getSignature(String requestPlainText, String privateKeyFilepath) throws Exception {
		super.getSignature(requestPlainText, privateKeyFilepath);
	}

}
