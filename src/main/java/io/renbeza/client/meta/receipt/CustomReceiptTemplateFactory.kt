package io.renbeza.client.meta.receipt

internal object CustomReceiptTemplateFactory : () -> Table2 {

    override fun invoke(): Table2 {
        return createCustomTemplate()
    }

    fun createCustomTemplate(): Table2 {
        // Copies the default table, changing only the date and time formats.
        return Table2.defaultTable.copy(
            dateFormat = "custom:d=Y",
            timeFormat = "custom:d=HS"
        )
    }

}
