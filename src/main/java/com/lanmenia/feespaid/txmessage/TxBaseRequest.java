package com.lanmenia.feespaid.txmessage;

import com.lanmenia.feespaid.utils.RSASignVerify;
import com.lanmenia.feespaid.utils.SignatureFactory;

import java.io.StringWriter;
import java.util.Base64;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/**
 * 请求报文基类: the request's plain text (the XML), its Base64 message and its hex signature.
 */
public abstract class TxBaseRequest {

    protected String txCode;

    protected String requestPlainText;
    protected String requestMessage;
    protected String requestSignature;

    public abstract void process() throws Exception;

    public abstract void getSignature(String requestPlainText, String privateKeyFile) throws Exception;

    /**
     * Writes the document as UTF-8 XML into the plain text, and its bytes as Base64 into the
     * message.
     */
    protected void createXml(Document doc) throws Exception {
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        StringWriter writer = new StringWriter();
        transformer.transform(new DOMSource(doc), new StreamResult(writer));
        requestPlainText = writer.toString();
        requestMessage = Base64.getEncoder().encodeToString(requestPlainText.getBytes("UTF-8"));
    }

    /**
     * Makes the plain text and message, then signs the plain text with the registered "signer".
     */
    protected void postProcess(Document doc) throws Exception {
        createXml(doc);
        requestSignature = SignatureFactory.getSigner("signer").sign(requestPlainText);
    }

    /**
     * Signs the given plain text with a raw (SW) private key file.
     */
    protected void postProcess(String requestPlainText, String privateKeyFile) throws Exception {
        requestSignature = new RSASignVerify().sign(requestPlainText.getBytes("UTF-8"), privateKeyFile);
    }

    public String getRequestPlainText() {
        return requestPlainText;
    }

    public String getRequestMessage() {
        return requestMessage;
    }

    public String getRequestSignature() {
        return requestSignature;
    }
}
