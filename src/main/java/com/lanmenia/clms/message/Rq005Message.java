/*
 * Holds seven string fields and serializes them into a DataBody XML document; it carries the same
 * fields as Rq010Message plus SerialNumber and DetailId. getMsgContentDocument builds the XML from
 * the current field values, passing each through this class's own escapeXml, and assigns the
 * result to msgContentDocument. It then runs one DataValidateUtil check per field on the raw
 * values. Setters do nothing beyond storing, so all checking waits for that call.
 */
package com.lanmenia.clms.message;

import com.lanmenia.payment.utils.DataValidateUtil;
import com.lanmenia.payment.utils.MesException;
import com.lanmenia.payment.utils.XmlDocument;

public class Rq005Message {
	//请求信息
	//收款方已付款通知
	protected XmlDocument msgContentDocument;
	protected String mesType;						//报文类型编号
	protected String mesNo;							//报文唯一编码	
	protected String dkNumber;						//贷款关联号
	/**
	 * Stored as given and sent as the TransferNotification element; this class defines no fixed
	 * set of values for it.
	 */
	protected String transferNotification;			//招标人已结算保证金退款
	protected String transferTime;					//招标人收款账户到账的时间
	protected String serialNumber;					//结算流水号
	/**
	 * This is the last element in the XML and the last field checked, with 32 as its numeric
	 * argument.
	 */
	protected String detailId;						//订单明细ID



	/**
	 * 构造要发送的报文的内容
	 */
	protected void buildMsgContentDocument(){
		// Seven elements in field order, each escaped first. A null field gives an empty
		// element.
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append("<DataBody>");
		sBuilder.append("<MesType>").append(escapeXml(mesType)).append("</MesType>");
		sBuilder.append("<MesNo>").append(escapeXml(mesNo)).append("</MesNo>");
		sBuilder.append("<DkNumber>").append(escapeXml(dkNumber)).append("</DkNumber>");
		sBuilder.append("<TransferNotification>").append(escapeXml(transferNotification)).append("</TransferNotification>");
		sBuilder.append("<TransferTime>").append(escapeXml(transferTime)).append("</TransferTime>");
		sBuilder.append("<SerialNumber>").append(escapeXml(serialNumber)).append("</SerialNumber>");
		sBuilder.append("<DetailId>").append(escapeXml(detailId)).append("</DetailId>");
		sBuilder.append("</DataBody>");
		msgContentDocument = new XmlDocument(sBuilder.toString());
	}
	
	/**
	 * Example: A&B becomes A&amp;B. Each input char is examined once, so an entity already present
	 * in the input is escaped a second time.
	 */
	private static String escapeXml(String value) {
		if (value == null) {
			return "";
		}
		// For A&B the builder starts with capacity 3 and ends up holding 7 chars.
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
		// Build runs first, so a check failure still leaves the freshly built document in
		// msgContentDocument, while the caller receives only the MesException.
		buildMsgContentDocument();
		checkDataBodyDocument();
		return msgContentDocument;
	}
	
	
	/**
	 * 检查报文内容是否与规范一致
	 */
	protected void checkDataBodyDocument() throws MesException{
		// Each check reads the raw field, so escaping in the XML does not change what is checked.
		// serialNumber and detailId get 32 as the numeric argument, and the rest get 50.
		DataValidateUtil.checkString(mesType,"报文类型编号",true,50);
		DataValidateUtil.checkString(mesNo,"报文唯一编码",true,50);
		DataValidateUtil.checkString(dkNumber,"贷款关联号",true,50);
		DataValidateUtil.checkString(transferNotification,"招标人已结算保证金退款",true,50);
		DataValidateUtil.checkString(transferTime,"招标人收款账户到账的时间",true,50);
		DataValidateUtil.checkString(serialNumber,"结算流水号",true,32);
		DataValidateUtil.checkString(detailId,"订单明细ID",true,32);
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


	/**
	 * A plain getter; reading a field never rebuilds the document.
	 */
	public String getDetailId() {
		return detailId;
	}


	public void setDetailId(String detailId) {
		this.detailId = detailId;
	}

	
}
