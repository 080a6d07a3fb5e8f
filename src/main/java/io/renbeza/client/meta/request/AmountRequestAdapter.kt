/*
 * Adapts a seven-argument amount handler to a six-argument callback shape. invoke drops the
 * PendingResponse, inserts the stored ActionDescriptor and the request's posData, and returns
 * whatever the wrapped function returns. Coverage flags come from AmountRequestAdapterProbes,
 * which fills them lazily from the companion's $jacocoInit.
 */
package io.renbeza.client.meta.request

import android.os.PersistableBundle
import io.renbeza.client.Request
import io.renbeza.client.domain.Amount
import io.renbeza.client.meta.dispatch.ActionDescriptor
import io.renbeza.client.meta.dispatch.PendingResponse
import io.renbeza.client.meta.protocol.Message2

import java.lang.invoke.MethodHandles

import kotlin.jvm.functions.Function6
import kotlin.jvm.functions.Function7
import kotlin.jvm.internal.Lambda

import org.jacoco.agent.rt.internal_aeaf9ab.Offline

class AmountRequestAdapter(
    private val function: Function7<Request, Message2, Any?,
        ActionDescriptor<*>, PersistableBundle?, Any?, Boolean, Int?>,
    private val action: ActionDescriptor<*>)
    : Lambda<Int?>(6), Function6<PendingResponse<Amount>, Request, Message2, Amount, Any?, Boolean, Int?> {

    init {
        val `$jacocoData` = AmountRequestAdapterProbes.get() as BooleanArray
        `$jacocoData`[0] = true
    }

    override operator fun invoke(
        pending: PendingResponse<Amount>,
        request: Request,
        message: Message2,
        amount: Amount,
        externalId: Any?,
        debug: Boolean
    ): Int? {
        val `$jacocoData` = AmountRequestAdapterProbes.get() as BooleanArray
        val returnValue =
            function.invoke(request, message, amount, action, request.options.posData, externalId, debug)
        `$jacocoData`[1] = true
        `$jacocoData`[2] = true
        return returnValue
    }

    companion object {
        @JvmStatic
        fun `$jacocoInit`(lookup: MethodHandles.Lookup?, name: String?, type: Class<*>?): BooleanArray =
            Offline.getProbes(-7931776851424600496L, "io/renbeza/client/meta/f/p\$b\$a", 3)
    }
}
