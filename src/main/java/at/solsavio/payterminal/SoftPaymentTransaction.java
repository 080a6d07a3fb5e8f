/*
 * Supplies a EUR amount for a Renbeza payment request and copies the finished transaction's
 * details into the shared Common_PayData singleton. The amount is computed once at construction
 * from the singleton's brutto and tip fields, and getAmount returns that same object. onSuccess
 * overwrites the PTData record and records the card scheme. The final, abort and failure callbacks
 * hand off to the interfaces' default behaviour.
 */
package at.solsavio.payterminal;

import at.solsavio.db.DateDataFormat;
import at.solsavio.singleton.Common_PayData;

import io.renbeza.client.Failure;
import io.renbeza.client.Manager;
import io.renbeza.client.Request;
import io.renbeza.client.RequestHandler;
import io.renbeza.client.domain.Amount;
import io.renbeza.client.domain.Transaction;
import io.renbeza.client.transaction.PaymentTransaction;

public class SoftPaymentTransaction implements PaymentTransaction, RequestHandler
{
    private final Amount amount;

    public SoftPaymentTransaction(double PayBrutto, double PayTip)
    {
        // Converts the total to whole cents from the shared PayBrutto plus PayTip. Rounding to the
        // nearest cent absorbs binary floating error, so 12.34 + 1.00 = 13.34 becomes 1334.
        long intAmount = Math.round((Common_PayData.getInstance().PayBrutto + Common_PayData.getInstance().PayTip) * 100);
        amount = new Amount(intAmount, "EUR");
    }

    @Override
    public Amount getAmount()
    {
        return amount;
    }

    @Override
    public void onSuccess(Request request, Transaction transaction) {
        // Every PTData field is assigned on success. Fields that get no value from the Renbeza
        // transaction are set to "", so values from an earlier payment do not remain.
        Common_PayData.getInstance().getPTData().TerminalID = transaction.getTerminalId();
        Common_PayData.getInstance().getPTData().ApplicationIdentifier = transaction.getScheme().getName();
        Common_PayData.getInstance().getPTData().SWVersion = "";
        Common_PayData.getInstance().getPTData().Reference = transaction.getBatchNumber();
        Common_PayData.getInstance().getPTData().CVM = "";
        Common_PayData.getInstance().getPTData().Brand = transaction.getAid().getName();
        Common_PayData.getInstance().getPTData().CardNumber = "";
        Common_PayData.getInstance().getPTData().VUNumber = "";
        Common_PayData.getInstance().getPTData().Expiry = "";
        Common_PayData.getInstance().getPTData().PAN = transaction.getPartialPan();
        Common_PayData.getInstance().getPTData().Stan = transaction.getAcquirerStoreId();
        Common_PayData.getInstance().getPTData().ReceiptNo = transaction.getAuditNumber();
        Common_PayData.getInstance().getPTData().TransactionId = transaction.getRequestId();
        Common_PayData.getInstance().getPTData().TransactionDate = DateDataFormat.getDate(transaction.getDate());
        Common_PayData.getInstance().getPTData().ZVTCardType = transaction.getAid().getScheme();
        Common_PayData.getInstance().getPTData().Currency = transaction.getAmount().getCurrency().getDisplayName();
        // Stores the major-unit value as a double, taken from the completed transaction rather
        // than from the requested amount.
        Common_PayData.getInstance().getPTData().Amount = transaction.getAmount().getMajor().doubleValue();
        Common_PayData.getInstance().getPTData().MerchantReceipt = "";
        Common_PayData.getInstance().getPTData().CustomerReceipt = "";
        Common_PayData.getInstance().getPTData().Authnr = "";
        Common_PayData.getInstance().getPTData().Contactless = "";
        // The card scheme is passed as both arguments of setPay, after all PTData fields are
        // filled.
        Common_PayData.getInstance().setPay(transaction.getAid().getScheme(),transaction.getAid().getScheme());
    }

    /**
     * Delegates to RequestHandler's default onFinal and adds no behaviour of its own.
     */
    @Override
    public void onFinal(Manager<?> manager, Long maskedPan, Request request, Object params) {
        RequestHandler.super.onFinal(manager, maskedPan, request, params);
    }

    @Override
    public void onAbort(Request request, boolean isPaired, Failure failure) {
        // Abort handling is left entirely to RequestHandler's default.
        RequestHandler.super.onAbort(request, isPaired, failure);
    }

    @Override
    public void onFailure(Manager<?> manager, Request request, Failure failure) {
        // Failure handling uses PaymentTransaction's default, not RequestHandler's.
        PaymentTransaction.super.onFailure(manager, request, failure);
    }
}
