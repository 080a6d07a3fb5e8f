/*
 * Produces bytes on demand: invoking an instance pulls the payload entry from the stored bundle
 * and decodes it with the marshaller for the given protocol version.
 */
package io.renbeza.client.meta.request

import android.os.PersistableBundle
import io.renbeza.client.meta.codec.Keys
import io.renbeza.client.meta.protocol.ProtocolVersion
import io.renbeza.client.meta.protocol.getValue

class BundleToBytes(
    private val transactionMarshaller: TransactionMarshaller,
    private val bundle: PersistableBundle,
    private val version: ProtocolVersion
) : () -> ByteArray {

    /**
     * Nothing is cached, so each call repeats the lookup and decode.
     */
    override fun invoke(): ByteArray {
        val payloadBundle = bundle.getValue(Keys.BundleKeys2.payload)
        return transactionMarshaller.readPayload(payloadBundle, version)
    }

}
