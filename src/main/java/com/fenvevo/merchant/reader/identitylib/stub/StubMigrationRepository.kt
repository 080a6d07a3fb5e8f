/*
 * Fills the migration trial repository contract without any storage: persisting and clearing do
 * nothing, and reading always yields null, so no earlier trial info is ever reported.
 */
package com.fenvevo.merchant.reader.identitylib.stub

import com.fenvevo.migration.MigrationTrialInfo
import com.fenvevo.migration.MigrationTrialRepository
import javax.inject.Inject

internal class StubMigrationRepository @Inject constructor() : MigrationTrialRepository {
    override fun persistLastMigrationTrialInfo(migrationTrialInfo: MigrationTrialInfo) = Unit

    override fun clearMigrationTrialInfo() = Unit

    override fun getLastMigrationTrialInfo(): MigrationTrialInfo? = null
}
