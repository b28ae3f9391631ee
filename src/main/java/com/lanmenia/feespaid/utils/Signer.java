package com.lanmenia.feespaid.utils;

/**
 *  Signs original data.
 */
public interface Signer {
    /**
     *  sign the original string .
     *
     *  @param data <code>String</code> which will be signed.
     *  @return signature string
     *  @throws <code>Exception</code>
     */
    public String sign(String data) throws Exception;
    /**
     *  sign the original byte array .
     *
     *  @param data <code>byte array</code> which will be signed.
     *  @return signature <code>byte array</code>
     *  @throws <code>Exception</code>
     */

    public byte[] sign(byte[] data) throws Exception;

}
