/*
 * Holds four string fields, the last one a flag, and serializes them into a DataBody XML document.
 * getMsgContentDocument rebuilds the XML from the current fields through this class's escapeXml
 * and stores it in msgContentDocument. It then checks each raw field with DataValidateUtil, so the
 * document always matches the values at the time of the call.
 */
package com.lanmenia.clms.message;

import com.lanmenia.payment.utils.DataValidateUtil;
import com.lanmenia.payment.utils.MesException;
import com.lanmenia.payment.utils.XmlDocument;

public class Rq009Message {
	
	//请求信息
	//申请退款
	protected XmlDocument msgContentDocument;
	protected String mesType;					//报文类型编号
	protected String mesNo;						//报文唯一编码	
	protected String dkNumber;					//贷款关联号
	/**
	 * This flag is passed to its check with 1 as the numeric argument, unlike the 50 used for
	 * mesType and mesNo.
	 */
	protected String loanReturnFlag;			//贷款模式

	/**
	 * 构造要发送的报文的内容
	 */
	protected void buildMsgContentDocument(){
		// Four elements in field order, each value escaped. A null value gives an empty element.
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append("<DataBody>");
		sBuilder.append("<MesType>").append(escapeXml(mesType)).append("</MesType>");
		sBuilder.append("<MesNo>").append(escapeXml(mesNo)).append("</MesNo>");
		sBuilder.append("<DkNumber>").append(escapeXml(dkNumber)).append("</DkNumber>");
		sBuilder.append("<LoanReturnFlag>").append(escapeXml(loanReturnFlag)).append("</LoanReturnFlag>");
		sBuilder.append("</DataBody>");
		msgContentDocument = new XmlDocument(sBuilder.toString());
	}
	
	/**
	 * Example: 1<2 becomes 1&lt;2. Other characters are copied unchanged.
	 */
	private static String escapeXml(String value) {
		if (value == null) {
			return "";
		}
		// Capacity is only a starting size. For example, 1<2 grows from 3 chars to 6.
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
		// Build precedes check, so msgContentDocument is replaced even when a check throws
		// MesException.
		buildMsgContentDocument();
		checkDataBodyDocument();
		return msgContentDocument;
	}
	
	
	/**
	 * 检查报文内容是否与规范一致
	 */
	protected void checkDataBodyDocument() throws MesException{
		DataValidateUtil.checkString(mesType,"报文类型编号",true,50);
		DataValidateUtil.checkString(mesNo,"报文唯一编码",true,50);
		// dkNumber gets 32 here, while Rq001Message, Rq002Message, Rq003Message, Rq005Message and
		// Rq010Message pass 50 for the same field.
		DataValidateUtil.checkString(dkNumber,"贷款关联号",true,32);
		DataValidateUtil.checkString(loanReturnFlag,"贷款模式",true,1);
	}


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


	public String getLoanReturnFlag() {
		return loanReturnFlag;
	}


	public void setLoanReturnFlag(String loanReturnFlag) {
		this.loanReturnFlag = loanReturnFlag;
	}
	
}
