/*
 * Supplies this build's version, created lazily on first use without locking, and a fixed build
 * time.
 */
package io.renbeza.client.meta.process

object AppInfo : BaseVersion("utl") {

    @Suppress("KotlinConstantConditions")
    override val core: AppVersion by lazy(LazyThreadSafetyMode.NONE) {
        createWithPatch(0, 161, "0", if ("release" == "release") "" else "release")
    }

    override val buildTime: Long = 1741602446730L
}
