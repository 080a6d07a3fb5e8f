package com.fenvevo.migration

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * This data class holds the required information to calculate the next trial timestamp.
 *
 * @param timestamp the timestamp indicating the time of the last failed trial.
 * @param requiredDaysBeforeNextTrial the calculated delays before the next retry.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class MigrationTrialInfo(
    val timestamp: Long,
    val requiredDaysBeforeNextTrial: Int,
) : Parcelable
