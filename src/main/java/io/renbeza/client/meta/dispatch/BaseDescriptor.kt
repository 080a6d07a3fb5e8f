/*
 * Describes an app and SDK build, and derives equality, version checks and text, JSON, CSV and
 * bundle renderings from the properties a subclass supplies. The default text and JSON forms are
 * built lazily once per instance. All rendering goes through one formatter held in the companion
 * object. toOutput picks a rendering by the delegated output type and hands any other type to that
 * type's own builder.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.delegate
import android.os.Build
import io.renbeza.client.Descriptor
import io.renbeza.client.OutputType
import io.renbeza.client.OutputTypes
import io.renbeza.client.Tier
import io.renbeza.client.meta.process.createNumericPatch
import io.renbeza.client.meta.process.describe
import io.renbeza.client.meta.process.parseVersion
import java.util.Date
import java.util.Objects

abstract class BaseDescriptor(
    final override val origin: Tier, final override val merchant: String,
) : RenbezaDescriptor {

    override val buildNumber = Build.DISPLAY

    /**
     * buildTime is passed to Date(long) as epoch milliseconds. Unlike the other lazy values, this
     * one is unsynchronized.
     */
    val buildDate: Date? by lazy(LazyThreadSafetyMode.NONE) { buildTime?.let { Date(it) } }
    val versionInfo by lazy(LazyThreadSafetyMode.PUBLICATION) { parseVersion(appVersion) }
    val text by lazy(LazyThreadSafetyMode.PUBLICATION) { formatter.toDebugString(this) }
    val json by lazy(LazyThreadSafetyMode.PUBLICATION) { formatter.toJson(this, false) }

    /**
     * Yields null, not false, when appVersion does not parse. For example, a parsed 2.3.1 checked
     * against (2, 3, 0) compares at or above zero, so the result is true.
     */
    override fun appVersionAtLeast(major: Int, minor: Int, patch: Int) =
        versionInfo?.run { compareVersions(createNumericPatch(major, minor, patch)) >= 0 }

    /**
     * Instances of different concrete classes are never equal. Otherwise sdk, app and origin must
     * all match.
     */
    override fun equals(other: Any?) = when {
        other?.javaClass != javaClass -> false
        this === other -> true
        else -> (other as RenbezaDescriptor)
            .let { sdk == it.sdk && app == it.app && origin == it.origin }
    }

    /**
     * For example, appName "Shop", appVersion "1.2" and appId "42" give "Shop: 1.2 (42)". A null
     * or blank appId drops the parenthesised part.
     */
    override val app get() = appId?.takeIf { it.isNotBlank() }
        ?.let { "$appName: $appVersion ($appId)" } ?: "$appName: $appVersion"

    /**
     * Origin is left out of the hash, which still keeps equal instances hashing alike.
     */
    override fun hashCode() = Objects.hash(sdk, app)

    final override fun immutable() = true

    @Suppress("UNCHECKED_CAST")
    final override fun <T> toOutput(
        type: OutputType<T>, alternate: Boolean, index: Int?, logLevel: Int?, tag: String?
    ): T = when (type.delegate()) {
        // When alternate is set, STRING and JSON are rendered afresh rather than taken from the
        // cached text and json values.
        OutputTypes.STRING -> if (alternate) formatter.toShortString(this) else text
        OutputTypes.SHORT_STRING -> formatter.toShortString(this)
        OutputTypes.JSON -> if (alternate) formatter.toJson(this, true) else json
        OutputTypes.CSV -> formatter.toCsv(this, alternate, index)
        OutputTypes.BUNDLE -> formatter.toBundle(this, alternate)
        else -> type.buildOutput(this, alternate, index, logLevel, tag)
    } as T

    final override fun toString() = text

    private class DescriptorFormatter {

        fun <T> OutputBuilder<T>.populate(
            descriptor: Descriptor, alternate: Boolean, index: Int? = null,
        ) = apply {
            put("sdkVersion", descriptor.sdkVersion)
            put("sdkName", descriptor.sdkName)
            put("sdk", descriptor.sdk)
            put("appPackage", descriptor.appPackage)
            put("appId", descriptor.appId)
            // buildNumber is skipped when it equals appId, so the same value is not written twice.
            putIf("buildNumber", descriptor.buildNumber) { it != descriptor.appId }
            put("appVersion", descriptor.appVersion)
            put("appName", descriptor.appName)
            put("app", descriptor.app)
            put("origin", descriptor.origin)
            put("merchant", descriptor.merchant, false)

            // Only AppInfo and ClientInfo contribute extra fields and a build date. Any other
            // descriptor passes a null build time to the final put.
            val buildDate = when (descriptor) {
                is AppInfo -> {
                    put("api", descriptor.sdkInt)
                    put("apiMinimum", descriptor.minSdkVersion)
                    put("apiTarget", descriptor.targetSdk)
                    put("apiRelease", descriptor.previewSdk)
                    descriptor.buildDate
                }
                is ClientInfo -> {
                    put("targetApp", descriptor.targetApp, alternate = alternate)
                    descriptor.buildDate
                }
                else -> null
            }
            put("buildTime", buildDate, false, alternate)
        }

        fun toShortString(descriptor: Descriptor) =
            "${descriptor.app} / ${descriptor.sdk}"

        fun toBundle(descriptor: Descriptor, alternate: Boolean) =
            BundleOutput().populate(descriptor, alternate).build()

        fun toCsv(descriptor: Descriptor, alternate: Boolean, index: Int?) =
            CsvWriter(index = index).populate(descriptor, alternate, index).build()

        /**
         * Any descriptor that is not an AppInfo is cast to ClientInfo so that its targetApp can be
         * read.
         */
        fun toDebugString(descriptor: Descriptor) =
            when (descriptor) {
                is AppInfo -> descriptor.describe(
                    "Descriptor",
                    descriptor.sdk, descriptor.app, descriptor.origin,
                    descriptor.sdkInt,
                    descriptor.minSdkVersion,
                    descriptor.targetSdk,
                    alert = descriptor.legacySdk,
                )

                else -> descriptor.describe(
                    "Descriptor",
                    descriptor.merchant,
                    descriptor.sdk,
                    descriptor.app,
                    (descriptor as ClientInfo).targetApp.toString(true),
                )
            }

        fun toJson(descriptor: Descriptor, alternate: Boolean) =
            JsonWriter().populate(descriptor, alternate).build()

    }

    private companion object {
        /**
         * One formatter with no fields of its own is shared by every descriptor instance.
         */
        private val formatter = DescriptorFormatter()
    }

}
