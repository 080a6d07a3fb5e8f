/*
 * Takes the batches returned by a GetBatches request, keeps those matching an optional date
 * string, logs the query settings and counts, then passes the newest match and the remaining
 * matches to a TransactionBatch request through the client's transaction manager.
 */
package io.renbeza.client.samples

import io.renbeza.client.chunk
import io.renbeza.client.Client
import io.renbeza.client.Entity
import io.renbeza.client.Logger
import io.renbeza.client.Request
import io.renbeza.client.RequestHandler
import io.renbeza.client.Tier
import io.renbeza.client.domain.Batch
import io.renbeza.client.transaction.GetBatches
import io.renbeza.client.transaction.TransactionManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale

class EndOfDay(val logger: Logger,
               val date: String?,
               val entity: Entity?,
               val tier: Tier?,
               val locale: Locale,
               val format: SimpleDateFormat,
               val client: Client) : GetBatches, RequestHandler {

    override fun onSuccess(request: Request, result: List<Batch>) {

        val chunk = chunk(result)

        // A null date keeps every batch; otherwise each timestamp is formatted with format and
        // compared as text. Sorting newest first lets removeFirst take the latest batch.
        val list = LinkedList(result
                .filter { date == null || (format.format(Date(it.date)) == date) }
                .sortedByDescending { it.date })

        logger("Date:              %s", date ?: "any")
        if (entity != null) logger("Entity:            %s", entity)
        else logger("Origin:            %s", tier ?: "any")
        logger("Locale:            %s", locale)
        // When chunk is capped, only the label changes; every branch prints result.size, the count
        // before filtering.
        if (chunk == null) {
            logger("Available batches: %d", result.size)
        } else if (chunk.capped) {
            logger("Capped batches:    %d", result.size)
        } else {
            logger("Available batches: %d", result.size)
        }
        logger("Filtered batches:  %d", list.size)

        // When no batch survives the filter, no further request is made.
        if (!list.isEmpty()) {
            // The new request reuses request.requestCode, and its callback calls process on the
            // result.
            val batch = list.removeFirst();
            client.transactionManager.requestFor(
                TransactionBatch(
                    tier,
                    entity,
                    logger, locale, format, client, format.format(Date(batch.date)), batch, list),
                request.requestCode) { it.process() }
        }
    }
}
