package com.fenvevo.base.analytics.observability.domain

import javax.inject.Qualifier

/** Marks the observability provider that reports on the health of the app's own observability. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AppObservabilityHealthObservability
