package com.fenvevo.base.common.di

/**
 * Provides constants used as names for injection
 *
 */
object NamedInjection {

    /**
     * Providers and injection points must use this same name to be paired.
     */
    const val salesForceCRM = "SalesForceCRM"
}
