package com.fenvevo.merchant.reader.presenter;

import android.content.Context;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.print.contract.ReceiptPrintingHelperApi;
import com.fenvevo.txresult.api.autoreceipt.AutoReceiptFeatureFlag;

import java.util.Map;

import javax.inject.Inject;

/** Prints the receipt of a successful payment on the printer the app has set up. */
public class ReceiptPresenter {
    private final ReceiptPrintingHelperApi mReceiptPrintingHelper;

    @Inject
    public ReceiptPresenter(AffiliateModel affiliateModel, IdentityModel identityModel, ReaderObservabilityAdapterApi observabilityAdapter,
                            AutoReceiptFeatureFlag autoReceiptFeatureFlag, Analytics analytics, ConfigProvider configProvider,
                            EventBusWrapper eventBusWrapper, ReceiptPrintingHelperApi receiptPrintingHelper,
                            ReaderPreferencesManager readerPreferencesManager) {
        mReceiptPrintingHelper = receiptPrintingHelper;
    }

    public boolean canPrint() {
        return mReceiptPrintingHelper.isReceiptPrintingConfigured();
    }

    /** receiptUrls are the receipt's URLs by format, as the back end sent them. */
    public void printReceipt(Context context, Map<String, String> receiptUrls) {
        mReceiptPrintingHelper.printReceiptForTxSuccess(context, receiptUrls);
    }
}
