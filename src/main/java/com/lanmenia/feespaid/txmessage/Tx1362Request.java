/*
 * Builds the 1362 query request as a DOM document: a Request root with version 2.1 holding only a
 * Head of InstitutionID, TxCode and TxSN, with no Body. The caller sets institutionID and txSN,
 * calls process() so that createXml receives the tree, and then calls getSignature with the plain
 * text and a private key path.
 */
package com.lanmenia.feespaid.txmessage;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 单笔代付查询
 *
 */
public class Tx1362Request extends TxBaseRequest {

    private String		institutionID;
    private String		txSN;

    public Tx1362Request() {
        super();
        // process() writes this into Head/TxCode.
        this.txCode = "1362";
    }

    @Override
    public void process() throws Exception {

        // 获得Document
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        DocumentBuilder db = dbf.newDocumentBuilder();
        Document xmlDoc = db.newDocument();

        // request
        Element requestEle = xmlDoc.createElement("Request");
        // head
        Element headEle = xmlDoc.createElement("Head");
        Element InstitutionIDEle = xmlDoc.createElement("InstitutionID");
        Element TxCodeEle = xmlDoc.createElement("TxCode");
        Element TxSNEle = xmlDoc.createElement("TxSN");

        // 设置节点属性值
        requestEle.setAttribute("version", "2.1");  // 版本号
        // 加入树中
        xmlDoc.appendChild(requestEle);
        // request下添加head
        requestEle.appendChild(headEle);

        // Head下面新加Node
        headEle.appendChild(InstitutionIDEle);
        // The append order fixes the output order as InstitutionID, TxCode, TxSN.
        headEle.appendChild(TxCodeEle);
        headEle.appendChild(TxSNEle);

        // 设置Node值
        InstitutionIDEle.setTextContent(institutionID);
        TxCodeEle.setTextContent(txCode);
        TxSNEle.setTextContent(txSN);

        // 生成xml
        createXml(xmlDoc);
    }

    /**
     * @return the institutionID
     */
    public String getInstitutionID() {
        return institutionID;
    }
    /**
     * @param institutionID the institutionID to set
     */
    public void setInstitutionID(String institutionID) {
        this.institutionID = institutionID;
    }

    /**
     * @return the txSN
     */
    public String getTxSN() {
        return txSN;
    }
    /**
     * @param txSN the txSN to set
     */
    public void setTxSN(String txSN) {
        this.txSN = txSN;
    }

    /**
     * Signing is delegated to the base class postProcess.
     */
    @Override
    public void getSignature(String requestPlainText,
            String privateKeyFilepath) throws Exception {

        // 生成签名
        postProcess(requestPlainText,privateKeyFilepath);

    }
}
