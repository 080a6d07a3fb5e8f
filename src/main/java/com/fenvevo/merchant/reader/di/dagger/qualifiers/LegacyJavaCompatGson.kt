package com.fenvevo.merchant.reader.di.dagger.qualifiers

import javax.inject.Qualifier

/** A Gson set up like the one the SDK's Java code was written against. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class LegacyJavaCompatGson
