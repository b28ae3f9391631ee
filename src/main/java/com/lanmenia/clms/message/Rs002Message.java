/*
 * Holds the nine header fields of a reply and renders them as an XmlDocument rooted at DataBody,
 * with the same build-then-check sequence as Rs001Message but no account or status fields. Setters
 * only store values; getMsgContentDocument rebuilds the markup from the current fields on every
 * call, escapes each value, and then validates six of them. The three str fields are written but
 * never checked.
 */
package com.lanmenia.clms.message;

import com.lanmenia.payment.utils.DataValidateUtil;
import com.lanmenia.payment.utils.MesException;
import com.lanmenia.payment.utils.XmlDocument;

public class Rs002Message {
    /**
     * Overwritten on every build and null until the first one.
     */
    protected XmlDocument msgContentDocument;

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
     * Appends the nine elements in field order; with all fields null the result is DataBody
     * holding nine empty elements. MesNo differs in case from ReceivedMesNO, and the output keeps
     * those exact spellings.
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
        sBuilder.append("</DataBody>");
        msgContentDocument =
                new XmlDocument(sBuilder.toString());
    }

    /**
     * Same escaping as in Rs001Message: the five XML special characters become entities, so "x>y"
     * becomes "x&gt;y". Null becomes an empty string.
     */
    private static String escapeXml(String value) {
        if (value == null) {
            return "";
        }
        // The builder starts at the input length and grows with each entity: "O'Neil" (6
        // characters) becomes "O&apos;Neil" (11).
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Build runs before the check, so a MesException from validation returns nothing to the caller
     * although msgContentDocument already holds the new build.
     */
    public XmlDocument getMsgContentDocument() throws MesException {
        buildMsgContentDocument();
        checkDataBodyDocument();
        return msgContentDocument;
    }

    /**
     * Checks mesType through receivedTime in order, each with true and 50; a MesException from one
     * check skips the rest. The raw values are checked, not the escaped text, so "a&b" is passed
     * as three characters though the document holds "a&amp;b".
     */
    protected void checkDataBodyDocument() throws MesException {
        DataValidateUtil.checkString(mesType,"报文类型编号",true,50);
        DataValidateUtil.checkString(mesNO,"报文唯一编码",true,50);
        DataValidateUtil.checkString(mesDealStatus,"报文处理状态",true,50);
        DataValidateUtil.checkString(mesDealDesc,"报文处理描述",true,50);
        DataValidateUtil.checkString(receivedMesNO,"对应接收报文编号",true,50);
        DataValidateUtil.checkString(receivedTime,"对应接收报文时间",true,50);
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
}
