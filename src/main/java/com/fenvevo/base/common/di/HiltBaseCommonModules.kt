package com.fenvevo.base.common.di

import android.content.Context
import android.content.SharedPreferences
import com.fenvevo.base.common.storage.PreferenceConfig
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import org.greenrobot.eventbus.EventBus

@Module
@InstallIn(SingletonComponent::class)
abstract class HiltBaseCommonEventBusModule {
    companion object {
        @Provides
        fun provideEventBus(): EventBus = EventBus.getDefault()
    }
}

@Module
@InstallIn(SingletonComponent::class)
abstract class HiltBaseCommonModule {
    companion object {
        @Provides
        fun provideContext(@ApplicationContext context: Context): Context = context

        @Suppress("DEPRECATION")
        @Provides
        fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
            context.getSharedPreferences(PreferenceConfig.basePreferenceName, Context.MODE_PRIVATE)
    }
}

@Module
@InstallIn(SingletonComponent::class)
abstract class HiltBaseSerializationModule {
    companion object {
        @Provides
        fun provideGson(): Gson = Gson()
    }
}
