package io.renbeza.client.meta.binding

/**
 * Names of the envelope extras; each is sent with a "_" prefix.
 */
internal object EnvelopeKeys {
    fun obtainDefault() = "action"
    fun currentSession() = "sequence"
    fun setTimeout() = "timeout"
    fun currentTime() = "time"
    fun obtainProcessId() = "pid"
    fun obtainProcessName() = "process"
    fun obtainCode() = "affiliation"
    fun obtainStack() = "exception"
}
