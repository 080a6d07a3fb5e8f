/*
 * Requests new transactions using the request id in the shared reference, which is read at call
 * time so a value stored by an earlier step is used.
 */
package io.renbeza.client.samples

import io.renbeza.client.Client
import kotlin.jvm.internal.Ref

internal class GetNewTransactionsAgainStep(
	private val requestId: Ref.ObjectRef<String?>,
) : (Client, Long, Any?) -> Boolean? {

	override fun invoke(client: Client, requestCode: Long, result: Any?) =
		GetTransactionSamples.getNewTransactionsSample(client, requestId.element, requestCode = requestCode)
}
