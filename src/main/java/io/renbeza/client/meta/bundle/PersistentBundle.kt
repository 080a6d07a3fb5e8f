package io.renbeza.client.meta.bundle

import android.os.PersistableBundle
import io.renbeza.client.meta.logging.Logger

/**
 * Bundle backed by a [PersistableBundle], i.e. may be saved to persistent
 * storage.
 *
 * @param bundle the backing persistable bundle or null to use a new container for this bundle
 * @param log logging destination or null to use inherited default logger
 */
class PersistentBundle constructor(
    bundle: PersistableBundle? = null,
    prefix: String = "",
    log: Logger? = null
) :
    BundleBuilder<PersistableBundle>(bundle, prefix, log) {
    /**
     * The container made here is persistable, so values written to it are limited to the types a
     * PersistableBundle accepts.
     */
    override fun createBundle(): PersistableBundle {
        return PersistableBundle()
    }
}
