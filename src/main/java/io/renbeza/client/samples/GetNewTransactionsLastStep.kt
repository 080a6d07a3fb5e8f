/*
 * Requests new transactions using whatever request id the shared reference holds when invoked; the
 * previous step's result is ignored.
 */
package io.renbeza.client.samples

import io.renbeza.client.Client
import kotlin.jvm.internal.Ref

internal class GetNewTransactionsLastStep(
	private val requestId: Ref.ObjectRef<String?>,
) : (Client, Long, Any?) -> Boolean? {

	override fun invoke(client: Client, requestCode: Long, result: Any?) =
		GetTransactionSamples.getNewTransactionsSample(client, requestId.element, requestCode = requestCode)
}
