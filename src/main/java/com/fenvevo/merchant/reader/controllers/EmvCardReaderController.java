package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.MergedCheckoutFeatureFlag;
import com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler;
import com.fenvevo.merchant.reader.jsonRpcUtilities.jsonUtil;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.OrderModel;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.network.rpcActions.rpcActionCheckout;
import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.reader.core.model.ReaderResponse;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The card side of a payment: reads the reader's card status answer and, once a card is there,
 * sends it on for authorisation.
 * <p>
 * Card status answer: header (5 bytes), status (2 bytes, 0x0000 = OK), body. Body byte 0 is 1 while
 * a card is inserted or tapped; the rest, if any, is "scheme|last four digits" in ASCII.
 */
@Singleton
public class EmvCardReaderController {
    private static final int HEADER_LENGTH = 5;
    private static final int STATUS_LENGTH = 2;

    private final PaymentController mPaymentController;

    @Inject
    public EmvCardReaderController(PaymentController paymentController, ReaderConfigurationModel readerConfigurationModel,
                                   ReaderPreferencesManager readerPreferencesManager,
                                   ReaderQualityIndicatorEventHandler readerQualityIndicatorEventHandler,
                                   CardReaderHelper cardReaderHelper, rpcReaderManager rpcReaderManager,
                                   MergedCheckoutFeatureFlag mergedCheckoutFeatureFlag, EventBusWrapper eventBusWrapper) {
        mPaymentController = paymentController;
    }

    /** The card as the answer describes it, or null when no card is present or the reader failed. */
    public JSONObject parseCardStatus(ReaderResponse response) {
        byte[] bytes = response.getBytes();
        if (bytes.length < HEADER_LENGTH + 1 + STATUS_LENGTH) {
            return null;
        }
        int status = ((bytes[HEADER_LENGTH] & 0xFF) << 8) | (bytes[HEADER_LENGTH + 1] & 0xFF);
        if (status != 0 || bytes[HEADER_LENGTH + STATUS_LENGTH] != 1) {
            return null;
        }
        JSONObject card = new JSONObject();
        String info = new String(bytes, HEADER_LENGTH + STATUS_LENGTH + 1, bytes.length - HEADER_LENGTH - STATUS_LENGTH - 1, StandardCharsets.US_ASCII);
        String[] parts = info.split("\\|");
        if (parts.length == 2) {
            jsonUtil.setString(card, "scheme", parts[0]);
            jsonUtil.setString(card, "last_4_digits", parts[1]);
        }
        return card;
    }

    /** Sends the read card for authorisation; the answer is the receipt or the failure screen. */
    public void processCard(JSONObject card) {
        JSONObject params = new JSONObject();
        jsonUtil.setObject(params, "card", card);
        jsonUtil.setString(params, "tip_amount", OrderModel.Instance().getTipAmount().toPlainString());
        mPaymentController.send(rpcActionCheckout.PROCESS, params);
    }
}
