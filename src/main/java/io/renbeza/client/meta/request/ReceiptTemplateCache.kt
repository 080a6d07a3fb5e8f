package io.renbeza.client.meta.request

import io.renbeza.client.meta.format.TaggedLogger
import io.renbeza.client.meta.format2.MetaKey
import io.renbeza.client.meta.format2.ParseFailure
import io.renbeza.client.meta.format2.TemplateCache
import io.renbeza.client.meta.receipt.ReceiptTemplate

class ReceiptTemplateCache(val log: TaggedLogger) {

    internal val cache = TemplateCache(true, provider = TemplateResolver())

    /**
     * Calls are serialized on this instance, so two getTemplate calls never use the shared cache
     * at once.
     */
    @Synchronized
    fun getTemplate(templateId: MetaKey, template: () -> ByteArray): ReceiptTemplate {
        return cache.loadTemplateFromBytesSupplier(
            templateId = templateId,
            template = template,
            errorHandler = { error, def -> useDefaultTemplate(this, templateId, error, def) })
    }

    override fun toString(): String {
        return cache.toString()
    }

    companion object {

        /**
         * Failures passed here are logged at level 6 and replaced by the default template, so the
         * caller still gets a ReceiptTemplate. A ParseFailure also logs its own description.
         */
        private fun useDefaultTemplate(self: ReceiptTemplateCache, templateId: MetaKey, error: Exception, def: ReceiptTemplate): ReceiptTemplate {
            self.log.log(6, error, "Receipt template cannot be used, using default: %s -> %s", templateId, def)
            if (error is ParseFailure) {
                self.log.log(6, error.describe())
            }
            return def
        }

    }

}
