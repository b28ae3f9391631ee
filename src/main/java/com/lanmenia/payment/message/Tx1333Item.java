/*
 * Mutable holder for one detail line of a 1333 message: order number, amount, remark and payment
 * number, all strings. The amount is kept as text, so no number format or range is checked here.
 */
package com.lanmenia.payment.message;

/**
 * 1333 报文明细
 */
public class Tx1333Item {
	private String orderNo;
	private String amount;
	private String remark;
	private String paymentNo;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getPaymentNo() {
		return paymentNo;
	}

	public void setPaymentNo(String paymentNo) {
		this.paymentNo = paymentNo;
	}
}
