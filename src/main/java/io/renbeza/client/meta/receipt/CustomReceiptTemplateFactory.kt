/*
 * Supplies a copy of ReceiptTemplate.defaultTable with only its date and time formats replaced,
 * whether reached through invoke or createCustomTemplate.
 */
package io.renbeza.client.meta.receipt

internal object CustomReceiptTemplateFactory : () -> ReceiptTemplate {

    override fun invoke(): ReceiptTemplate {
        return createCustomTemplate()
    }

    fun createCustomTemplate(): ReceiptTemplate {
        return ReceiptTemplate.defaultTable.copy(
            dateFormat = "custom:d=Y",
            timeFormat = "custom:d=HS"
        )
    }

}
