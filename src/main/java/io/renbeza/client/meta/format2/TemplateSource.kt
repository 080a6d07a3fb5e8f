/*
 * Only render must be implemented; findTemplate defaults to null, and clear does nothing.
 */
package io.renbeza.client.meta.format2

import io.renbeza.client.meta.receipt.ReceiptTemplate

fun interface TemplateSource {

    fun findTemplate(templateId: MetaKey): ReceiptTemplate? = null

    fun render(templateId: MetaKey): CharSequence?

    fun clear() {}

}
