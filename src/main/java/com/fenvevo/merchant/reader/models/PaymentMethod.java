package com.fenvevo.merchant.reader.models;

public enum PaymentMethod {
    CARD,
    CASH
}
