/*
 * Wraps a 134x response: the base class receives the message, signature and public key file, while
 * process() is empty. As a result only the base code, message and plain text are exposed, through
 * locked getters.
 */
package com.lanmenia.feespaid.txmessage;

import org.w3c.dom.Document;

public class Tx134xResponse extends TxBaseResponse {

	public Tx134xResponse(String responseMessage, String responseSignature,
			String publicKeyFileName) throws Exception {
		super(responseMessage, responseSignature, publicKeyFileName);
	}

	@Override
	protected void process(Document xmlDoc) throws Exception {
		
	}
	
	public synchronized String getResponsePlainText() {
		return super.getResponsePlainText();
	}

	public synchronized String getMessage() {
		return super.getMessage();
	}

	public synchronized String getCode() {
		return super.getCode();
	}

}
