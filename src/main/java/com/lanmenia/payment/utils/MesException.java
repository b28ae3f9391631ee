/*
 * Checked exception that carries a validation message, such as the ones checkString builds from a
 * field name.
 */
package com.lanmenia.payment.utils;

/**
 * 错误消息异常
 */
public class MesException extends Exception{
	public MesException() {
		super();
	}
	public MesException(String message) {
		super(message);
	}

	/**
	 * Throwable sets the message from the cause's toString.
	 */
	public MesException(Throwable cause) {
		super(cause);
	}

	public MesException(String message, Throwable cause) {
		super(message, cause);
	}
}
