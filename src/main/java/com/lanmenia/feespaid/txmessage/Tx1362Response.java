/*
 * Holds the decoded fields of one signed transaction response. The superclass constructor receives
 * the raw message, its signature and a public key path. The process override then copies named XML
 * nodes into fields, but only when the inherited code is "2000". Otherwise every field keeps its
 * default: null for strings and 0 for the numeric ones. The getters only return these fields.
 */
package com.lanmenia.feespaid.txmessage;

import com.lanmenia.feespaid.utils.XmlUtil;

import org.w3c.dom.Document;

public class Tx1362Response extends TxBaseResponse {
	//返回数据域属性
	private String institutionID;    //合作机构
	private String txSN;             //订单流水号
	private long amount;             //订单金额
	private int status;              //订单状态
	private String orderNo;          //订单号
	private String bankTxTime;
	private String responseCode;
	private String responseMessage;
	private String bankID;
	private int accountType;
	private String validDate;
	private String cvn2;
	private String accountName;
	private String accountNumber;
	private String branchName;
	private String province;
	private String city;
	private String note;
	private String contractUserID;
	private String phoneNumber;
	private String email;
	private String identificationType;
	private String identificationNumber;

	/**
	 * All parsing and signature handling is passed to the superclass. This class adds only the
	 * field extraction in process.
	 */
	public Tx1362Response(String responseMessage, String responseSignature, String publicKeyFilepath) throws Exception {
		super(responseMessage, responseSignature, publicKeyFilepath);
	}
	/**
	 * Fields are filled top to bottom, so an exception part way through leaves earlier fields set
	 * and later ones at their defaults.
	 */
	protected void process(Document xmlDocument) throws Exception {
		// Writing the literal first keeps the test false, not a NullPointerException, when code is
		// null.
		if("2000".equals(code)) {
			
			this.institutionID = XmlUtil.getNodeText(xmlDocument, "InstitutionID");
			this.orderNo = XmlUtil.getNodeText(xmlDocument, "OrderNo");
			// The text must be a decimal integer. Otherwise parseLong throws NumberFormatException
			// and the fields below stay unset.
			this.amount = Long.parseLong(XmlUtil.getNodeText(xmlDocument, "Amount"));
			// Same rule as Amount: non-numeric text throws here, before TxSN and the rest are
			// read.
			this.status = Integer.parseInt(XmlUtil.getNodeText(xmlDocument, "Status"));
			this.txSN = XmlUtil.getNodeText(xmlDocument, "TxSN");
			this.bankTxTime = XmlUtil.getNodeText(xmlDocument, "BankTxTime");
			this.responseCode = XmlUtil.getNodeText(xmlDocument, "ResponseCode");
			this.responseMessage = XmlUtil.getNodeText(xmlDocument, "ResponseMessage");
			this.bankID = XmlUtil.getNodeText(xmlDocument, "BankID");
			// A non-integer AccountType throws here, so ValidDate onward stay unset.
			this.accountType = Integer.parseInt(XmlUtil.getNodeText(xmlDocument, "AccountType"));
			this.validDate = XmlUtil.getNodeText(xmlDocument, "ValidDate");
			this.cvn2 = XmlUtil.getNodeText(xmlDocument, "CVN2");
			this.accountName = XmlUtil.getNodeText(xmlDocument, "AccountName");
			this.accountNumber = XmlUtil.getNodeText(xmlDocument, "AccountNumber");
			this.branchName = XmlUtil.getNodeText(xmlDocument, "BranchName");
			this.province = XmlUtil.getNodeText(xmlDocument, "Province");
			this.city = XmlUtil.getNodeText(xmlDocument, "City");
			this.note = XmlUtil.getNodeText(xmlDocument, "Note");
			this.contractUserID = XmlUtil.getNodeText(xmlDocument, "ContractUserID");
			this.phoneNumber = XmlUtil.getNodeText(xmlDocument, "PhoneNumber");
			this.email = XmlUtil.getNodeText(xmlDocument, "Email");
			this.identificationType = XmlUtil.getNodeText(xmlDocument, "IdentificationType");
			this.identificationNumber = XmlUtil.getNodeText(xmlDocument, "IdentificationNumber");
		}
	}
	public String getInstitutionID() {
		return institutionID;
	}
	public long getAmount() {
		return amount;
	}
	public int getStatus() {
		return status;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public String getTxSN() {
		return txSN;
	}
	public String getBankTxTime() {
		return bankTxTime;
	}
	public String getResponseCode() {
		return responseCode;
	}
	public String getResponseMessage() {
		return responseMessage;
	}
	public String getBankID() {
		return bankID;
	}
	public int getAccountType() {
		return accountType;
	}
	public String getValidDate() {
		return validDate;
	}
	public String getCvn2() {
		return cvn2;
	}
	public String getAccountName() {
		return accountName;
	}
	public String getAccountNumber() {
		return accountNumber;
	}
	public String getBranchName() {
		return branchName;
	}
	public String getProvince() {
		return province;
	}
	public String getCity() {
		return city;
	}
	public String getNote() {
		return note;
	}
	public String getContractUserID() {
		return contractUserID;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public String getEmail() {
		return email;
	}
	public String getIdentificationType() {
		return identificationType;
	}
	public String getIdentificationNumber() {
		return identificationNumber;
	}


}
