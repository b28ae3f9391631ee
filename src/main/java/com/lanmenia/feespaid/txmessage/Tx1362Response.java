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

	public Tx1362Response(String responseMessage, String responseSignature, String publicKeyFilepath) throws Exception {
		super(responseMessage, responseSignature, publicKeyFilepath);
	}
	protected void process(Document xmlDocument) throws Exception {
		if("2000".equals(code)) {
			
			String tmpInstitutionID = XmlUtil.getNodeText(xmlDocument, "InstitutionID");
			String tmpOrderNo =  XmlUtil.getNodeText(xmlDocument, "OrderNo");
			long tmpAmount = Long.parseLong(XmlUtil.getNodeText(xmlDocument, "Amount"));
			int tmpStatus = Integer.parseInt(XmlUtil.getNodeText(xmlDocument, "Status"));
			String tmpTxSN =  XmlUtil.getNodeText(xmlDocument, "TxSN");
			String tmpBankTxTime = XmlUtil.getNodeText(xmlDocument, "BankTxTime");
			String tmpResponeCode = XmlUtil.getNodeText(xmlDocument, "ResponseCode");
			String tmpResponseMessage = XmlUtil.getNodeText(xmlDocument, "ResponseMessage");
			String tmpBankID = XmlUtil.getNodeText(xmlDocument, "BankID");
			int tmpAccountType = Integer.parseInt(XmlUtil.getNodeText(xmlDocument, "AccountType"));
			String tmpValidDate = XmlUtil.getNodeText(xmlDocument, "ValidDate");
			String tmpCvn2 = XmlUtil.getNodeText(xmlDocument, "CVN2");
			String tmpAccountName = XmlUtil.getNodeText(xmlDocument, "AccountName");
			String tmpAccountNumber = XmlUtil.getNodeText(xmlDocument, "AccountNumber");
			String tmpBranchName = XmlUtil.getNodeText(xmlDocument, "BranchName");
			String tmpProvince = XmlUtil.getNodeText(xmlDocument, "Province");
			String tmpCity = XmlUtil.getNodeText(xmlDocument, "City");
			String tmpNote = XmlUtil.getNodeText(xmlDocument, "Note");
			String tmpContractUserID = XmlUtil.getNodeText(xmlDocument, "ContractUserID");
			String tmpPhoneNumber = XmlUtil.getNodeText(xmlDocument, "PhoneNumber");
			String tmpEmail = XmlUtil.getNodeText(xmlDocument, "Email");
			String tmpIdentificationType = XmlUtil.getNodeText(xmlDocument, "IdentificationType");
			String tmpIdentificaionNumber = XmlUtil.getNodeText(xmlDocument, "IdentificationNumber");

			this.institutionID = tmpInstitutionID;
			this.txSN = tmpTxSN; 
			this.amount = tmpAmount;
			this.status = tmpStatus;
			this.bankTxTime = tmpBankTxTime;
			this.responseCode = tmpResponeCode;
			this.responseMessage = tmpResponseMessage;
			this.bankID = tmpBankID;
			this.accountType = tmpAccountType;
			this.validDate = tmpValidDate;
			this.cvn2 = tmpCvn2;
			this.accountName = tmpAccountName;
			this.accountNumber = tmpAccountNumber;
			this.branchName = tmpBranchName;
			this.province = tmpProvince;
			this.city = tmpCity;
			this.note = tmpNote;
			this.contractUserID = tmpContractUserID;
			this.phoneNumber = tmpPhoneNumber;
			this.email = tmpEmail;
			this.identificationType = tmpIdentificationType;
			this.identificationNumber = tmpIdentificaionNumber;
			this.orderNo = tmpOrderNo;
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
