package com.fenvevo.merchant.reader.models;

import java.math.BigDecimal;
import java.util.UUID;

/**
 * The order being paid: amounts, currency, payment method and the transaction the backend created
 * for it. One instance per process; clearOrderPad() starts a new order.
 */
public class OrderModel {
    private static OrderModel sInstance;

    private BigDecimal mGrossAmount = BigDecimal.ZERO;
    private BigDecimal mTipAmount = BigDecimal.ZERO;
    private BigDecimal mGivenAmount;
    private String mCurrency;
    private String mTitle;
    private String mForeignTransactionId;
    private PaymentMethod mPaymentMethod = PaymentMethod.CARD;
    private Transaction mTransaction = new Transaction();
    private String mClientUniqueTransactionId;
    private final Totals mTotals = new Totals();

    public static synchronized OrderModel Instance() {
        if (sInstance == null) {
            sInstance = new OrderModel();
        }
        return sInstance;
    }

    public class Totals {
        public BigDecimal tipAmount() {
            return mTipAmount;
        }

        public BigDecimal totalAmount() {
            return mGrossAmount.add(mTipAmount);
        }
    }

    /**
     * The backend's record of the payment: its code (shown on receipts), id and status.
     */
    public static class Transaction {
        private String mTxCode;
        private String mTransactionId;
        private TransactionStatus mStatus = TransactionStatus.PENDING;
        private String mCardType;
        private String mLastFourDigits;

        public String getTxCode() {
            return mTxCode;
        }

        public void setTxCode(String txCode) {
            mTxCode = txCode;
        }

        public String getTransactionId() {
            return mTransactionId;
        }

        public void setTransactionId(String transactionId) {
            mTransactionId = transactionId;
        }

        public TransactionStatus getStatus() {
            return mStatus;
        }

        public void setStatus(TransactionStatus status) {
            mStatus = status;
        }

        public String getCardType() {
            return mCardType;
        }

        public void setCardType(String cardType) {
            mCardType = cardType;
        }

        public String getLastFourDigits() {
            return mLastFourDigits;
        }

        public void setLastFourDigits(String lastFourDigits) {
            mLastFourDigits = lastFourDigits;
        }
    }

    /**
     * Starts a new order: amounts, method and transaction are reset and a new client id is made.
     */
    public void clearOrderPad() {
        mGrossAmount = BigDecimal.ZERO;
        mTipAmount = BigDecimal.ZERO;
        mGivenAmount = null;
        mTitle = null;
        mForeignTransactionId = null;
        mPaymentMethod = PaymentMethod.CARD;
        mTransaction = new Transaction();
        mClientUniqueTransactionId = null;
    }

    public void newOrder(BigDecimal grossAmount, String currency, String title, String foreignTransactionId) {
        clearOrderPad();
        mGrossAmount = grossAmount;
        mCurrency = currency;
        mTitle = title;
        mForeignTransactionId = foreignTransactionId;
        mClientUniqueTransactionId = UUID.randomUUID().toString();
    }

    public BigDecimal getGrossAmount() {
        return mGrossAmount;
    }

    public BigDecimal getTipAmount() {
        return mTipAmount;
    }

    public void setTipAmount(BigDecimal tipAmount) {
        mTipAmount = tipAmount;
    }

    public BigDecimal getGivenAmount() {
        return mGivenAmount;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public void setCurrency(String currency) {
        mCurrency = currency;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getForeignTransactionId() {
        return mForeignTransactionId;
    }

    public PaymentMethod getPaymentMethod() {
        return mPaymentMethod;
    }

    public void setPaymentMethod(PaymentMethod paymentMethod) {
        mPaymentMethod = paymentMethod;
    }

    public Totals getTotals() {
        return mTotals;
    }

    public Transaction getTransaction() {
        return mTransaction;
    }

    public String getTransactionId() {
        return mTransaction.getTransactionId();
    }

    public String getClientUniqueTransactionId() {
        return mClientUniqueTransactionId;
    }
}
