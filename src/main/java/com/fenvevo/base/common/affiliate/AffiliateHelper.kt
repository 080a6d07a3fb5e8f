package com.fenvevo.base.common.affiliate

import android.app.Activity

/** Answers a caller app that started this app through an affiliate (API) call. */
interface AffiliateHelper {
    fun cancelAffiliateCallNotLoggedIn(activity: Activity, message: String)
}
