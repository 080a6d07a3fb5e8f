/*
 * Defines the integer failure codes compared by matchesCode and hasFailureCode. Codes are grouped
 * by range: up to 120 for client setup, the 200s for version and quarantine, the 300s for
 * privileges and misuse, the 400s for RENBEZA connection states, and 540 to 600 for network and
 * timeout.
 */
package io.renbeza.client

/**
 * Failure codes.
 */
object Failures {
    const val UNKNOWN_ERROR = 1

    const val INVALID_ANDROID_VERSION = 10
    const val CLIENT_EXISTS = 100
    const val CLIENT_DOES_NOT_EXIST = 110
    const val CLIENT_INVALID_INTEGRATOR = 120

    const val UNSUPPORTED_VERSION = 200
    const val QUARANTINED = 250

    const val INSUFFICIENT_PRIVILEGES = 300

    const val INVALID_USAGE = 310
    const val INVALID_THREAD = 315
    const val INVALID_ARGUMENT = 320
    const val INVALID_STALE = 330

    const val ATTESTATION = 700
    /**
     * matchesCode reports this code for any AbortException.
     */
    const val ABORTED = 800
    const val CANCELLED = 900

    const val RENBEZA_NO_APP = 400
    const val RENBEZA_NOT_READY = 420
    const val RENBEZA_BUSY = 430
    const val RENBEZA_CONNECTION_LOST = 440
    const val RENBEZA_CANNOT_CONNECT = 410
    const val RENBEZA_COMMUNICATION_ERROR = 470
    const val RENBEZA_CONNECTION_ERROR = 480
    const val RENBEZA_DISCONNECT = 490
    const val RENBEZA_ERROR = 450
    const val RENBEZA_ERROR_MODULE = 460

    // other errors
    const val NETWORK = 550
    const val NO_CONNECTIVITY = 540
    const val TIMEOUT = 600

    // special
    const val NO_REQUEST_ID = 500
}
