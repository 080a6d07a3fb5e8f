/*
 * Tracks whether a first and a second run step have happened, and holds an optional value for
 * each. The two volatile flags are set independently, and currentState combines them into one
 * StartState.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.meta.logging.Logger

/**
 * Run-once state behind the first/second run gates of meta.process.
 */
class RunGateState<I>(
    val log: Logger?,
    val logLevel: Int,
    val name: String?,
    private val firstValue: I? = null,
    private val secondValue: I? = null
) {

    enum class ActiveState { ACTIVE, NOT_ACTIVE }

    enum class StartState(val hasFirstRun: Boolean, val hasSecondRun: Boolean) {
        NOT_STARTED(false, false), FIRST_RAN(true, false), SECOND_RAN(false, true), STARTED(true, true)
    }

    @Volatile private var firstRan = false
    @Volatile private var secondRan = false

    /**
     * Each of the four flag combinations matches exactly one entry, so first always finds one;
     * SECOND_RAN means only the second step ran.
     */
    fun currentState(): StartState = StartState.entries.first { it.hasFirstRun == firstRan && it.hasSecondRun == secondRan }

    fun getFirstValue(): I? = firstValue

    fun getSecondValue(): I? = secondValue

    fun setFirstRan(ran: Boolean) { firstRan = ran }

    fun setSecondRan(ran: Boolean) { secondRan = ran }

}
