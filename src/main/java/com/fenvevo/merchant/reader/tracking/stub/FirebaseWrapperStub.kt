/*
 * Implements FirebaseWrapper with an empty method, so the user identifier is discarded.
 */
package com.fenvevo.merchant.reader.tracking.stub

import com.fenvevo.base.analytics.observability.FirebaseWrapper
import javax.inject.Inject

class FirebaseWrapperStub @Inject constructor() : FirebaseWrapper {

    public override fun setUserIdentifier(userIdentifier: String) {
    }
}
