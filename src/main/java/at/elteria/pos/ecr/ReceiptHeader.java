package at.elteria.pos.ecr;

/**
 * Copy of a receipt: the merchant's (SALES) or the cardholder's (CUSTOMER).
 */
public enum ReceiptHeader {
    SALES, CUSTOMER
}
