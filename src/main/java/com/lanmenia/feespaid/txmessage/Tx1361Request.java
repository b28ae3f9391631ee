package com.lanmenia.feespaid.txmessage;

import com.lanmenia.feespaid.utils.PaymentEnvironment;
import com.lanmenia.feespaid.utils.StringUtil;

import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Builds the 1361 request. Unlike the 134x requests, InstitutionID, OrderNo, TxCode and TxSN all
 * go in Head, and the card fields sit directly in Body with no account-type branch.
 */
public class Tx1361Request extends TxBaseRequest {

	private String		institutionID;
	private String		orderNo;
	private String		txSN;
	private long  		amount;
	private String		bankID;
	/**
	 * Defaults to 20, but here it is only written out as text; no branch depends on it.
	 */
	private int	  		accountType 	= PaymentEnvironment.PAYMENT_ACCOUNT;
	private String		validDate;
	private String		cvn2;
	private String		accountName;
	private String		accountNumber;
	private String		branchName;
	private String		province;
	private String		city;
	private String		identificationType;
	private String		identificationNumber;
	private String		note;
	private String		contractUserID;
	private String		phoneNumber;
	private String		email;
	/**
	 * Raw list of payee strings. process() casts each element to String, so anything else added
	 * through getPayeeList or setPayeeList makes process() throw ClassCastException.
	 */
	private ArrayList	payeeList = new ArrayList();
	private String		notificationURL;

	public Tx1361Request() {
		super();
		this.txCode = "1361";
	}

