package io.renbeza.client.meta.connection

import android.content.ComponentName
import io.renbeza.client.meta.logging.Formatter2
import io.renbeza.client.meta.logging.Level2
import java.util.Locale

internal class ComponentFormatter(private val connector: ServiceConnector<*>) : Formatter2 {

    /**
     * Ignores every argument but the value, which must be a ComponentName or null; any other type
     * makes the cast throw.
     */
    override fun format(
        locale: Locale,
        levelable: Level2,
        level: Int,
        tag: String,
        value: Any,
        alternate: Boolean,
        index: Int?
    ): String = connector.options.shortName(value as ComponentName?)
    
}
