/*
 * Builds the XML body for transaction 1510: a list of items, each carrying an item number, an
 * amount and bank-account fields, wrapped together with the client system number.
 * getMsgContentDocument validates the list first and renders the Data element only if every check
 * passes, replacing msgContentDocument on each successful call. The builder loop depends on that
 * order, since it iterates the list without a null check of its own.
 */
package com.lanmenia.payment.message;

import com.lanmenia.payment.utils.DataValidateUtil;
import com.lanmenia.payment.utils.MesException;
import com.lanmenia.payment.utils.XmlDocument;

import java.util.List;

public class Tx1510Message {
    /**
     * Written into the ClientSysNo element but never passed to DataValidateUtil here. This class
     * declares no setter for it, so it stays an empty string unless subclass or package code
     * assigns it.
     */
    protected String clientSysNo = "";

    private List<Tx1510Item> tx1510Items;

    protected XmlDocument msgContentDocument;

    protected void buildMsgContentDocument() {
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("<Data>");
        sBuilder.append("<ClientSysNo>").append(XmlDocument.escapeXml(clientSysNo))
                .append("</ClientSysNo>");

        sBuilder.append("<Items>");
        // Element order is ItemNo, Amount, BankID, AccountType, AccountName, AccountNumber,
        // BranchName. All seven emitted item fields are validated, and unlike the sibling messages
        // no Remark is written.
        for (Tx1510Item entry : tx1510Items) {

            sBuilder.append("<Item>");
            sBuilder.append("<ItemNo>").append(XmlDocument.escapeXml(entry.getItemNo()))
                    .append("</ItemNo>");
            sBuilder.append("<Amount>").append(XmlDocument.escapeXml(entry.getAmount()))
                    .append("</Amount>");
            sBuilder.append("<BankID>").append(XmlDocument.escapeXml(entry.getBankId()))
                    .append("</BankID>");
            sBuilder.append("<AccountType>").append(XmlDocument.escapeXml(entry.getAccountType()))
                    .append("</AccountType>");
            sBuilder.append("<AccountName>").append(XmlDocument.escapeXml(entry.getAccountName()))
                    .append("</AccountName>");
            sBuilder.append("<AccountNumber>").append(XmlDocument.escapeXml(entry.getAccountNumber()))
                    .append("</AccountNumber>");
            sBuilder.append("<BranchName>").append(XmlDocument.escapeXml(entry.getBranchName()))
                    .append("</BranchName>");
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
     * Only the items are checked: a null or empty list throws MesException, and each item's seven
     * fields go to DataValidateUtil with limits from 2 for the account type up to 96 for the
     * account and branch names. The first exception ends the loop.
     */
    protected void checkDataBodyDocument() throws MesException {

        if (tx1510Items == null || tx1510Items.isEmpty()) {
            throw new MesException("item为必填项! ");
        }

        for (Tx1510Item entry : tx1510Items) {
            DataValidateUtil.checkString(entry.getItemNo(), "记录流水号", true, 32);
            DataValidateUtil.checkString(entry.getAmount(), "交易金额", true, 40);
            DataValidateUtil.checkString(entry.getBankId(), "银行 ID", true, 32);
            DataValidateUtil.checkString(entry.getAccountType(), "账户类型", true, 2);
            DataValidateUtil.checkString(entry.getAccountName(), "账户名称", true, 96);
            DataValidateUtil.checkString(entry.getAccountNumber(), "账户号码", true, 32);
            DataValidateUtil.checkString(entry.getBranchName(), "分支行", true, 96);
        }
    }

    public List<Tx1510Item> getTx1510Items() {
        return tx1510Items;
    }

    /**
     * Stored without a copy, so later edits to the caller's list reach the next build.
     */
    public void setTx1510Items(List<Tx1510Item> tx1510Items) {
        this.tx1510Items = tx1510Items;
    }

}
