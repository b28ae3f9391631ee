/*
 * Wraps a 1311 reply: the constructor passes the encoded text, signature and key file name to
 * TxBaseResponse, and the class adds no fields.
 */
package com.lanmenia.feespaid.txmessage;

import org.w3c.dom.Document;

public class Tx1311Response extends TxBaseResponse {

    public Tx1311Response(String base64Text, String signature, String filename)
            throws Exception {

        super(base64Text, signature, filename);
    }

    /**
     * The 1311 response has no fields of its own to read
     */
    @Override
    protected void process(Document doc) throws Exception {

    }

    /**
     * These three overrides only delegate to the superclass while holding this object's lock, so
     * calls through them on one instance run one at a time.
     */
    @Override
    public synchronized String getResponsePlainText() {
        return super.getResponsePlainText();
    }

    @Override
    public synchronized String getMessage() {
        return super.getMessage();
    }

    @Override
    public synchronized String getCode() {
        return super.getCode();
    }
}
