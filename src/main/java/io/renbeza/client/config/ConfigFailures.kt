package io.renbeza.client.config

/**
 * The various errors that can be returned by the client.
 *
 * The error codes are in the range (`2000`, `2999`).
 * The error code `2000` is included in the range.
 */
object ConfigFailures {
    /**
     * No POS configuration is available.
     */
    const val CONFIGURATION_REQUIRED = 2950

    /**
     * The POS configuration has expired and must be reconfigured.
     */
    const val CONFIGURATION_EXPIRED = 2960

    /**
     * User is not authenticated.
     */
    const val AUTHENTICATION_REQUIRED = 2900

    /**
     * The user login action failed.
     */
    const val LOGIN_FAILURE = 2300

    /**
     * The email address or the password was incorrect.
     */
    const val LOGIN_INVALID_CREDENTIALS = 2000

    /**
     * Kept only so existing callers still compile. It is the same number as
     * LOGIN_INVALID_CREDENTIALS, so code checking for either name matches the other too.
     */
    @Deprecated(
        message = "As of 1.5.3, use LOGIN_INVALID_CREDENTIALS",
        replaceWith = ReplaceWith("LOGIN_INVALID_CREDENTIALS")
    )
    /**
     * Being const, 2000 is copied into callers when they compile, so changing it means rebuilding
     * them.
     */
    const val LOGIN_FAILED = LOGIN_INVALID_CREDENTIALS

    /**
     * The user account is locked.
     */
    const val LOGIN_LOCKED = 2100


    /**
     * The user account isn't sufficiently configured to allow a login.
     * See [ConfigFailures.STORE_NOT_FOUND]
     */
    const val LOGIN_INCOMPLETE = 2200


    /**
     * The store was not found.
     */
    const val STORE_NOT_FOUND = 2400
}
