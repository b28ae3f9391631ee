/*
 * The constructor does all the work in a fixed order: decode, verify the signature, parse, then
 * read TxCode; any failure throws, so no half-built object is returned.
 */
package com.lanmenia.feespaid.txmessage;

import com.lanmenia.feespaid.utils.RSASignVerify;
import com.lanmenia.feespaid.utils.XmlUtil;

import org.w3c.dom.Document;

import java.util.Base64;

/**
 * A received notice: decodes the Base64 message, verifies its signature
 * and parses it into a DOM document.
 */
public class NoticeRequest {

    /**
     * A MIME decoder, so line breaks inside the Base64 text are ignored rather than rejected; one
     * instance serves every call.
     */
    private static Base64.Decoder decoder = Base64.getMimeDecoder();

    private String plainText;
    private Document document;
    private String txCode;

    public NoticeRequest(String base64Text, String signature, String filename)
            throws Exception {
        RSASignVerify rsaSignVerify = new RSASignVerify();
        // Verification below uses these raw bytes, not plainText, and runs before parsing, so a
        // message that fails it never becomes a document.
        byte[] message = decoder.decode(base64Text);
        plainText = new String(message, "utf-8");

        System.out.println(plainText);

        //firstly,check signature
        if (!rsaSignVerify.verify(message, signature, filename)) {
            throw new Exception("验证签名失败。");
        }

        //secondly,generate DOM model
        document = XmlUtil.createDocument(plainText);

        //get txCode
        this.txCode = XmlUtil.getNodeText(document, "TxCode");

    }

    public String getPlainText() {
        return plainText;
    }

    public Document getDocument() {
        return document;
    }

    public String getTxCode() {
        return txCode;
    }
}
