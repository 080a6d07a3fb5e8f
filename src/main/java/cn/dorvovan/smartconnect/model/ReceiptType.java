package cn.dorvovan.smartconnect.model;

/**
 * Receipt the client prefers the payment app to give (TransactionRequestV2Entity); Gson sends
 * the name.
 */
public enum ReceiptType {
    NONE,
    PAPER,
    EMAIL,
    SMS
}
