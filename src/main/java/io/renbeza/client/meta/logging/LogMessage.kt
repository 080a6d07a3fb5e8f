package io.renbeza.client.meta.logging

/** A message prepared for logging: its text, the format arguments and the throwable, if any. */
interface LogMessage {

    val message: String

    val args: Array<out Any?>

    val throwable: Throwable?
}
