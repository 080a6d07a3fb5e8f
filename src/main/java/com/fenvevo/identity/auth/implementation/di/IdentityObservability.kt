package com.fenvevo.identity.auth.implementation.di

import javax.inject.Qualifier

/** Marks the observability provider of the identity domain. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IdentityObservability
