package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.base.common.environment.EnvironmentHandler;

import javax.inject.Inject;

/**
 * Where checkout calls go: with merged checkout calls (Solo readers) to the hardware back end,
 * else to the API triangle.
 */
public class EndpointResolver {
    private final MergedCheckoutFeatureFlag mMergedCheckoutFeatureFlag;
    private final EnvironmentHandler mEnvironmentHandler;

    @Inject
    public EndpointResolver(MergedCheckoutFeatureFlag mergedCheckoutFeatureFlag, EnvironmentHandler environmentHandler) {
        mMergedCheckoutFeatureFlag = mergedCheckoutFeatureFlag;
        mEnvironmentHandler = environmentHandler;
    }

    public String getCheckoutUrl() {
        return mMergedCheckoutFeatureFlag.isEnabled() ? mEnvironmentHandler.getHardwareUrl() : mEnvironmentHandler.getApiTriangleUrl();
    }
}
