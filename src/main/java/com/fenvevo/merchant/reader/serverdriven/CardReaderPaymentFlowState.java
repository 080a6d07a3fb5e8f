package com.fenvevo.merchant.reader.serverdriven;

import com.fenvevo.base.common.util.LocalMoneyFormatUtils;
import com.fenvevo.merchant.reader.models.OrderModel;
import com.fenvevo.merchant.reader.serverdriven.model.Screen;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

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
        return formatMoney(mTotal, mCurrency);
    }

    /** The amount with the currency's decimals and its code, e.g. "16.10 EUR". */
    public static String formatMoney(BigDecimal amount, String currency) {
        return amount.setScale(LocalMoneyFormatUtils.getDecimalPlaces(currency), RoundingMode.HALF_UP).toPlainString() + " " + currency;
    }
}
