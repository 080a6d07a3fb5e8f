package io.renbeza.client.meta.request

import io.renbeza.client.meta.format2.MetaKey
import io.renbeza.client.meta.format2.TemplateSource
import io.renbeza.client.meta.receipt.ReceiptTemplate

/**
 * Chooses a receipt table layout from a template key, using the card AID and the processor name.
 * The class never supplies rendered template text.
 */
class TemplateResolver : TemplateSource {

    override fun findTemplate(templateId: MetaKey): ReceiptTemplate {
        // The AID test runs first and ignores case, so a matching AID wins whatever the processor
        // is. A null AID skips to the processor checks.
        return if (templateId.aid?.startsWith(templatePrefix, ignoreCase = true) == true) {
            ReceiptTemplate.wideTable
        } else if (templateId.processor == "WORLDPAY") {
            ReceiptTemplate.defaultTable
        } else if (templateId.processor == "LAVEGO") {
            ReceiptTemplate.defaultTable
        } else if (templateId.processor == "NETS") {
            ReceiptTemplate.narrowTable
        } else {
            ReceiptTemplate.defaultTable
        }
    }

    /**
     * Always null, for every key.
     */
    override fun render(templateId: MetaKey): CharSequence? {
        return null
    }

}
