package io.renbeza.client.meta.logging2

/** Default size of the log entry pool. */
const val DEFAULT_POOL_SIZE = 100
