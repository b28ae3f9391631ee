/*
 * Holds the fields of one reply message and renders them as an XmlDocument rooted at DataBody. A
 * caller fills the fields through the setters and then calls getMsgContentDocument, which rebuilds
 * the markup from the current values and afterwards validates two of them. Because the document is
 * rebuilt on every call, setter changes made after one call show up in the next result. Each value
 * passes through escapeXml before it is placed between its tags, so a null field yields an empty
 * element. Apart from the fields, the only state is the last built document.
 */
package com.lanmenia.clms.message;

import com.lanmenia.payment.utils.DataValidateUtil;
import com.lanmenia.payment.utils.MesException;
import com.lanmenia.payment.utils.XmlDocument;

/**
 * <p/>
 * 身份验证信息
 *
 */
public class Rs001Message {
    /**
     * Overwritten by each buildMsgContentDocument call and null until the first one, so a subclass
     * reading it directly has to build first.
     */
    protected XmlDocument msgContentDocument;

    /**
     * Header fields; they become the first nine elements inside DataBody, in the order they are
     * declared here.
     */
    private String mesType;
    private String mesNO;
    private String mesDealStatus;
    private String mesDealDesc;
    private String receivedMesNO;
    private String receivedTime;
    private String str1;
    private String str2;
    private String str3;

    /**
     * Account fields written as DkNumber through AccountNumber; none of them is checked before the
     * document is returned.
     */
    private String dkNumber;
    private String constrComName;
    private String bankId;
    private String branchName;
    private String province;
    private String city;
    private String accountName;
    private String accountNumber;

    /**
     * Agent fields written under tags that start with Agent_, the only tag names here with an
     * underscore; they are not checked either.
     */
    private String agentCompanyName;
    private String agentBankId;
    private String agentBranchName;
    private String agentProvince;
    private String agentCity;
    private String agentAccountName;
    private String agentAccountNumber;

    /**
     * The only two fields checkDataBodyDocument validates; they are written last, just before
     * DataBody closes.
     */
    private String status;
    private String resMessage;

    /**
     * Appends one element per field in a fixed order and parses the string into a new XmlDocument.
     * Tag spellings do not always follow field names: mesNO is written as MesNo while
     * receivedMesNO stays ReceivedMesNO, and the output uses exactly these spellings. With every
     * field null the result is a DataBody holding 26 empty elements.
     */
    protected void buildMsgContentDocument() {

        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("<DataBody>");    //0
        sBuilder.append("<MesType>").append(escapeXml(mesType)).append("</MesType>");
        sBuilder.append("<MesNo>").append(escapeXml(mesNO)).append("</MesNo>");
        sBuilder.append("<MesDealStatus>").append(escapeXml(mesDealStatus)).append("</MesDealStatus>");
        sBuilder.append("<MesDealDesc>").append(escapeXml(mesDealDesc)).append("</MesDealDesc>");
        sBuilder.append("<ReceivedMesNO>").append(escapeXml(receivedMesNO)).append("</ReceivedMesNO>");   //5
        sBuilder.append("<ReceivedTime>").append(escapeXml(receivedTime)).append("</ReceivedTime>");
        sBuilder.append("<Str1>").append(escapeXml(str1)).append("</Str1>");
        sBuilder.append("<Str2>").append(escapeXml(str2)).append("</Str2>");
        sBuilder.append("<Str3>").append(escapeXml(str3)).append("</Str3>");
        sBuilder.append("<DkNumber>").append(escapeXml(dkNumber)).append("</DkNumber>");
        sBuilder.append("<ConstrComName>").append(escapeXml(constrComName)).append("</ConstrComName>");
        sBuilder.append("<BankId>").append(escapeXml(bankId)).append("</BankId>");
        sBuilder.append("<BranchName>").append(escapeXml(branchName)).append("</BranchName>");
        sBuilder.append("<Province>").append(escapeXml(province)).append("</Province>");
        sBuilder.append("<City>").append(escapeXml(city)).append("</City>");
        sBuilder.append("<AccountName>").append(escapeXml(accountName)).append("</AccountName>");
        sBuilder.append("<AccountNumber>").append(escapeXml(accountNumber)).append("</AccountNumber>");
        sBuilder.append("<Agent_CompanyName>").append(escapeXml(agentCompanyName)).append("</Agent_CompanyName>");
        sBuilder.append("<Agent_BankId>").append(escapeXml(agentBankId)).append("</Agent_BankId>");
        sBuilder.append("<Agent_BranchName>").append(escapeXml(agentBranchName)).append("</Agent_BranchName>");
        sBuilder.append("<Agent_Province>").append(escapeXml(agentProvince)).append("</Agent_Province>");
        sBuilder.append("<Agent_City>").append(escapeXml(agentCity)).append("</Agent_City>");
        sBuilder.append("<Agent_AccountName>").append(escapeXml(agentAccountName)).append("</Agent_AccountName>");
        sBuilder.append("<Agent_AccountNumber>").append(escapeXml(agentAccountNumber)).append("</Agent_AccountNumber>");
        sBuilder.append("<Status>").append(escapeXml(status)).append("</Status>");
        sBuilder.append("<ResMessage>").append(escapeXml(resMessage)).append("</ResMessage>");
        // Closing the root last keeps the string well formed; an element for any new field has to
        // be appended before this line.
        sBuilder.append("</DataBody>");
        // The escaping above keeps a value such as "A<B" from breaking the markup.
        msgContentDocument =
                new XmlDocument(sBuilder.toString());
    }

