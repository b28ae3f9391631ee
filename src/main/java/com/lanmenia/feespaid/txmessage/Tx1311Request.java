/*
 * Collects the fields of a 1311 request through setters and addPayee; process then writes them
 * into a DOM document shaped as Request, Head with TxCode, and Body, and hands it to postProcess
 * inherited from TxBaseRequest. Fields are read only when process runs, so setters must be called
 * before it, and calling process again after changes builds a fresh document from the new values.
 * Some body elements are written only when their value is present, the rest always. getSignature
 * is a separate path that passes an already built XML string and a file name straight to the other
 * postProcess overload.
 */
package com.lanmenia.feespaid.txmessage;

import com.lanmenia.feespaid.utils.PaymentEnvironment;
import com.lanmenia.feespaid.utils.StringUtil;

import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 1311 请求报文
 */
public class Tx1311Request extends TxBaseRequest {
    private String institutionID;
    private String orderNo;
    private String paymentNo;
    private String transDT;
    private long amount;
    private String remark;
    private String notificationURL;
    private String bankID;
    /**
     * Starts as PaymentEnvironment.PAYMENT_ACCOUNT from the constructor and is always written as
     * AccountType in decimal.
     */
    private int accountType;

    /**
     * Written as Fee only when greater than zero, so the default 0 and any negative value leave
     * the element out.
     */
    private long fee;
    private String payerID;
    private String payerName;
    private String usage;

    /**
     * Raw list of payee strings in the order added; process casts each entry to String, so
     * anything else placed in it through getPayeeList makes process throw ClassCastException.
     */
    private ArrayList payeeList = new ArrayList();

    private String Reserved1;
    private String Reserved2;
    private String Reserved3;


    public Tx1311Request() {
        // txCode is the inherited field that process writes into Head; setting it here fixes the
        // code for every instance.
        this.txCode = "1311";
        this.accountType = PaymentEnvironment.PAYMENT_ACCOUNT;
    }

    /**
     * Builds the request document with header and body and passes it to postProcess
     *
     * @throws Exception
     */
    @Override
    public void process() throws Exception {
        DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder docBuilder = docFactory.newDocumentBuilder();

        Document doc = docBuilder.newDocument();
        Element requestElement = doc.createElement("Request");
        Element headElement = doc.createElement("Head");
        Element bodyElement = doc.createElement("Body");

        Element txCode = doc.createElement("TxCode");
        Element institution = doc.createElement("InstitutionID");
        Element orderNo = doc.createElement("OrderNo");
        Element paymentNo = doc.createElement("PaymentNo");
        Element transDT = doc.createElement("TransDT");
        Element amount = doc.createElement("Amount");
        Element fee = doc.createElement("Fee");
        Element payerID = doc.createElement("PayerID");
        Element payerName = doc.createElement("PayerName");
        Element usage = doc.createElement("Usage");
        Element remark = doc.createElement("Remark");
        Element notiUrl = doc.createElement("NotificationURL");
        Element payees = doc.createElement("PayeeList");
        Element bankId = doc.createElement("BankID");
        Element accType = doc.createElement("AccountType");
        Element reserved1 = doc.createElement("Reserved1");
        Element reserved2 = doc.createElement("Reserved2");
        Element reserved3 = doc.createElement("Reserved3");


        // The root carries version 2.1; Head is appended before Body, so TxCode always comes first
        // in the output.
        requestElement.setAttribute("version", "2.1");
        doc.appendChild(requestElement);

        requestElement.appendChild(headElement);
        requestElement.appendChild(bodyElement);

        headElement.appendChild(txCode);
        txCode.setTextContent(this.txCode);

        bodyElement.appendChild(institution);
        institution.setTextContent(this.institutionID);

        bodyElement.appendChild(orderNo);
        orderNo.setTextContent(this.orderNo);

        bodyElement.appendChild(paymentNo);
        paymentNo.setTextContent(this.paymentNo);

        // TransDT is left out when StringUtil.isEmpty reports true for it. The order of the
        // appendChild calls below is the element order in the output, so moving a call moves its
        // element.
        if (!StringUtil.isEmpty(this.transDT)) {
            bodyElement.appendChild(transDT);
            transDT.setTextContent(this.transDT);
        }

        bodyElement.appendChild(amount);
        // String.valueOf writes the long as plain digits, so setAmount(12345) gives
        // <Amount>12345</Amount>; no scaling is applied here.
        amount.setTextContent(String.valueOf(this.amount));

        if (this.fee > 0) {
            bodyElement.appendChild(fee);
            fee.setTextContent(String.valueOf(this.fee));
        }

        // PayerID, PayerName and Usage are checked only for null, so an empty string still
        // produces an empty element.
        if (this.payerID != null) {
            bodyElement.appendChild(payerID);
            payerID.setTextContent(this.payerID);
        }

        if (this.payerName != null) {
            bodyElement.appendChild(payerName);
            payerName.setTextContent(this.payerName);
        }

        if (this.usage != null) {
            bodyElement.appendChild(usage);
            usage.setTextContent(this.usage);
        }

        // Remark, NotificationURL, BankID and the reserved elements are written even when their
        // field is null; DOM setTextContent with null leaves the element empty.
        bodyElement.appendChild(remark);
        remark.setTextContent(this.remark);

        bodyElement.appendChild(notiUrl);
        notiUrl.setTextContent(this.notificationURL);

        bodyElement.appendChild(payees);

        // One Payee element per list entry, in list order; duplicates are kept, and an empty list
        // leaves an empty PayeeList element.
        for (int i = 0, length = payeeList.size(); i < length; i++) {
            Element element = doc.createElement("Payee");
            element.setTextContent((String) this.payeeList.get(i));
            payees.appendChild(element);
        }

        bodyElement.appendChild(bankId);
        bankId.setTextContent(this.bankID);

        bodyElement.appendChild(accType);
        accType.setTextContent(String.valueOf(this.accountType));

        bodyElement.appendChild(reserved1);
        reserved1.setTextContent(this.Reserved1);

        bodyElement.appendChild(reserved2);
        reserved2.setTextContent(this.Reserved2);

        bodyElement.appendChild(reserved3);
        reserved3.setTextContent(this.Reserved3);


        // postProcess receives the finished document; nothing is added to it after this call.
        postProcess(doc);
    }

