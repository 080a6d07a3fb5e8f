package io.renbeza.client.meta.process

/**
 * Provides the [ProcessInfo] established for an instance.
 */
interface ProcessProvider {

    /**
     * runWithProcess compares its processId with the calling pid.
     */
    val process: ProcessInfo
}
