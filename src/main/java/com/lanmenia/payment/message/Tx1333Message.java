/*
 * Builds the XML body for transaction 1333: a list of items, each with order number, amount,
 * remark and payment number, under one client system number. getMsgContentDocument runs the checks
 * first and renders Data, ClientSysNo and Items only if they pass, so a failing check leaves the
 * previous document in place.
 */
package com.lanmenia.payment.message;

import com.lanmenia.payment.utils.DataValidateUtil;
import com.lanmenia.payment.utils.MesException;
import com.lanmenia.payment.utils.XmlDocument;

import java.util.List;

public class Tx1333Message {
    protected String clientSysNo = "";

    /**
     * The setter stores the caller's list as passed, with no copy, so later changes to that list
     * show up in the next build.
     */
    private List<Tx1333Item> tx1333Items;

    protected XmlDocument msgContentDocument;

    protected void buildMsgContentDocument() {
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("<Data>");
        sBuilder.append("<ClientSysNo>").append(XmlDocument.escapeXml(clientSysNo))
                .append("</ClientSysNo>");

        sBuilder.append("<Items>");
        // When reached through getMsgContentDocument, the check has already rejected a null or
        // empty list, so this loop runs at least once.
        for (Tx1333Item entry : tx1333Items) {

            sBuilder.append("<Item>");
            sBuilder.append("<OrderNo>").append(XmlDocument.escapeXml(entry.getOrderNo()))
            .append("</OrderNo>");
            sBuilder.append("<Amount>").append(XmlDocument.escapeXml(entry.getAmount()))
            .append("</Amount>");
            sBuilder.append("<Remark>").append(XmlDocument.escapeXml(entry.getRemark()))
            .append("</Remark>");
            sBuilder.append("<PaymentNo>").append(XmlDocument.escapeXml(entry.getPaymentNo()))
            .append("</PaymentNo>");
            
            sBuilder.append("</Item>");
            
        }
        
        sBuilder.append("</Items>");
        sBuilder.append("</Data>");

        this.msgContentDocument = new XmlDocument(sBuilder.toString());
    }
    
    public XmlDocument getMsgContentDocument() throws MesException {
        checkDataBodyDocument();
        buildMsgContentDocument();
        return this.msgContentDocument;
    }

    /**
     * Throws MesException for a null or empty item list before any item is looked at. Within each
     * item, Remark is the only emitted field not passed to DataValidateUtil, and an exception from
     * any check ends the loop, so later items go unexamined.
     */
    protected void checkDataBodyDocument() throws MesException {

        DataValidateUtil.checkString(this.clientSysNo, "商户号", true, 50);

        if (tx1333Items == null || tx1333Items.isEmpty()) {
            throw new MesException("item为必填项! ");
        }
        
        for(Tx1333Item entry : tx1333Items){
            DataValidateUtil.checkString(entry.getOrderNo(), "市场订单号", true, 32);
            DataValidateUtil.checkString(entry.getAmount(), "交易金额", true, 40);
            DataValidateUtil.checkString(entry.getPaymentNo(), "原支付交易流水号", true, 32);
        }
    }

	public List<Tx1333Item> getTx1333Items() {
		return tx1333Items;
	}

	public void setTx1333Items(List<Tx1333Item> tx1333Items) {
		this.tx1333Items = tx1333Items;
	}

	public String getClientSysNo() {
		return clientSysNo;
	}

	public void setClientSysNo(String clientSysNo) {
		this.clientSysNo = clientSysNo;
	}
    
}
