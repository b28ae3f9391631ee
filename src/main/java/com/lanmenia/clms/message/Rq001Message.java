/*
 * Collects eighteen string fields through setters and turns them into a flat DataBody XML document
 * with one child element per field. A caller fills the fields, then calls getMsgContentDocument.
 * That call rebuilds the XML text from the current field values, wraps it in an XmlDocument, and
 * only then runs one DataValidateUtil check per field. Each value passes through this class's own
 * escapeXml before it goes between tags, while the checks read the raw, unescaped fields. Nothing
 * is cached between calls, so every call reflects the fields as they stand at that moment.
 */
package com.lanmenia.clms.message;

import com.lanmenia.payment.utils.DataValidateUtil;
import com.lanmenia.payment.utils.MesException;
import com.lanmenia.payment.utils.XmlDocument;

/**
 * 贷款发起请求
 */
public class Rq001Message {
	//请求信息
	//投标单位请求贷款
	protected XmlDocument msgContentDocument;
	/**
	 * The string fields are stored exactly as set, with no trimming or checking until
	 * getMsgContentDocument runs. Being protected, they can also be assigned directly by code in
	 * this package or by subclasses, bypassing the setters.
	 */
	protected String mesType;					//报文类型编号
	protected String mesNo;						//报文唯一编码	
	protected String dkNumber;					//贷款关联号
	protected String companyName;				//投标单位名称
	protected String consTrNumber;				//招标编号
	protected String projectName;				//项目名称
	protected String projectCoding;				//项目编码
	protected String bidsegmentName;			//标段名称
	protected String bidsegmentNumber; 			//标段编号		
	/**
	 * Kept as a String, so the amount is written into the XML exactly as given, with no numeric
	 * parsing, formatting or rounding in this class.
	 */
	protected String amount;					//贷款保证金金额
	protected String accName;					//账户名称
	protected String accNo;						//账户号码
	protected String bank;						//开户行
	protected String branchName;				//分支行名称
	protected String bankProvince;				//分支行省份
	protected String city;						//分支行城市
	protected String tenderProjectType;			//标段的项目类型
	protected String confirmType;				//资审方式
	
	
	/**
	 * 构造要发送的报文的内容
	 */
	protected void buildMsgContentDocument(){
		// The order of the appends below fixes the element order in the XML text, so moving a line
		// changes the document layout that receivers see.
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append("<DataBody>");
		sBuilder.append("<MesType>").append(escapeXml(mesType)).append("</MesType>");
		sBuilder.append("<MesNo>").append(escapeXml(mesNo)).append("</MesNo>");
		sBuilder.append("<DkNumber>").append(escapeXml(dkNumber)).append("</DkNumber>");
		sBuilder.append("<CompanyName>").append(escapeXml(companyName)).append("</CompanyName>");
		// The tag is spelled ConstrNumber while the field and its accessors use consTrNumber, so
		// renaming either one leaves the other unchanged.
		sBuilder.append("<ConstrNumber>").append(escapeXml(consTrNumber)).append("</ConstrNumber>");
		sBuilder.append("<ProjectName>").append(escapeXml(projectName)).append("</ProjectName>");
		sBuilder.append("<ProjectCoding>").append(escapeXml(projectCoding)).append("</ProjectCoding>");
		sBuilder.append("<BidsegmentName>").append(escapeXml(bidsegmentName)).append("</BidsegmentName>");
		sBuilder.append("<BidsegmentNumber>").append(escapeXml(bidsegmentNumber)).append("</BidsegmentNumber>");
		sBuilder.append("<Amount>").append(escapeXml(amount)).append("</Amount>");
		sBuilder.append("<AccName>").append(escapeXml(accName)).append("</AccName>");
		sBuilder.append("<AccNo>").append(escapeXml(accNo)).append("</AccNo>");
		sBuilder.append("<Bank>").append(escapeXml(bank)).append("</Bank>");
		sBuilder.append("<BranchName>").append(escapeXml(branchName)).append("</BranchName>");
		sBuilder.append("<BankProvince>").append(escapeXml(bankProvince)).append("</BankProvince>");
		sBuilder.append("<City>").append(escapeXml(city)).append("</City>");
		sBuilder.append("<TenderProjectType>").append(escapeXml(tenderProjectType)).append("</TenderProjectType>");
		sBuilder.append("<ConfirmType>").append(escapeXml(confirmType)).append("</ConfirmType>");
		sBuilder.append("</DataBody>");
		// This is the only assignment to msgContentDocument in the class, and it replaces whatever
		// document an earlier call built.
		msgContentDocument = new XmlDocument(sBuilder.toString());
	}
	