	@Override
	public void process() throws Exception {

		// 获得Document
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db = dbf.newDocumentBuilder();
		Document xmlDoc = db.newDocument();

		// request
		Element requestEle = xmlDoc.createElement("Request");
		// head
		Element headEle = xmlDoc.createElement("Head");
		Element bodyEle = xmlDoc.createElement("Body");
		Element InstitutionIDEle = xmlDoc.createElement("InstitutionID");
		Element OrderNoEle = xmlDoc.createElement("OrderNo");
		Element TxCodeEle = xmlDoc.createElement("TxCode");
		Element TxSNEle = xmlDoc.createElement("TxSN");
		Element AmountEle = xmlDoc.createElement("Amount");
		Element BankIDEle = xmlDoc.createElement("BankID");
		Element AccountTypeEle = xmlDoc.createElement("AccountType");
		Element ValidDateEle = xmlDoc.createElement("ValidDate");
		Element CVN2Ele = xmlDoc.createElement("CVN2");
		Element AccountNameEle = xmlDoc.createElement("AccountName");
		Element AccountNumberEle = xmlDoc.createElement("AccountNumber");
		Element BranchNameEle = xmlDoc.createElement("BranchName");
		Element ProvinceEle = xmlDoc.createElement("Province");
		Element CityEle = xmlDoc.createElement("City");
		Element IdentificationTypeEle = xmlDoc
				.createElement("IdentificationType");
		Element IdentificationNumberEle = xmlDoc
				.createElement("IdentificationNumber");
		Element NoteEle = xmlDoc.createElement("Note");
		Element ContractUserIDEle = xmlDoc.createElement("ContractUserID");
		Element PhoneNumberEle = xmlDoc.createElement("PhoneNumber");
		Element EmailEle = xmlDoc.createElement("Email");
		Element PayeeListEle = xmlDoc.createElement("PayeeList");
		Element NotificationURLEle = xmlDoc.createElement("NotificationURL");
		Element PayeeEle;

		// 设置节点属性值
		requestEle.setAttribute("version", "2.1");  // 版本号
		// 加入树中
		xmlDoc.appendChild(requestEle);
		// request下添加head、body
		requestEle.appendChild(headEle);
		requestEle.appendChild(bodyEle);

		// Head下面新加Node
		headEle.appendChild(InstitutionIDEle);
		// OrderNo gets its text right away and the other Head fields later; text can be set before
		// or after appending, and only the append order decides element order.
		headEle.appendChild(OrderNoEle);
		OrderNoEle.setTextContent(orderNo);
		headEle.appendChild(TxCodeEle);
		headEle.appendChild(TxSNEle);

		// 设置Node值
		InstitutionIDEle.setTextContent(institutionID);
		TxCodeEle.setTextContent(txCode);
		TxSNEle.setTextContent(txSN);

		// Body下面新加Node
		bodyEle.appendChild(AmountEle);
		bodyEle.appendChild(BankIDEle);
		bodyEle.appendChild(AccountTypeEle);
		bodyEle.appendChild(ValidDateEle);
		bodyEle.appendChild(CVN2Ele);
		bodyEle.appendChild(AccountNameEle);
		bodyEle.appendChild(AccountNumberEle);
		bodyEle.appendChild(ProvinceEle);
		bodyEle.appendChild(CityEle);
		bodyEle.appendChild(IdentificationTypeEle);
		bodyEle.appendChild(IdentificationNumberEle);
		// These body elements are always emitted, empty when the field is unset.
		bodyEle.appendChild(NotificationURLEle);

		// 设置Node值
		AmountEle.setTextContent(String.valueOf(amount));
		BankIDEle.setTextContent(bankID);
		AccountTypeEle.setTextContent(String.valueOf(accountType));		
		ValidDateEle.setTextContent(validDate);
		CVN2Ele.setTextContent(cvn2);
		AccountNameEle.setTextContent(accountName);
		AccountNumberEle.setTextContent(accountNumber);
		ProvinceEle.setTextContent(province);
		CityEle.setTextContent(city);
		IdentificationTypeEle.setTextContent(identificationType);
		IdentificationNumberEle.setTextContent(identificationNumber);
		NotificationURLEle.setTextContent(notificationURL);

		// 设置非必输属性
		if (StringUtil.isNotEmpty(branchName)) {
			// Optional elements are appended after NotificationURL, so BranchName comes after it
			// in the output even though it is created next to the account fields. Each one is
			// omitted when StringUtil.isNotEmpty rejects the value.
			bodyEle.appendChild(BranchNameEle);
			BranchNameEle.setTextContent(branchName);
		}
		if (StringUtil.isNotEmpty(note)) {
			bodyEle.appendChild(NoteEle);
			NoteEle.setTextContent(note);
		}
		if (StringUtil.isNotEmpty(contractUserID)) {
			bodyEle.appendChild(ContractUserIDEle);
			ContractUserIDEle.setTextContent(contractUserID);
		}
		if (StringUtil.isNotEmpty(phoneNumber)) {
			bodyEle.appendChild(PhoneNumberEle);
			PhoneNumberEle.setTextContent(phoneNumber);
		}
		if (StringUtil.isNotEmpty(email)) {
			bodyEle.appendChild(EmailEle);
			EmailEle.setTextContent(email);
		}
		// PayeeList
		bodyEle.appendChild(PayeeListEle);
		// PayeeList is always present and is an empty element when there are no payees. One Payee
		// child is written per entry, in list order, and duplicates are kept.
		int k = payeeList.size();
		for (int i = 0; i < k; i++) {
			PayeeEle = xmlDoc.createElement("Payee");
			PayeeEle.setTextContent((String) payeeList.get(i));
			PayeeListEle.appendChild(PayeeEle);
		}
		// 生成xml
		createXml(xmlDoc);
	}

