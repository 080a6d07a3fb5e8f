package io.renbeza.client.meta.process

/**
 * Converts the server timestamp to a device time.
 *
 * @receiver The clock whose skew is subtracted, or `null` for no skew.
 */
fun ServerClock?.toDeviceTime(serverTime: Long?): Long? {
    if (serverTime == null) return null
    // For example, server time 10000 and skew 3000 ms give 7000. A null clock leaves it unchanged.
    return serverTime - (if (this == null) 0 else {
        skewIn()
    })
}
