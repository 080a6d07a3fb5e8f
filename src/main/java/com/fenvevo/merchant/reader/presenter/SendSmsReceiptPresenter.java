package com.fenvevo.merchant.reader.presenter;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

import javax.inject.Inject;

/** Sending receipts by SMS; the SDK's result screens offer no SMS receipt. */
public class SendSmsReceiptPresenter {

    @Inject
    public SendSmsReceiptPresenter(IdentityModel identityModel, Analytics analytics, EventBusWrapper eventBusWrapper) {
    }
}
