package com.fenvevo.merchant.reader.monitoring.cube

import com.fenvevo.merchant.reader.di.dagger.qualifiers.LegacyJavaCompatGson
import com.fenvevo.observabilitylib.ObservabilityFactory
import com.fenvevo.observabilitylib.ObservabilityProvider
import com.google.gson.Gson
import dagger.Module
import dagger.Provides

@Module
class HiltCubeMonitoringModule {
    companion object {
        @Provides
        @CubeObservability
        fun provideCubeObservability(): ObservabilityProvider = ObservabilityFactory.create("cube")

        /** Serializes nulls, as the JSON the Java code builds by hand does. */
        @Provides
        @LegacyJavaCompatGson
        fun provideLegacyJavaCompatGson(gson: Gson): Gson = gson.newBuilder().serializeNulls().create()
    }
}
