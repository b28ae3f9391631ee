/*
 * Holds five string fields and turns them into a DataBody XML document with MesType, MesNo,
 * DkNumber, TransferTime and SerialNumber elements. Calling getMsgContentDocument rebuilds the XML
 * from the current values through a private escapeXml and stores it. It then checks each raw field
 * with DataValidateUtil, so a document is never reused between calls.
 */
package com.lanmenia.clms.message;

import com.lanmenia.payment.utils.DataValidateUtil;
import com.lanmenia.payment.utils.MesException;
import com.lanmenia.payment.utils.XmlDocument;

public class Rq003Message {
	//请求信息
	//收款方已收款通知
	protected XmlDocument msgContentDocument;
	protected String mesType;							//报文类型编号
	protected String mesNo;								//报文唯一编码	
	protected String dkNumber;							//贷款关联号
	protected String transferTime;						//招标人收款账户到账的时间
	protected String serialNumber;						//结算流水号

	/**
	 * 构造要发送的报文的内容
	 */
	protected void buildMsgContentDocument(){
		// The append order sets the element order in the XML, and each value is escaped before it
		// is placed between its tags.
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append("<DataBody>");
		sBuilder.append("<MesType>").append(escapeXml(mesType)).append("</MesType>");
		sBuilder.append("<MesNo>").append(escapeXml(mesNo)).append("</MesNo>");
		sBuilder.append("<DkNumber>").append(escapeXml(dkNumber)).append("</DkNumber>");
		sBuilder.append("<TransferTime>").append(escapeXml(transferTime)).append("</TransferTime>");
		sBuilder.append("<SerialNumber>").append(escapeXml(serialNumber)).append("</SerialNumber>");
		sBuilder.append("</DataBody>");
		msgContentDocument = new XmlDocument(sBuilder.toString());
	}
	
	/**
	 * Null input returns an empty string, so the element is left empty. Example: x>1 becomes x&gt;1.
	 */
	private static String escapeXml(String value) {
		if (value == null) {
			return "";
		}
		// Capacity is only a starting size. For example, x>1 grows from 3 chars to 6.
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
		// Build comes before check, so msgContentDocument is replaced even if a check then throws
		// MesException.
		buildMsgContentDocument();
		checkDataBodyDocument();
		return msgContentDocument;
	}
	
	
	/**
	 * 检查报文内容是否与规范一致
	 */
	protected void checkDataBodyDocument() throws MesException{
		// The raw, unescaped values are checked here. serialNumber gets 32 as its numeric
		// argument, and the other four get 50.
		DataValidateUtil.checkString(mesType,"报文类型编号",true,50);
		DataValidateUtil.checkString(mesNo,"报文唯一编码",true,50);
		DataValidateUtil.checkString(dkNumber,"贷款关联号",true,50);
		DataValidateUtil.checkString(transferTime,"招标人收款账户到账的时间",true,50);
		DataValidateUtil.checkString(serialNumber,"结算流水号",true,32);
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


	public String getTransferTime() {
		return transferTime;
	}


	public void setTransferTime(String transferTime) {
		this.transferTime = transferTime;
	}


	public String getSerialNumber() {
		return serialNumber;
	}


	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
	
}
