/*
 * A sealed result type that is either Success or Error, and Error may hold a nullable error code.
 */
package com.fenvevo.reader.core.pinplus.model

sealed class SoloPrinterResult {
    data class Success(
        val statusCode: String = "OK",
    ) : SoloPrinterResult()

    data class Error(
        val statusCode: String = "GENERIC_ERROR",
        val errorCode: SoloPrinterResultErrorCode?,
    ) : SoloPrinterResult()
}
