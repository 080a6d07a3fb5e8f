/*
 * Checked exception for a transaction field that is either longer than its limit or missing,
 * keeping the field name for getTransactionFieldName.
 */
package at.elteren.smartpos.exception;

public class TransactionFieldException extends Exception {

    private String TransactionFieldName;

    /**
     * For example, ("cvc2", 5, 3) gives a message naming field cvc2 with length 5 and limit 3.
     */
    public TransactionFieldException(String TransactionFieldName, int actualLengthOfField, int limitLengthOfField) {

        super("Transaction field ("+TransactionFieldName+") length ("+actualLengthOfField+") is over the limit ("+limitLengthOfField+").");
        this.TransactionFieldName = TransactionFieldName;
    }

    public TransactionFieldException(String TransactionFieldName) {

        super("Transaction field : "+TransactionFieldName+" is mandatory, it cannot be null or empty.");
        this.TransactionFieldName = TransactionFieldName;
    }

    public String getTransactionFieldName() {
        return TransactionFieldName;
    }
}
