package com.fenvevo.merchant.reader.identitylib.observability

enum class AuthResult(val statusCode: Int) {
    SUCCESS(0),
    ERROR(1),
    CANCELLED(2),
}
