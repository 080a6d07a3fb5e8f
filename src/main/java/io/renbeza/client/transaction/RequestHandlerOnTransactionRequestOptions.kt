package io.renbeza.client.transaction

import io.renbeza.client.Request
import io.renbeza.client.RequestHandlerOnRequestOptions
import io.renbeza.client.RequestOptions

/**
 * Sets the options of a transaction request; [transactionOptions] is null for requests of other kinds.
 */
fun interface RequestHandlerOnTransactionRequestOptions : RequestHandlerOnRequestOptions {

    fun onRequestOptions(request: Request, requestOptions: RequestOptions, transactionOptions: TransactionRequestOptions?)

    override fun onRequestOptions(request: Request, options: RequestOptions) =
        onRequestOptions(request, options, options as? TransactionRequestOptions)
}
