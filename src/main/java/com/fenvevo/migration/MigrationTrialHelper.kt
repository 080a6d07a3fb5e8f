/*
 * Gates and schedules migration retries around one trial record held by the repository. A failure
 * stores its time and a delay in days, a success clears the record, and a retry is allowed only
 * after that delay. The new delay is derived from the record still stored, which is read before it
 * is replaced.
 */
package com.fenvevo.migration

import javax.inject.Inject

class MigrationTrialHelper @Inject constructor(
    private val repository: MigrationTrialRepository,
) {

    companion object {
        private const val DAY_TO_MILLISECONDS = 86400000 // 1 * 24 * 60 * 60 * 1000
    }

    /**
     * With no record any time is allowed; otherwise the comparison is strict, so the exact
     * earliest instant is still refused.
     */
    fun canTry(timestamp: Long): Boolean {
        repository.getLastMigrationTrialInfo()?.let {
            return timestamp > getEarliestTimeToTry(it)
        } ?: return true
    }

    fun recordFailedTrial(
        timestamp: Long,
        migrationTrialIntensity: MigrationTrialIntensity = MigrationTrialIntensity.SOFT,
    ) = repository.persistLastMigrationTrialInfo(
        getNextTrialInfo(
            timestamp = timestamp,
            migrationTrialIntensity = migrationTrialIntensity,
        )
    )

    fun recordSuccessfulTrial() {
        repository.clearMigrationTrialInfo()
    }

    /**
     * For example, a failure at 1000 with 2 days gives an earliest time of 1000 + 172800000.
     */
    private fun getEarliestTimeToTry(lastTrialInfo: MigrationTrialInfo): Long =
        lastTrialInfo.timestamp + lastTrialInfo.requiredDaysBeforeNextTrial * DAY_TO_MILLISECONDS

    // The next trial timestamp is calculated considering the current timestamp as the time of the last failed trial.
    private fun getNextTrialInfo(
        timestamp: Long,
        migrationTrialIntensity: MigrationTrialIntensity = MigrationTrialIntensity.SOFT,
    ) = MigrationTrialInfo(
        timestamp = timestamp, // this is equals to now
        requiredDaysBeforeNextTrial = when (migrationTrialIntensity) {
            MigrationTrialIntensity.ROUGH -> 1
            MigrationTrialIntensity.SOFT -> calculateRequiredDaysBeforeNextSoftTrial()
        },
    )

    // Progressive delays are applied between retries.
    private fun calculateRequiredDaysBeforeNextSoftTrial(): Int {
        // Soft failures step through 1, 2 and 4 days, then stay at 7; a stored 1 from a rough
        // failure also leads to 2.
        repository.getLastMigrationTrialInfo()?.let {
            return when (it.requiredDaysBeforeNextTrial) {
                1 -> 2
                2 -> 4
                else -> 7
            }
        } ?: return 1
    }
}
