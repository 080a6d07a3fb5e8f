package com.fenvevo.merchant.reader.monitoring.cube

import javax.inject.Qualifier

/** The observability provider of the JSON-RPC ("cube") calls. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class CubeObservability
