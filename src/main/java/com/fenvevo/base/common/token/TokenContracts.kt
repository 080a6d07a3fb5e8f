package com.fenvevo.base.common.token

/** Checks the access token when the app comes back to the foreground. */
interface AccessTokenChecker {
    fun checkAccessToken()
}

/** Sends the user to log in again, then on to [deepLink] if there is one. */
interface ExpiredTokenHandler {
    fun redirectToLogin(deepLink: String?)
}
