/*
 * Log formatter that renders a value as a short component name through the connector's options;
 * the value must be a ComponentName or null, or the cast throws.
 */
package io.renbeza.client.meta.connection

import android.content.ComponentName
import io.renbeza.client.meta.logging.Formatter
import io.renbeza.client.meta.logging.Levelable
import java.util.Locale

internal class ComponentFormatter(private val connector: ServiceConnector<*>) : Formatter {

    override fun format(
        locale: Locale,
        levelable: Levelable,
        level: Int,
        tag: String,
        value: Any,
        alternate: Boolean,
        index: Int?
    ): String = connector.options.shortName(value as ComponentName?)
    
}
