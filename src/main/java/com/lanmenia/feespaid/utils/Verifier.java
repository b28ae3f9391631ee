package com.lanmenia.feespaid.utils;

/**
 *  Verifies signature data against the source data.
 */
public interface Verifier {
    /**
     *  verify the signature string .
     *
     *  @param signData signature <code>String</code> to verify .
     *  @param sourceData source <code>String</code> that was signed.
     *  @return true or false
     *  @throws <code>Exception</code>
     */
    public boolean verify(String signData,String sourceData) throws Exception;
    /**
     *  verify the signature byte array .
     *
     *  @param signData signature <code>byte array</code> to verify .
     *  @param sourceData source <code>byte array</code> that was signed.
     *  @return true or false
     *  @throws <code>Exception</code>
     */

    public boolean verify(byte[] signData,byte[] sourceData) throws Exception;
}
