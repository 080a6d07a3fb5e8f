package io.renbeza.client.meta.request

import io.renbeza.client.meta.format2.MetaKey
import io.renbeza.client.meta.format2.TemplateSource
import io.renbeza.client.meta.receipt.Table2

class TemplateResolver : TemplateSource {

    override fun findTemplate(templateId: MetaKey): Table2 {
        // Order matters: an aid prefix match, ignoring case, wins over any processor match. A null
        // aid falls through to the processor checks, which compare names exactly and
        // case-sensitively.
        return if (templateId.aid?.startsWith(templatePrefix, ignoreCase = true) == true) {
            Table2.wideTable
        } else if (templateId.processor == "WORLDPAY") {
            Table2.defaultTable
        } else if (templateId.processor == "LAVEGO") {
            Table2.defaultTable
        } else if (templateId.processor == "NETS") {
            Table2.narrowTable
        } else {
            Table2.defaultTable
        }
    }

    /**
     * Supplies no rendered text for any template id.
     */
    override fun render(templateId: MetaKey): CharSequence? {
        return null
    }

}
