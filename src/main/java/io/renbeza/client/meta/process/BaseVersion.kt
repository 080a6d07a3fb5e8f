package io.renbeza.client.meta.process

import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import kotlin.math.sign

/**
 * Ordering uses only the core version; name, build time and git sha play no part.
 */
abstract class BaseVersion(override val name: String) : Named, Comparable<AppVersion> {

    abstract val core: AppVersion
    /**
     * Build time in milliseconds, as compareTime converts its argument to that unit.
     */
    abstract val buildTime: Long

    /** Optional git commit sha for this version. */
    open var gitSha: String? = null

    /** Compares the build time of this version to the given [time] timestamp. */
    fun compareTime(time: Long, unit: TimeUnit = TimeUnit.MILLISECONDS) =
        (buildTime - TimeUnit.MILLISECONDS.convert(time, unit)).sign

    /** Compares [AppVersion] part of this version to the given object. */
    open fun compareToVersion(other: AppVersion) = core.compareVersions(other)

    /** Compares [AppVersion] part of this version to the given object. */
    override fun compareTo(other: AppVersion) =
        compareToVersion(other)

    /** Formatted string */
    open fun format(
        majorDigits: Int? = null,
        minorDigits: Int? = null,
        patchDigits: Int? = null,
        verbose: Boolean = false
    ) = core.toDisplayString(
        name = name,
        majorDigits = majorDigits,
        minorDigits = minorDigits,
        patchDigits = patchDigits,
        buildTime = buildTime,
        includeBuildTime = verbose,
        buildGitSha = gitSha,
        includeBuildGitSha = verbose
    )

    /**
     * Built once on first read without locking, so later gitSha changes never show in toString.
     */
    val lazyString: String by lazy(LazyThreadSafetyMode.NONE) { format(verbose = false) }

    override fun toString() = lazyString

}
