package io.renbeza.client.meta.dispatch

import io.renbeza.client.meta.process.AppVersion

/** The Renbeza app versions from which an action is fully supported. */
internal object SdkVersions {
    val paymentVersion = AppVersion(1, 0, "", 0)
    val transactionListVersion = AppVersion(1, 2, "", 0)
    val storeVersion = AppVersion(1, 5, "", 0)
}
