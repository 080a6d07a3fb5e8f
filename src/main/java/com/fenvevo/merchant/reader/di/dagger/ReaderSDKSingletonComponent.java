package com.fenvevo.merchant.reader.di.dagger;

import android.content.Context;

import com.fenvevo.merchant.reader.di.dagger.modules.DaggerSDKSingletonModule;
import com.fenvevo.merchant.reader.di.dagger.modules.stubs.DaggerSDKAnalyticsStubModule;

import javax.inject.Singleton;

import dagger.BindsInstance;
import dagger.Component;

/** The graph of the reader module running as the SDK inside another app. */
@Singleton
@Component(modules = {DaggerSDKSingletonModule.class, DaggerSDKAnalyticsStubModule.class})
public interface ReaderSDKSingletonComponent extends ReaderComponent {

    @Component.Factory
    interface Factory {
        ReaderSDKSingletonComponent create(@BindsInstance Context context);
    }
}
