package io.renbeza.client

/**
 * Describes an app and its SDK: identity, versions, build information, merchant and origin.
 */
interface Descriptor : Output {

    /**
     * The ID of the app.
     */
    val appId: String

    /**
     * The name of the app.
     */
    val appName: String

    /**
     * The version of the app.
     */
    val appVersion: String

    /**
     * Whether the app version is at least the given `major.minor.patch` version, or `null` if that is not known.
     *
     * @param major The major number.
     * @param minor The minor number.
     * @param patch The optional patch number. Defaults to zero if not provided.
     */
    fun appVersionAtLeast(major: Int, minor: Int, patch: Int = 0): Boolean?

    /**
     * The version of the SDK.
     */
    val sdkVersion: String

    /**
     * The name of the SDK.
     */
    val sdkName: String

    /**
     * Whether the SDK version is at least the given `major.minor.patch` version.
     *
     * @param major The major number.
     * @param minor The minor number.
     * @param patch The optional patch number. Defaults to zero if not provided.
     */
    fun sdkVersionAtLeast(major: Int, minor: Int, patch: Int = 0): Boolean

    /**
     * The origin tier.
     */
    val origin: Tier

    /**
     * The merchant.
     */
    val merchant: String

    /**
     * No documentation is given for this property; it is a String that is always present.
     */
    val app: String

    /**
     * The package name of the app.
     */
    val appPackage: String

    /**
     * The build number of the app.
     */
    val buildNumber: String

    /**
     * The build time of the app, or `null` if not known.
     */
    val buildTime: Long?

    val sdk: String

    /**
     * Redeclared from Output with the same parameters. Index, logLevel and tag may be null, and
     * the result type is chosen by the given OutputType.
     */
    override fun <T> toOutput(type: OutputType<T>, alternate: Boolean, index: Int?, logLevel: Int?, tag: String?): T

}
