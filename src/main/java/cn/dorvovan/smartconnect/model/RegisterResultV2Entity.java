package cn.dorvovan.smartconnect.model;

/**
 * Gson payload of the version 2 registration result; the key is the field name.
 */
public class RegisterResultV2Entity {

    private String transactionId;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
