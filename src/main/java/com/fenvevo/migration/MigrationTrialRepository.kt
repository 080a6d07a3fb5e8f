package com.fenvevo.migration

/** Keeps the last failed migration trial between app starts. */
interface MigrationTrialRepository {
    fun getLastMigrationTrialInfo(): MigrationTrialInfo?

    fun persistLastMigrationTrialInfo(migrationTrialInfo: MigrationTrialInfo)

    fun clearMigrationTrialInfo()
}