    /**
     * Replaces the five XML special characters with entity references so field text cannot open or
     * close tags. Example: "A&B<1>" becomes "A&amp;B&lt;1&gt;". Null and an empty string both
     * return an empty string. Text that is already escaped is escaped again, so "&lt;"
     * becomes "&amp;lt;".
     */
    private static String escapeXml(String value) {
        if (value == null) {
            return "";
        }
        // The builder starts at the input length and grows as entities add characters; each
        // escaped character adds four or five, as "&" becomes the five-character "&amp;".
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                // All other characters, including non-ASCII text, are copied unchanged.
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Build runs before the check, so the checks see the same values the document came from. If a
     * check throws MesException, no document is returned, yet msgContentDocument already holds the
     * new build.
     */
    public XmlDocument getMsgContentDocument() throws MesException {
        buildMsgContentDocument();
        checkDataBodyDocument();
        return msgContentDocument;
    }

    /**
     * Checks only status, passing 50, and resMessage, passing 200, each with the true flag and a
     * label for the checker. The raw values are checked, not the escaped text, so "a&b" is passed
     * as three characters although the document holds "a&amp;b". A MesException from the first
     * check skips the second.
     */
    protected void checkDataBodyDocument() throws MesException {

        DataValidateUtil.checkString(status,"验证信息",true,50);
        DataValidateUtil.checkString(resMessage,"验证返回消息",true,200);
    }

    public String getResMessage() {
        return resMessage;
    }

    public void setResMessage(String resMessage) {
        this.resMessage = resMessage;
    }

    public String getMesType() {
        return mesType;
    }

    public void setMesType(String mesType) {
        this.mesType = mesType;
    }

    public String getMesNO() {
        return mesNO;
    }

    public void setMesNO(String mesNO) {
        this.mesNO = mesNO;
    }

    public String getMesDealStatus() {
        return mesDealStatus;
    }

    public void setMesDealStatus(String mesDealStatus) {
        this.mesDealStatus = mesDealStatus;
    }

    public String getMesDealDesc() {
        return mesDealDesc;
    }

    public void setMesDealDesc(String mesDealDesc) {
        this.mesDealDesc = mesDealDesc;
    }

    public String getReceivedMesNO() {
        return receivedMesNO;
    }

    public void setReceivedMesNO(String receivedMesNO) {
        this.receivedMesNO = receivedMesNO;
    }

    public String getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(String receivedTime) {
        this.receivedTime = receivedTime;
    }

    public String getStr1() {
        return str1;
    }

    public void setStr1(String str1) {
        this.str1 = str1;
    }

    public String getStr2() {
        return str2;
    }

    public void setStr2(String str2) {
        this.str2 = str2;
    }

    public String getStr3() {
        return str3;
    }

    public void setStr3(String str3) {
        this.str3 = str3;
    }

    public String getDkNumber() {
        return dkNumber;
    }

    public void setDkNumber(String dkNumber) {
        this.dkNumber = dkNumber;
    }

    public String getConstrComName() {
        return constrComName;
    }

    public void setConstrComName(String constrComName) {
        this.constrComName = constrComName;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAgentCompanyName() {
        return agentCompanyName;
    }

    public void setAgentCompanyName(String agentCompanyName) {
        this.agentCompanyName = agentCompanyName;
    }

    public String getAgentBankId() {
        return agentBankId;
    }

    public void setAgentBankId(String agentBankId) {
        this.agentBankId = agentBankId;
    }

    public String getAgentBranchName() {
        return agentBranchName;
    }

    public void setAgentBranchName(String agentBranchName) {
        this.agentBranchName = agentBranchName;
    }

    public String getAgentProvince() {
        return agentProvince;
    }

    public void setAgentProvince(String agentProvince) {
        this.agentProvince = agentProvince;
    }

    public String getAgentCity() {
        return agentCity;
    }

    public void setAgentCity(String agentCity) {
        this.agentCity = agentCity;
    }

    public String getAgentAccountName() {
        return agentAccountName;
    }

    public void setAgentAccountName(String agentAccountName) {
        this.agentAccountName = agentAccountName;
    }

    public String getAgentAccountNumber() {
        return agentAccountNumber;
    }

    public void setAgentAccountNumber(String agentAccountNumber) {
        this.agentAccountNumber = agentAccountNumber;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Like every setter here, stores the value without any check; validation happens only inside
     * getMsgContentDocument.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
