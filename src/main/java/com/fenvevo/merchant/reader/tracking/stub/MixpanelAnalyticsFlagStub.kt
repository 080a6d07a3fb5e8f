/*
 * Builds MixpanelAnalyticsFlag over a new RemoteConfigurationStub, adding nothing else.
 */
package com.fenvevo.merchant.reader.tracking.stub

import com.fenvevo.base.analytics.tracking.MixpanelAnalyticsFlag

class MixpanelAnalyticsFlagStub : MixpanelAnalyticsFlag(RemoteConfigurationStub())
