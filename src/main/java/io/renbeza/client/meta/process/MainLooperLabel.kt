/*
 * Lazily supplies the error text requireMainLooper throws when the looper isn't main.
 */
package io.renbeza.client.meta.process

object MainLooperLabel : () -> CharSequence {
    override fun invoke(): CharSequence {
        return "!main"
    }
}
