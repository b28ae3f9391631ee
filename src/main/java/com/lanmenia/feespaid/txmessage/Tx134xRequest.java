package com.lanmenia.feespaid.txmessage;

import com.lanmenia.feespaid.utils.PaymentEnvironment;
import com.lanmenia.feespaid.utils.StringUtil;
import com.lanmenia.feespaid.vo.BankAccount;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Shared builder for the 134x requests. Subclasses only set txCode, and process() turns the fields
 * into a Request version 2.1 document.
 */
abstract class Tx134xRequest extends TxBaseRequest {

	private String 		institutionID;
	private String 		serialNumber;
	private String 		orderNo;
	private long 		amount;
	private String 		remark;
	/**
	 * 20 is the default and selects the PaymentAccountName/PaymentAccountNumber branch in
	 * process(); any other value emits a BankAccount block instead.
	 */
	private int 		accountType = PaymentEnvironment.PAYMENT_ACCOUNT;
	private String		paymentAccountName;
	private String 		paymentAccountNumber;
	private BankAccount	bankAccount;
	private String 		transDT;
	private String		subPayID;
	private String 		reserved1;
	private String 		reserved2;
	private String 		reserved3;
	private String		notificationURL;

	@Override
	public void getSignature(String requestPlainText,
			String privateKeyFilepath) throws Exception {
		
		// 生成签名
		postProcess(requestPlainText,privateKeyFilepath);
	
	}
	
