/*
 * Stores a single migration trial record as JSON in the private "auth" shared preferences file to
 * serve the repository interface. Reads go through a getter that parses the JSON again on each
 * access. Saves and clears both go through one setter, where null means removing the key.
 */
package com.fenvevo.merchant.reader.identitylib.managers

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.fenvevo.migration.MigrationTrialInfo
import com.fenvevo.migration.MigrationTrialRepository
import javax.inject.Inject

class MigrationTrialPreferencesManager @Inject constructor(
    context: Context,
    private val gson: Gson,
) : MigrationTrialRepository {

    companion object {
        /**
         * Key this class reads, writes and removes in the shared "auth" file.
         */
        private const val PREFERENCE_LOGIN_MIGRATION_TRIAL_INFO_JSON = "loginMigrationTrialInfoJson"
    }

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("auth", Activity.MODE_PRIVATE)

    /**
     * Gets the persisted [MigrationTrialInfo] object representing
     * migration trial data. Returns null if not set or not parsable.
     */
    private val lastLoginMigrationTrialInfo: MigrationTrialInfo?
        get() {
            val serializedMigrationTrialInfo: String? = sharedPreferences.getString(
                PREFERENCE_LOGIN_MIGRATION_TRIAL_INFO_JSON,
                null,
            )
            return try {
                // Gson returns null for a null string, so a missing key gives null without
                // reaching the catch.
                gson.fromJson(serializedMigrationTrialInfo, MigrationTrialInfo::class.java)
            } catch (e: JsonSyntaxException) {
                // Malformed stored JSON is reported as absent instead of throwing, the same as a
                // record that was never saved.
                null
            }
        }

    private fun setLastLoginMigrationTrialInfo(migrationTrialInfo: MigrationTrialInfo?) {
        if (migrationTrialInfo != null) {
            val serializedMigrationTrialInfo: String = gson.toJson(migrationTrialInfo)
            // apply() updates memory at once and writes to disk in the background, so a following
            // read sees the new value.
            sharedPreferences.edit()
                .putString(
                    PREFERENCE_LOGIN_MIGRATION_TRIAL_INFO_JSON,
                    serializedMigrationTrialInfo,
                ).apply()
        } else {
            sharedPreferences.edit()
                .remove(PREFERENCE_LOGIN_MIGRATION_TRIAL_INFO_JSON)
                .apply()
        }
    }

    override fun clearMigrationTrialInfo() {
        setLastLoginMigrationTrialInfo(null)
    }

    override fun getLastMigrationTrialInfo(): MigrationTrialInfo? {
        return lastLoginMigrationTrialInfo
    }

    override fun persistLastMigrationTrialInfo(migrationTrialInfo: MigrationTrialInfo) {
        setLastLoginMigrationTrialInfo(migrationTrialInfo)
    }
}
