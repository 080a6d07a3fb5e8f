/*
 * Supplies the error text requireWorkerLooper throws when given the main looper.
 */
package io.renbeza.client.meta.process

object WorkerLooperLabel : () -> CharSequence {
    override fun invoke(): CharSequence {
        return "!worker"
    }
}
