package com.fenvevo.merchant.reader.network.rpcActions;

import com.fenvevo.base.common.environment.EnvironmentHandler;
import com.fenvevo.base.common.location.LocationManager;

/**
 * Sets the injected members of rpcAction; the components call one method per member.
 */
public final class rpcAction_MembersInjector {
    private rpcAction_MembersInjector() {
    }

    public static void injectMEnvironmentHandler(rpcAction instance, EnvironmentHandler mEnvironmentHandler) {
        instance.mEnvironmentHandler = mEnvironmentHandler;
    }

    public static void injectMLocationManager(rpcAction instance, LocationManager mLocationManager) {
        instance.mLocationManager = mLocationManager;
    }
}
