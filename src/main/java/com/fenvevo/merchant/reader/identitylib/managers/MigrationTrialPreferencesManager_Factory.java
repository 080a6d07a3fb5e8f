/*
 * Supplies MigrationTrialPreferencesManager objects to Dagger from a Context provider and a Gson
 * provider, which get() reads and passes on to newInstance. create builds the factory from both
 * providers; newInstance takes ready values directly.
 */
package com.fenvevo.merchant.reader.identitylib.managers;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MigrationTrialPreferencesManager_Factory implements Factory<MigrationTrialPreferencesManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public MigrationTrialPreferencesManager_Factory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MigrationTrialPreferencesManager get() {
    // Context is read before Gson, matching the constructor order, and each call yields a new
    // manager because nothing is kept between calls.
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static MigrationTrialPreferencesManager_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new MigrationTrialPreferencesManager_Factory(contextProvider, gsonProvider);
  }

  public static MigrationTrialPreferencesManager newInstance(Context context, Gson gson) {
    return new MigrationTrialPreferencesManager(context, gson);
  }
}
