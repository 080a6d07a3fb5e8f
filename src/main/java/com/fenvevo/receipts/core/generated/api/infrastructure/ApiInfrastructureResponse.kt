/*
 * Base of API responses: a response type plus subclass-supplied status code and multi-valued
 * headers.
 */
package com.fenvevo.receipts.core.generated.api.infrastructure

abstract class ApiInfrastructureResponse<out T>(val responseType: ResponseType) {
    abstract val statusCode: Int
    abstract val headers: Map<String, List<String>>
}
