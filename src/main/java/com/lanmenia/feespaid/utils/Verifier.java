package com.lanmenia.feespaid.utils;

/**
 *  Verifies signature data against the source data.
 */
public interface Verifier {
    /**
     *  verify the signature string .
     *
     *  @param sourceData source <code>String</code> that was signed.
     *  @param signData signature <code>String</code> to verify .
     *  @return true or false
     *  @throws <code>Exception</code>
     */
    public boolean verify(String sourceData,String signData) throws Exception;
    /**
     *  verify the signature byte array .
     *
     *  @param sourceData source <code>byte array</code> that was signed.
     *  @param signData signature <code>byte array</code> to verify .
     *  @return true or false
     *  @throws <code>Exception</code>
     */

    public boolean verify(byte[] sourceData,byte[] signData) throws Exception;
}
