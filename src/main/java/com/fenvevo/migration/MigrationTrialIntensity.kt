package com.fenvevo.migration

/** SOFT failures back off progressively; a ROUGH failure always waits one day. */
enum class MigrationTrialIntensity {
    SOFT,
    ROUGH,
}