	/**
	 * @param payee the payee to add
	 */
	public void addPayee(String payee) {
		// Entries keep call order and are never de-duplicated.
		this.payeeList.add(payee);
	}
	/**
	 * @return the institutionID
	 */
	public String getInstitutionID() {
		return institutionID;
	}
	/**
	 * @param institutionID the institutionID to set
	 */
	public void setInstitutionID(String institutionID) {
		this.institutionID = institutionID;
	}
	/**
	 * @return the orderNo
	 */
	public String getOrderNo() {
		return orderNo;
	}
	/**
	 * @param orderNo the orderNo to set
	 */
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	/**
	 * @return the amount
	 */
	public long getAmount() {
		return amount;
	}
	/**
	 * @param amount the amount to set
	 */
	public void setAmount(long amount) {
		this.amount = amount;
	}
	/**
	 * @return the bankID
	 */
	public String getBankID() {
		return bankID;
	}
	/**
	 * @param bankID the bankID to set
	 */
	public void setBankID(String bankID) {
		this.bankID = bankID;
	}
	/**
	 * @return the accountType
	 */
	public int getAccountType() {
		return accountType;
	}
	/**
	 * @param accountType the accountType to set
	 */
	public void setAccountType(int accountType) {
		this.accountType = accountType;
	}
	/**
	 * @return the txSN
	 */
	public String getTxSN() {
		return txSN;
	}
	/**
	 * @param txSN the txSN to set
	 */
	public void setTxSN(String txSN) {
		this.txSN = txSN;
	}
	/**
	 * @return the validDate
	 */
	public String getValidDate() {
		return validDate;
	}
	/**
	 * @param validDate the validDate to set
	 */
	public void setValidDate(String validDate) {
		this.validDate = validDate;
	}
	/**
	 * @return the cvn2
	 */
	public String getCvn2() {
		return cvn2;
	}
	/**
	 * @param cvn2 the cvn2 to set
	 */
	public void setCvn2(String cvn2) {
		this.cvn2 = cvn2;
	}
	/**
	 * @return the accountName
	 */
	public String getAccountName() {
		return accountName;
	}
	/**
	 * @param accountName the accountName to set
	 */
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
	/**
	 * @return the accountNumber
	 */
	public String getAccountNumber() {
		return accountNumber;
	}
	/**
	 * @param accountNumber the accountNumber to set
	 */
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}
	/**
	 * @return the branchName
	 */
	public String getBranchName() {
		return branchName;
	}
	/**
	 * @param branchName the branchName to set
	 */
	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}
	/**
	 * @return the province
	 */
	public String getProvince() {
		return province;
	}
	/**
	 * @param province the province to set
	 */
	public void setProvince(String province) {
		this.province = province;
	}
	/**
	 * @return the city
	 */
	public String getCity() {
		return city;
	}
	/**
	 * @param city the city to set
	 */
	public void setCity(String city) {
		this.city = city;
	}
	/**
	 * @return the identificationType
	 */
	public String getIdentificationType() {
		return identificationType;
	}
	/**
	 * @param identificationType the identificationType to set
	 */
	public void setIdentificationType(String identificationType) {
		this.identificationType = identificationType;
	}
	/**
	 * @return the identificationNumber
	 */
	public String getIdentificationNumber() {
		return identificationNumber;
	}
	/**
	 * @param identificationNumber the identificationNumber to set
	 */
	public void setIdentificationNumber(String identificationNumber) {
		this.identificationNumber = identificationNumber;
	}
	/**
	 * @return the note
	 */
	public String getNote() {
		return note;
	}
	/**
	 * @param note the note to set
	 */
	public void setNote(String note) {
		this.note = note;
	}
	/**
	 * @return the contractUserID
	 */
	public String getContractUserID() {
		return contractUserID;
	}
	/**
	 * @param contractUserID the contractUserID to set
	 */
	public void setContractUserID(String contractUserID) {
		this.contractUserID = contractUserID;
	}
	/**
	 * @return the phoneNumber
	 */
	public String getPhoneNumber() {
		return phoneNumber;
	}
	/**
	 * @param phoneNumber the phoneNumber to set
	 */
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}
	/**
	 * @param email the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}
	/**
	 * @return the payeeList
	 */
	public ArrayList getPayeeList() {
		// Returns the live list, so changes made through it show up in the next process().
		return payeeList;
	}
	/**
	 * @param payeeList the payeeList to set
	 */
	public void setPayeeList(ArrayList payeeList) {
		// Replaces the list; a null list makes process() fail at payeeList.size().
		this.payeeList = payeeList;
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

	@Override
	public void getSignature(String requestPlainText,
			String privateKeyFilepath) throws Exception {
		
		// 生成签名
		postProcess(requestPlainText,privateKeyFilepath);
	
	}
}
