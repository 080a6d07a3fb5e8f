/*
 * IOException subclass carrying a fixed message that the authentication token is missing.
 */
package com.fenvevo.identity.auth.api.token.model.error

import java.io.IOException

class AuthTokenMissingException : IOException("Authentication token is missing")
