package com.fenvevo.merchant.reader.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.autoreceipt.AutoReceiptSettingsActivity;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPageActivity;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPaymentAPIDrivenPageActivity;
import com.fenvevo.merchant.reader.ui.activities.PaymentSettingsActivity;

/**
 * What a host app calls: log in, pay, see the result (in onActivityResult), settings and log out.
 * SumUpState.init must have run first.
 */
public final class SumUpAPI {

    /** Extras of the result intent of every SDK activity. */
    public static final class Response {
        public static final String RESULT_CODE = "smp-result-code";
        public static final String MESSAGE = "smp-message";
        public static final String TX_CODE = "smp-tx-code";
        public static final String TX_ID = "smp-tx-id";
        public static final String TIP_AMOUNT = "smp-tip-amount";
        public static final String TOTAL_AMOUNT = "smp-total-amount";
        public static final String CARD_TYPE = "smp-card-type";
        public static final String CARD_LAST_4_DIGITS = "smp-card-last-4-digits";
        public static final String FOREIGN_TRANSACTION_ID = "smp-foreign-tx-id";

        public static final class ResultCode {
            public static final int SUCCESSFUL = 1;
            public static final int ERROR_TRANSACTION_FAILED = 2;
            public static final int ERROR_INVALID_PARAM = 4;
            public static final int ERROR_NO_CONNECTIVITY = 6;
            public static final int ERROR_NOT_LOGGED_IN = 8;
            public static final int ERROR_ALREADY_LOGGED_IN = 11;
            public static final int ERROR_READER_NOT_READY = 12;

            private ResultCode() {
            }
        }

        private Response() {
        }
    }

    public static final String EXTRA_PAYMENT = "smp-payment";

    private SumUpAPI() {
    }

    public static boolean isLoggedIn() {
        return DaggerHandler.INSTANCE.getReaderComponent().getIdentityModel().isLoggedIn();
    }

    /** The login screen, for startActivityForResult. affiliateKey identifies the host app. */
    public static Intent getLoginIntent(Context context, String affiliateKey) {
        AffiliateModel affiliateModel = DaggerHandler.INSTANCE.getReaderComponent().getAffiliateModel();
        affiliateModel.setAffiliateKey(affiliateKey);
        return DaggerHandler.INSTANCE.getReaderComponent().getLoginIntentProvider().getLoginIntent(context);
    }

    /** Opens the login; the result comes with requestCode. */
    public static void openLoginActivity(Activity activity, String affiliateKey, int requestCode) {
        activity.startActivityForResult(getLoginIntent(activity, affiliateKey), requestCode);
    }

    /** The checkout of payment with the card reader, for startActivityForResult. */
    public static Intent getCheckoutIntent(Context context, SumUpPayment payment) {
        DaggerHandler.INSTANCE.getReaderComponent().getAffiliateModel().setForeignTransactionId(payment.getForeignTransactionId());
        return new Intent(context, CardReaderPaymentAPIDrivenPageActivity.class).putExtra(EXTRA_PAYMENT, payment);
    }

    /** Pays with the card reader; the result comes with requestCode. */
    public static void checkout(Activity activity, SumUpPayment payment, int requestCode) {
        activity.startActivityForResult(getCheckoutIntent(activity, payment), requestCode);
    }

    /**
     * Wakes the reader (or connects it again) ahead of a checkout, so the payment starts without
     * waiting for it.
     */
    public static void prepareForCheckout() {
        if (isLoggedIn()) {
            ReaderModuleCoreState.Instance().getReaderCoreManager().cleanAndWakePinPlusDevice();
        }
    }

    /** The reader page: set up, connect or forget the card reader. */
    public static void openCardReaderPage(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CardReaderPageActivity.class), requestCode);
    }

    public static void openPaymentSettingsActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PaymentSettingsActivity.class), requestCode);
    }

    public static void openAutoReceiptSettingsActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AutoReceiptSettingsActivity.class), requestCode);
    }

    /** Ends the session: stored credentials and the reader connection are dropped. */
    public static void logout() {
        ReaderModuleCoreState.Instance().getLogoutReaderUtils().logout();
        ReaderModuleCoreState.Instance().getLogoutReaderUtils().clearState();
    }
}
