/*
 * Builds an ImageLoader for the Dagger graph from a Context and an OkHttpClient. The factory keeps
 * two providers, which it captures at construction. On each get() it pulls a value from each
 * provider and passes them to the static provideImageLoader. That method delegates to
 * DaggerSDKSingletonModule.Companion.provideImageLoader and rejects a null result. Unlike a
 * stateless factory, create() builds a new instance on every call because each instance is bound
 * to its own providers.
 */
package com.fenvevo.merchant.reader.di.dagger.modules;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class DaggerSDKSingletonModule_Companion_ProvideImageLoaderFactory implements Factory<ImageLoader> {
    /**
     * The providers are only queried inside get(), so the dependencies are resolved lazily at
     * request time and not when the factory is wired.
     */
    private final Provider<Context> contextProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public DaggerSDKSingletonModule_Companion_ProvideImageLoaderFactory(Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
        boolean[] probes = (boolean[]) DaggerSDKSingletonModule_Companion_ProvideImageLoaderFactoryProbes.get();
        probes[0] = true;
        this.contextProvider = contextProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        probes[1] = true;
    }

    public static DaggerSDKSingletonModule_Companion_ProvideImageLoaderFactory create(Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
        boolean[] probes = (boolean[]) DaggerSDKSingletonModule_Companion_ProvideImageLoaderFactoryProbes.get();
        DaggerSDKSingletonModule_Companion_ProvideImageLoaderFactory daggerSDKSingletonModule_Companion_ProvideImageLoaderFactory = new DaggerSDKSingletonModule_Companion_ProvideImageLoaderFactory(contextProvider, okHttpClientProvider);
        probes[2] = true;
        return daggerSDKSingletonModule_Companion_ProvideImageLoaderFactory;
    }

    /**
     * This static entry is for callers that already hold concrete values. The arguments are passed
     * through unchecked, and only a null return from the module triggers a NullPointerException.
     */
    public static ImageLoader provideImageLoader(Context context, OkHttpClient okHttpClient) {
        boolean[] probes = (boolean[]) DaggerSDKSingletonModule_Companion_ProvideImageLoaderFactoryProbes.get();
        ImageLoader imageLoader = Preconditions.checkNotNullFromProvides(DaggerSDKSingletonModule.Companion.provideImageLoader(context, okHttpClient));
        probes[3] = true;
        return imageLoader;
    }

    @Override
    public ImageLoader get() {
        boolean[] probes = (boolean[]) DaggerSDKSingletonModule_Companion_ProvideImageLoaderFactoryProbes.get();
        probes[4] = true;
        // Java evaluates arguments left to right, so the Context provider is queried before the
        // OkHttpClient provider. Both are queried again on every get(), and nothing is cached
        // here.
        ImageLoader provideImageLoader = provideImageLoader(this.contextProvider.get(), this.okHttpClientProvider.get());
        probes[5] = true;
        return provideImageLoader;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        // Fetches this class's JaCoCo probe array, sized for 8 probes under this class's id and
        // name.
        return Offline.getProbes(2507108077281684589L, "com/fenvevo/merchant/reader/di/dagger/modules/DaggerSDKSingletonModule_Companion_ProvideImageLoaderFactory", 8);
    }
}
