/*
 * Reads the 1361 response. The base constructor takes the raw message, its signature and a public
 * key file name. When the base code equals "2000", process() copies the InstitutionID, TxSN,
 * Amount, Status, OrderNo, BankTxTime, ResponseCode and ResponseMessage texts into fields. For any
 * other code those fields keep their defaults: null, and 0 for amount and status.
 */
package com.lanmenia.feespaid.txmessage;

import com.lanmenia.feespaid.utils.XmlUtil;

import org.w3c.dom.Document;

public class Tx1361Response extends TxBaseResponse {

    private String		institutionID;
    private String		txSN;
    private long  		amount;
    private int	  		status;
    private String		orderNo;
    private String		bankTxTime;
    private String		responseCode;
    private String		responseMessage;

    public Tx1361Response(String responseMessage, String responseSignature,
            String publicKeyFileName) throws Exception {
        super(responseMessage, responseSignature, publicKeyFileName);

    }

    @Override
    protected void process(Document xmlDoc) throws Exception {
        
        // Constant first in the comparison so a null code simply fails the test.
        if ("2000".equals(code)) {
            // 获取应答数据
            institutionID = XmlUtil.getNodeText(xmlDoc, "InstitutionID");
            txSN = XmlUtil.getNodeText(xmlDoc, "TxSN");
            // Amount or Status text that is not a plain integer makes parseLong/parseInt throw
            // NumberFormatException, which leaves process().
            amount = Long.parseLong(XmlUtil.getNodeText(xmlDoc, "Amount"));
            status = Integer.parseInt(XmlUtil.getNodeText(xmlDoc, "Status"));
            orderNo = XmlUtil.getNodeText(xmlDoc, "OrderNo");
            bankTxTime = XmlUtil.getNodeText(xmlDoc, "BankTxTime");
            responseCode = XmlUtil.getNodeText(xmlDoc, "ResponseCode");
            responseMessage = XmlUtil.getNodeText(xmlDoc, "ResponseMessage");
        }
    }

    /**
     * @return the institutionID
     */
    public String getInstitutionID() {
        return institutionID;
    }


    /**
     * @return the amount
     */
    public long getAmount() {
        return amount;
    }


    /**
     * @return the status
     */
    public int getStatus() {
        // Stays 0 when the code was not "2000", because process() does not set it in that case.
        return status;
    }


    /**
     * @return the orderNo
     */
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

}