    /**
     * Appends without checking for null or duplicates; a null entry passes the cast in process and
     * yields an empty Payee element.
     */
    public void addPayee(String payee) {
        this.payeeList.add(payee);
    }

    public void setInstitutionID(String institutionID) {
        this.institutionID = institutionID;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setNotificationURL(String notificationURL) {
        this.notificationURL = notificationURL;
    }

    public void setBankID(String bankID) {
        this.bankID = bankID;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getPayerName() {
        return payerName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public long getFee() {
        return fee;
    }

    public void setFee(long fee) {
        this.fee = fee;
    }

    public String getPayerID() {
        return payerID;
    }

    public void setPayerID(String payerID) {
        this.payerID = payerID;
    }

    public String getInstitutionID() {
        return institutionID;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public long getAmount() {
        return amount;
    }

    public String getRemark() {
        return remark;
    }

    public String getNotificationURL() {
        return notificationURL;
    }

    public String getBankID() {
        return bankID;
    }

    public int getAccountType() {
        return accountType;
    }

    /**
     * Returns the list itself, not a copy, so changes made through it are seen by the next process
     * call.
     */
    public ArrayList getPayeeList() {
        return payeeList;
    }

    public String getReserved1() {
        return Reserved1;
    }

    public void setReserved1(String reserved1) {
        Reserved1 = reserved1;
    }

    public String getReserved2() {
        return Reserved2;
    }

    public void setReserved2(String reserved2) {
        Reserved2 = reserved2;
    }

    public String getReserved3() {
        return Reserved3;
    }

    public void setReserved3(String reserved3) {
        Reserved3 = reserved3;
    }

    public String getTransDT() {
        return transDT;
    }

    public void setTransDT(String transDT) {
        this.transDT = transDT;
    }

    /**
     * Passes the given XML string and key file to postProcess
     *
     * @throws Exception
     */
    @Override
    public void getSignature(String xmlString, String filename) throws Exception {
        // Builds nothing: the XML string is passed on as given, together with the file name, to
        // the two-argument postProcess.
        postProcess(xmlString, filename);
    }
}
