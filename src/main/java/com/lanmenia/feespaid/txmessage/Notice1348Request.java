/*
 * Reads a 1348 notice from a parsed DOM document into fields that are set only in the constructor,
 * including three reserved values kept as text without interpretation.
 */
package com.lanmenia.feespaid.txmessage;

import com.lanmenia.feespaid.utils.XmlUtil;

import org.w3c.dom.Document;

/**
 * 1348 通知报文解析
 */
public class Notice1348Request {

    private String institutionID;
    private String serialNumber;
    private String orderNo;
    private long amount;
    private int status;
    private String transferTime;
    private String errorMessage;
    private String reserved1;
    private String reserved2;
    private String reserved3;

    public Notice1348Request(Document doc) throws Exception{

        institutionID = XmlUtil.getNodeText(doc, "InstitutionID");
        serialNumber = XmlUtil.getNodeText(doc, "SerialNumber");
        orderNo = XmlUtil.getNodeText(doc, "OrderNo");
        // Amount and Status are parsed to numbers here; text such as "12.50" or an empty value
        // makes the parse throw NumberFormatException, so the constructor fails before
        // TransferTime, ErrorMessage and the reserved fields are read.
        amount = Long.parseLong(XmlUtil.getNodeText(doc,"Amount"));
        status = Integer.parseInt(XmlUtil.getNodeText(doc,"Status"));
        transferTime = XmlUtil.getNodeText(doc,"TransferTime");
        errorMessage =XmlUtil.getNodeText(doc,"ErrorMessage");
        // Reserved values are stored exactly as XmlUtil.getNodeText returns them, with no parsing.
        reserved1 = XmlUtil.getNodeText(doc, "Reserved1");
        reserved2 = XmlUtil.getNodeText(doc, "Reserved2");
        reserved3 = XmlUtil.getNodeText(doc, "Reserved3");
    }

    public String getInstitutionID() {
        return institutionID;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getOrderNo() {return orderNo;}

    public long getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }

    public String getTransferTime() {
        return transferTime;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getReserved1() {
        return reserved1;
    }

    public String getReserved2() {
        return reserved2;
    }

    public String getReserved3() {
        return reserved3;
    }
}