	/**
	 * A null value becomes an empty string, so the element is left empty. Example: a<b & 'c'
	 * becomes a&lt;b &amp; &apos;c&apos;. Each input char is read once, so an &amp; already in the
	 * input is escaped again to &amp;amp;.
	 */
	private static String escapeXml(String value) {
		if (value == null) {
			return "";
		}
		// The initial capacity equals the input length, and each escaped char adds three to five
		// extra chars, so the builder grows whenever one is present. For example, a<b goes from 3
		// chars to 6.
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/**
	 * 获取构造的报文内容
	 */
	public XmlDocument getMsgContentDocument() throws MesException{
		// Build runs before the check, so msgContentDocument is overwritten even when a check then
		// throws MesException; the caller then gets the exception and no document.
		buildMsgContentDocument();
		checkDataBodyDocument();
		return msgContentDocument;
	}
	
	
	/**
	 * 检查报文内容是否与规范一致
	 */
	protected void checkDataBodyDocument() throws MesException{
		// The checks read the raw fields, not the escaped text, so a companyName of A&B is checked
		// as three chars even though it appears as A&amp;B in the XML. Each call passes the field,
		// a Chinese label, true and a number: 50 for the first ten fields, 300 for accName, 200
		// for accNo through city, 25 for tenderProjectType and 200 for confirmType.
		DataValidateUtil.checkString(mesType,"报文类型编号",true,50);
		DataValidateUtil.checkString(mesNo,"报文唯一编码",true,50);
		DataValidateUtil.checkString(dkNumber,"贷款关联号",true,50);
		DataValidateUtil.checkString(companyName,"投标单位名称",true,50);
		DataValidateUtil.checkString(consTrNumber,"招标编号",true,50);
		DataValidateUtil.checkString(projectName,"项目名称",true,50);
		DataValidateUtil.checkString(projectCoding,"项目编码",true,50);
		DataValidateUtil.checkString(bidsegmentName,"标段名称",true,50);
		DataValidateUtil.checkString(bidsegmentNumber,"标段编号",true,50);
		DataValidateUtil.checkString(amount,"贷款保证金金额",true,50);
		DataValidateUtil.checkString(accName,"账户名称",true,300);
		DataValidateUtil.checkString(accNo,"账户号码",true,200);
		DataValidateUtil.checkString(bank,"开户行",true,200);
		DataValidateUtil.checkString(branchName,"分支行名称",true,200);
		DataValidateUtil.checkString(bankProvince,"分支行省份",true,200);
		DataValidateUtil.checkString(city,"分支行城市",true,200);
		DataValidateUtil.checkString(tenderProjectType,"标段的项目类型",true,25);
		DataValidateUtil.checkString(confirmType,"资审方式",true,200);
	}
	
	
	/**
	 * The accessors below only read or replace one field. None of them rebuilds or re-checks the
	 * document; that happens only in getMsgContentDocument.
	 */
	public String getMesType() {
		return mesType;
	}

	public void setMesType(String mesType) {
		this.mesType = mesType;
	}

	public String getMesNo() {
		return mesNo;
	}

	public void setMesNo(String mesNo) {
		this.mesNo = mesNo;
	}

	public String getDkNumber() {
		return dkNumber;
	}

	public void setDkNumber(String dkNumber) {
		this.dkNumber = dkNumber;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getConsTrNumber() {
		return consTrNumber;
	}

	public void setConsTrNumber(String consTrNumber) {
		this.consTrNumber = consTrNumber;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getProjectCoding() {
		return projectCoding;
	}

	public void setProjectCoding(String projectCoding) {
		this.projectCoding = projectCoding;
	}

	public String getBidsegmentName() {
		return bidsegmentName;
	}

	public void setBidsegmentName(String bidsegmentName) {
		this.bidsegmentName = bidsegmentName;
	}

	public String getBidsegmentNumber() {
		return bidsegmentNumber;
	}

	public void setBidsegmentNumber(String bidsegmentNumber) {
		this.bidsegmentNumber = bidsegmentNumber;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getAccName() {
		return accName;
	}

	public void setAccName(String accName) {
		this.accName = accName;
	}

	public String getAccNo() {
		return accNo;
	}

	public void setAccNo(String accNo) {
		this.accNo = accNo;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getBankProvince() {
		return bankProvince;
	}

	public void setBankProvince(String bankProvince) {
		this.bankProvince = bankProvince;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getTenderProjectType() {
		return tenderProjectType;
	}

	public void setTenderProjectType(String tenderProjectType) {
		this.tenderProjectType = tenderProjectType;
	}

	public String getConfirmType() {
		return confirmType;
	}

	/**
	 * Like every setter here it accepts null, which later yields an empty ConfirmType element in
	 * the built XML.
	 */
	public void setConfirmType(String confirmType) {
		this.confirmType = confirmType;
	}
	
}
