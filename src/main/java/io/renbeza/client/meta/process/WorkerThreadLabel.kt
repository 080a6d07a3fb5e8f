/*
 * Supplies the error text thrown when a worker-thread check runs on main.
 */
package io.renbeza.client.meta.process

object WorkerThreadLabel : () -> Any {
    override fun invoke(): Any {
        return "!worker"
    }

}
