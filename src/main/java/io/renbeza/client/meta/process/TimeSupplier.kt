package io.renbeza.client.meta.process

/**
 * Supplies the current time in milliseconds.
 */
public object TimeSupplier : () -> Long {

    /**
     * Read on every access and never cached, so each call gives the current wall-clock time.
     */
    val currentTime: Long
        get() = System.currentTimeMillis()

    public override fun invoke(): Long = currentTime

}