	@Override
	public void process() throws Exception {
		
		// 获得Document
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// A new document is built on every call, so calling process() again rebuilds the XML from
		// the current field values.
		DocumentBuilder db = dbf.newDocumentBuilder();
		Document xmlDoc = db.newDocument();

		// request
		Element requestEle = xmlDoc.createElement("Request");
		// head
		Element headEle = xmlDoc.createElement("Head");
		// body
		Element bodyEle = xmlDoc.createElement("Body");
		// TxCode
		Element TxCodeEle = xmlDoc.createElement("TxCode");
		// InstitutionID
		Element InstitutionIDEle = xmlDoc.createElement("InstitutionID");
		// SerialNumber
		Element SerialNumberEle = xmlDoc.createElement("SerialNumber");
		// OrderNo
		Element OrderNoEle = xmlDoc.createElement("OrderNo");
		// Amount
		Element AmountEle = xmlDoc.createElement("Amount");
		// Remark
		Element RemarkEle = xmlDoc.createElement("Remark");
		// AccountType
		Element AccountTypeEle = xmlDoc.createElement("AccountType");
		// PaymentAccountName
		Element PaymentAccountNameEle = xmlDoc.createElement("PaymentAccountName");
		// PaymentAccountNumber
		Element PaymentAccountNumberEle = xmlDoc.createElement("PaymentAccountNumber");
		// BankAccount
		Element BankAccountEle = xmlDoc.createElement("BankAccount");
		// BankID
		Element BankIDEle = xmlDoc.createElement("BankID");
		// AccountName
		Element AccountNameEle = xmlDoc.createElement("AccountName");
		// AccountNumber
		Element AccountNumberEle = xmlDoc.createElement("AccountNumber");
		// BranchName
		Element BranchNameEle = xmlDoc.createElement("BranchName");
		// Province
		Element ProvinceEle = xmlDoc.createElement("Province");
		// City
		Element CityEle = xmlDoc.createElement("City");
		// SubPayID
		Element SubPayIDEle = xmlDoc.createElement("SubPayID");
		// TransDT
		Element TransDTEle = xmlDoc.createElement("TransDT");
		// Reserved1
		Element Reserved1Ele = xmlDoc.createElement("Reserved1");
		// Reserved2
		Element Reserved2Ele = xmlDoc.createElement("Reserved2");
		// Reserved3
		Element Reserved3Ele = xmlDoc.createElement("Reserved3");
		// NotificationURL
		Element NotificationURLEle = xmlDoc.createElement("NotificationURL");
		
		// 设置节点属性值
		requestEle.setAttribute("version", "2.1");
		
		// 加入树中
		xmlDoc.appendChild(requestEle);
		// request下添加head、body
		requestEle.appendChild(headEle);
		// Head holds only TxCode; InstitutionID and all other fields go in Body. Children appear
		// in append order, so moving an appendChild changes the element order in the produced XML.
		requestEle.appendChild(bodyEle);

		headEle.appendChild(TxCodeEle);
		TxCodeEle.setTextContent(txCode);
		bodyEle.appendChild(InstitutionIDEle);
		InstitutionIDEle.setTextContent(institutionID);
		bodyEle.appendChild(SerialNumberEle);
		SerialNumberEle.setTextContent(serialNumber);
		bodyEle.appendChild(TransDTEle);
		TransDTEle.setTextContent(transDT);
		bodyEle.appendChild(OrderNoEle);
		OrderNoEle.setTextContent(orderNo);
		bodyEle.appendChild(AmountEle);
		// The long is written in plain decimal, e.g. 150000 becomes "150000", with no scaling or
		// formatting.
		AmountEle.setTextContent(String.valueOf(amount));
		// Body下面新加Node
		bodyEle.appendChild(NotificationURLEle);
		// NotificationURL is always emitted here, between Amount and Remark, even when it was
		// never set.
		NotificationURLEle.setTextContent(notificationURL);
		// Body下面新加Node
		bodyEle.appendChild(RemarkEle);
		RemarkEle.setTextContent(remark);
		bodyEle.appendChild(AccountTypeEle);
		AccountTypeEle.setTextContent(String.valueOf(accountType));

		// Only the exact value 20 takes this branch; every other account type, including 0, goes
		// to the BankAccount block. PaymentAccountName is written before PaymentAccountNumber.
		if (accountType == PaymentEnvironment.PAYMENT_ACCOUNT) {
			bodyEle.appendChild(PaymentAccountNameEle);
			bodyEle.appendChild(PaymentAccountNumberEle);
			PaymentAccountNameEle.setTextContent(paymentAccountName);
			PaymentAccountNumberEle.setTextContent(paymentAccountNumber);
		} else {
			bodyEle.appendChild(BankAccountEle);
			BankAccountEle.appendChild(BankIDEle);
			BankAccountEle.appendChild(AccountNameEle);
			BankAccountEle.appendChild(AccountNumberEle);
			BankAccountEle.appendChild(BranchNameEle);
			BankAccountEle.appendChild(ProvinceEle);
			BankAccountEle.appendChild(CityEle);
			// 未设置银行账户时以空账户生成节点
			if (bankAccount == null) {
				// This stores an empty BankAccount in the field, so after process() getBankAccount
				// no longer returns null.
				bankAccount = new BankAccount();
			} 
			BankIDEle.setTextContent(bankAccount.getBankID());
			AccountNameEle.setTextContent(bankAccount.getAccountName());
			AccountNumberEle.setTextContent(bankAccount.getAccountNumber());
			BranchNameEle.setTextContent(bankAccount.getBranchName());
			ProvinceEle.setTextContent(bankAccount.getProvince());
			CityEle.setTextContent(bankAccount.getCity());
		}
		// Optional Fields
		if (StringUtil.isNotEmpty(subPayID)) {
			// These four elements are left out entirely when StringUtil.isNotEmpty rejects the
			// value, unlike the fields above, which always produce an element. When present they
			// follow the account part, in this order.
			bodyEle.appendChild(SubPayIDEle);
			SubPayIDEle.setTextContent(subPayID);
		}
		if (StringUtil.isNotEmpty(reserved1)) {
			bodyEle.appendChild(Reserved1Ele);
			Reserved1Ele.setTextContent(reserved1);
		}
		if (StringUtil.isNotEmpty(reserved2)) {
			bodyEle.appendChild(Reserved2Ele);
			Reserved2Ele.setTextContent(reserved2);
		}
		if (StringUtil.isNotEmpty(reserved3)) {
			bodyEle.appendChild(Reserved3Ele);
			Reserved3Ele.setTextContent(reserved3);
		}
		// 生成xml
		createXml(xmlDoc);
	}
	/**
	 * @param institutionID the institutionID to set
	 */
	public void setInstitutionID(String institutionID) {
		this.institutionID = institutionID;
	}
	/**
	 * @param serialNumber the serialNumber to set
	 */
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
	/**
	 * @param orderNo the orderNo to set
	 */
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	/**
	 * @param amount the amount to set
	 */
	public void setAmount(long amount) {
		this.amount = amount;
	}
	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}
	/**
	 * @param accountType the accountType to set
	 */
	public void setAccountType(int accountType) {
		// This decides which account block process() emits; see the check against 20.
		this.accountType = accountType;
	}
	/**
	 * @param paymentAccountNumber the paymentAccountNumber to set
	 */
	public void setPaymentAccountNumber(String paymentAccountNumber) {
		this.paymentAccountNumber = paymentAccountNumber;
	}
	/**
	 * @param bankAccount the bankAccount to set
	 */
	public void setBankAccount(BankAccount bankAccount) {
		// Stored as given; a null here is replaced by an empty BankAccount on the next process()
		// with an account type other than 20.
		this.bankAccount = bankAccount;
	}
	/**
	 * @param paymentAccountName the paymentAccountName to set
	 */
	public void setPaymentAccountName(String paymentAccountName) {
		this.paymentAccountName = paymentAccountName;
	}
	/**
	 * @return the institutionID
	 */
	public String getInstitutionID() {
		return institutionID;
	}
	/**
	 * @return the serialNumber
	 */
	public String getSerialNumber() {
		return serialNumber;
	}
	/**
	 * @return the orderNo
	 */
	public String getOrderNo() {
		return orderNo;
	}
	/**
	 * @return the amount
	 */
	public long getAmount() {
		return amount;
	}
	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}
	/**
	 * @return the accountType
	 */
	public int getAccountType() {
		return accountType;
	}
	/**
	 * @return the paymentAccountName
	 */
	public String getPaymentAccountName() {
		return paymentAccountName;
	}
	/**
	 * @return the paymentAccountNumber
	 */
	public String getPaymentAccountNumber() {
		return paymentAccountNumber;
	}
	/**
	 * @return the bankAccount
	 */
	public BankAccount getBankAccount() {
		return bankAccount;
	}
	/**
	 * @return the transDT
	 */
	public String getTransDT() {
		return transDT;
	}
	/**
	 * @param transDT the transDT to set
	 */
	public void setTransDT(String transDT) {
		this.transDT = transDT;
	}
	/**
	 * @return the subPayID
	 */
	public String getSubPayID() {
		return subPayID;
	}
	/**
	 * @param subPayID the subPayID to set
	 */
	public void setSubPayID(String subPayID) {
		this.subPayID = subPayID;
	}
	/**
	 * @return the reserved1
	 */
	public String getReserved1() {
		return reserved1;
	}
	/**
	 * @param reserved1 the reserved1 to set
	 */
	public void setReserved1(String reserved1) {
		this.reserved1 = reserved1;
	}
	/**
	 * @return the reserved2
	 */
	public String getReserved2() {
		return reserved2;
	}
	/**
	 * @param reserved2 the reserved2 to set
	 */
	public void setReserved2(String reserved2) {
		this.reserved2 = reserved2;
	}
	/**
	 * @return the reserved3
	 */
	public String getReserved3() {
		return reserved3;
	}
	/**
	 * @param reserved3 the reserved3 to set
	 */
	public void setReserved3(String reserved3) {
		this.reserved3 = reserved3;
	}
	/**
	 * @return the notificationURL
	 */
	public String getNotificationURL() {
		return notificationURL;
	}
	/**
	 * @param notificationURL the notificationURL to set
	 */
	public void setNotificationURL(String notificationURL) {
		this.notificationURL = notificationURL;
	}
}
