package com.fenvevo.merchant.reader.models;

/**
 * Outcome of a card transaction as the backend reports it.
 */
public enum TransactionStatus {
    SUCCESSFUL,
    FAILED,
    CANCELLED,
    PENDING;

    public static TransactionStatus fromString(String value) {
        for (TransactionStatus status : values()) {
            if (status.name().equalsIgnoreCase(value)) {
                return status;
            }
        }
        return FAILED;
    }
}
