package com.fenvevo.merchant.reader.serverdriven;

import com.fenvevo.merchant.reader.models.OrderModel;
import com.fenvevo.merchant.reader.serverdriven.model.Screen;

import java.io.Serializable;
import java.math.BigDecimal;

/** Where a server-driven payment stands: the screen shown last and the amount being paid. */
public class CardReaderPaymentFlowState implements Serializable {
    private Screen mCurrentScreen;
    private final BigDecimal mTotal;
    private final String mCurrency;

    public CardReaderPaymentFlowState(OrderModel orderModel) {
        mTotal = orderModel.getTotals().totalAmount();
        mCurrency = orderModel.getCurrency();
    }

    public Screen getCurrentScreen() {
        return mCurrentScreen;
    }

    public void setCurrentScreen(Screen currentScreen) {
        mCurrentScreen = currentScreen;
    }

    /** E.g. "12.50 EUR". */
    public String getOrderTotal() {
        return mTotal.toPlainString() + " " + mCurrency;
    }
}
