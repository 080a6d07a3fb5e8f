package com.fenvevo.base.common.config;

import androidx.annotation.Nullable;

/** Details of the signed-in merchant and user. */
public interface UserDetailsProvider {
    String getBusinessCategoryCode();

    String getBusinessCountryCode();

    String getBusinessName();

    String getCurrencyCode();

    @Nullable
    String getFirstName();

    @Nullable
    String getLandline();

    @Nullable
    String getLastName();

    String getMerchantCode();

    String getMerchantEmail();

    @Nullable
    String getMobilePhone();

    boolean getPricesIncludeTaxes();

    boolean getServerSettingIncludingVat();

    String getSurchargingRate();

    String getUserId();

    boolean isCashManagementEnabled();

    boolean isCashPaymentEnabled();

    boolean isDashboardSignUpComplete();

    boolean isSubAccount();

    boolean isSurchargingEnabled();
}
