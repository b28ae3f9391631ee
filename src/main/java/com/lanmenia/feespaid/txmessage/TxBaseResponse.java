package com.lanmenia.feespaid.txmessage;

import com.lanmenia.feespaid.utils.RSASignVerify;
import com.lanmenia.feespaid.utils.XmlUtil;

import java.util.Base64;

import org.w3c.dom.Document;

/**
 * 应答报文基类: decodes the Base64 message, verifies its signature, parses it, reads Code and
 * Message, then hands the document to the subclass.
 */
public abstract class TxBaseResponse {

    protected String responsePlainText;
    protected String code;
    protected String message;

    public TxBaseResponse(String responseMessage, String responseSignature, String publicKeyFile)
            throws Exception {
        byte[] bytes = Base64.getMimeDecoder().decode(responseMessage);
        responsePlainText = new String(bytes, "utf-8");

        // The signature covers the decoded bytes, as for a notice.
        if (!new RSASignVerify().verify(bytes, responseSignature, publicKeyFile)) {
            throw new Exception("验证签名失败。");
        }

        Document document = XmlUtil.createDocument(responsePlainText);
        code = XmlUtil.getNodeText(document, "Code");
        message = XmlUtil.getNodeText(document, "Message");
        process(document);
    }

    protected abstract void process(Document doc) throws Exception;

    public String getResponsePlainText() {
        return responsePlainText;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
