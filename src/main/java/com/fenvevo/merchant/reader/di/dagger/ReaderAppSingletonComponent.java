package com.fenvevo.merchant.reader.di.dagger;

import android.content.Context;

import javax.inject.Singleton;

import dagger.BindsInstance;
import dagger.Component;

/** The graph of the reader module inside a Hilt app: shared objects come from ReaderEntryPoint. */
@Singleton
@Component(dependencies = ReaderEntryPoint.class)
public interface ReaderAppSingletonComponent extends ReaderComponent {

    @Component.Factory
    interface Factory {
        ReaderAppSingletonComponent create(@BindsInstance Context context, ReaderEntryPoint readerEntryPoint);
    }
}
