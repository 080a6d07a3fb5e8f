package io.renbeza.client

/**
 * Marks the callback interfaces that a client looks up on actions and handlers.
 */
interface CallbackMethod
