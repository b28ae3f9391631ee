/*
 * Holds six string fields and serializes them into a DataBody XML document. getMsgContentDocument
 * first builds the XML text from the current fields using this class's private escapeXml, stores
 * it in msgContentDocument, and then runs a DataValidateUtil check on each raw field. The setters
 * only store values, so the document reflects the fields at the moment of that call and all
 * checking is deferred to it.
 */
package com.lanmenia.clms.message;

import com.lanmenia.payment.utils.DataValidateUtil;
import com.lanmenia.payment.utils.MesException;
import com.lanmenia.payment.utils.XmlDocument;

public class Rq002Message {
	//请求信息
	//投标人基本户代扣支付通知请求
	protected XmlDocument msgContentDocument;
	protected String mesType;					//报文类型编号
	protected String mesNo;						//报文唯一编码	
	protected String dkNumber;					//贷款关联号
	/**
	 * Stored as a plain String, so no date or time format is parsed or enforced anywhere in this
	 * class.
	 */
	protected String bankNotificationTime;		//投标人基本户代扣的日期时间
	protected String paymentNo;					//交易流水号
	protected String transNumber;				//订单号

	
	/**
	 * 构造要发送的报文的内容
	 */
	protected void buildMsgContentDocument(){
		// Six elements in field order, each value escaped. A null field gives an empty element,
		// because escapeXml returns an empty string for it.
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append("<DataBody>");
		sBuilder.append("<MesType>").append(escapeXml(mesType)).append("</MesType>");
		sBuilder.append("<MesNo>").append(escapeXml(mesNo)).append("</MesNo>");
		sBuilder.append("<DkNumber>").append(escapeXml(dkNumber)).append("</DkNumber>");
		sBuilder.append("<BankNotificationTime>").append(escapeXml(bankNotificationTime)).append("</BankNotificationTime>");
		sBuilder.append("<PaymentNo>").append(escapeXml(paymentNo)).append("</PaymentNo>");
		sBuilder.append("<TransNumber>").append(escapeXml(transNumber)).append("</TransNumber>");
		sBuilder.append("</DataBody>");
		msgContentDocument = new XmlDocument(sBuilder.toString());
	}
	
	/**
	 * Example: Tom & 'Co' becomes Tom &amp; &apos;Co&apos;. Characters other than the five listed
	 * are copied unchanged.
	 */
	private static String escapeXml(String value) {
		if (value == null) {
			return "";
		}
		// Capacity starts at the input length and grows as escapes add chars. For example, the 10
		// chars of Tom & 'Co' become 24.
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
		// Order matters here: the build step replaces msgContentDocument before any check runs, so
		// a failing check still leaves the new document in the field, although it is not returned.
		buildMsgContentDocument();
		checkDataBodyDocument();
		return msgContentDocument;
	}
	
	
	/**
	 * 检查报文内容是否与规范一致
	 */
	protected void checkDataBodyDocument() throws MesException{
		// The checks use the unescaped fields. The numeric argument is 50 for the first four
		// fields and 32 for paymentNo and transNumber.
		DataValidateUtil.checkString(mesType,"报文类型编号",true,50);
		DataValidateUtil.checkString(mesNo,"报文唯一编码",true,50);
		DataValidateUtil.checkString(dkNumber,"贷款关联号",true,50);
		DataValidateUtil.checkString(bankNotificationTime,"投标人基本户代扣的日期时间",true,50);
		DataValidateUtil.checkString(paymentNo,"交易流水号",true,32);
		DataValidateUtil.checkString(transNumber,"订单号",true,32);
	}


	/**
	 * The getters and setters below are plain accessors; none of them triggers a rebuild of the
	 * document.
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


	public String getBankNotificationTime() {
		return bankNotificationTime;
	}


	public void setBankNotificationTime(String bankNotificationTime) {
		this.bankNotificationTime = bankNotificationTime;
	}


	public String getPaymentNo() {
		return paymentNo;
	}


	public void setPaymentNo(String paymentNo) {
		this.paymentNo = paymentNo;
	}


	public String getTransNumber() {
		return transNumber;
	}


	public void setTransNumber(String transNumber) {
		this.transNumber = transNumber;
	}
	
}
