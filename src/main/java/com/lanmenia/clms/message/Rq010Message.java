/*
 * Holds five string fields and serializes them into a DataBody XML document; its fields match the
 * first five of Rq005Message, without SerialNumber and DetailId. getMsgContentDocument rebuilds
 * the XML from the current values through a private escapeXml and stores it in msgContentDocument.
 * It then checks the raw fields with DataValidateUtil, each with 50 as its numeric argument.
 */
package com.lanmenia.clms.message;

import com.lanmenia.payment.utils.DataValidateUtil;
import com.lanmenia.payment.utils.MesException;
import com.lanmenia.payment.utils.XmlDocument;

public class Rq010Message {
	//请求信息
	//付款确认标识
	protected XmlDocument msgContentDocument;
	protected String mesType;							//报文类型编号
	protected String mesNo;								//报文唯一编码	
	protected String dkNumber;							//贷款关联号
	/**
	 * Stored as given; this class defines no fixed set of values for it, and it is written as the
	 * TransferNotification element.
	 */
	protected String transferNotification;				//招标人已结算保证金退款
	protected String transferTime;						//招标人收款账户到账的时间

	/**
	 * 构造要发送的报文的内容
	 */
	protected void buildMsgContentDocument(){
		// Five elements in field order, each escaped before insertion. A null field gives an
		// empty element.
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append("<DataBody>");
		sBuilder.append("<MesType>").append(escapeXml(mesType)).append("</MesType>");
		sBuilder.append("<MesNo>").append(escapeXml(mesNo)).append("</MesNo>");
		sBuilder.append("<DkNumber>").append(escapeXml(dkNumber)).append("</DkNumber>");
		sBuilder.append("<TransferNotification>").append(escapeXml(transferNotification)).append("</TransferNotification>");
		sBuilder.append("<TransferTime>").append(escapeXml(transferTime)).append("</TransferTime>");
		sBuilder.append("</DataBody>");
		msgContentDocument = new XmlDocument(sBuilder.toString());
	}
	
	/**
	 * Example: "ok" becomes &quot;ok&quot;. Each input char is read once, so existing entities in
	 * the input are escaped again.
	 */
	private static String escapeXml(String value) {
		if (value == null) {
			return "";
		}
		// For example, "ok" with its quotes is 4 chars and becomes 14, so the builder outgrows its
		// starting capacity.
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
		// Order matters here: the document is built and stored before any check, so it stays in
		// msgContentDocument even when a check throws MesException.
		buildMsgContentDocument();
		checkDataBodyDocument();
		return msgContentDocument;
	}
	
	
	/**
	 * 检查报文内容是否与规范一致
	 */
	protected void checkDataBodyDocument() throws MesException{
		// The checks read the raw fields rather than the escaped XML text, and all five pass the
		// same numeric argument of 50.
		DataValidateUtil.checkString(mesType,"报文类型编号",true,50);
		DataValidateUtil.checkString(mesNo,"报文唯一编码",true,50);
		DataValidateUtil.checkString(dkNumber,"贷款关联号",true,50);
		DataValidateUtil.checkString(transferNotification,"招标人已结算保证金退款",true,50);
		DataValidateUtil.checkString(transferTime,"招标人收款账户到账的时间",true,50);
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


	public String getTransferNotification() {
		return transferNotification;
	}


	public void setTransferNotification(String transferNotification) {
		this.transferNotification = transferNotification;
	}


	/**
	 * A getter only; like the setters, it never rebuilds the document.
	 */
	public String getTransferTime() {
		return transferTime;
	}


	public void setTransferTime(String transferTime) {
		this.transferTime = transferTime;
	}
	
}
