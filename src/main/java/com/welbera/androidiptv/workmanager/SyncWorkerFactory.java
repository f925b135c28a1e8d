/*
 * Dagger factory that builds a SyncWorker.Factory from a SyncRepository and a Settings instance.
 * The constructor and create store only the two providers. Each call to get queries both providers
 * and passes the results to newInstance, repository first and settings second, so every call
 * returns a new SyncWorker.Factory built from whatever the providers supply at that moment.
 */
package com.welbera.androidiptv.workmanager;

import app.core.Settings;

import app.repository.SyncRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncWorkerFactory implements Factory<SyncWorker.Factory> {
  private final Provider<SyncRepository> repositoryProvider;

  private final Provider<Settings> preferencesProvider;

  public SyncWorkerFactory(Provider<SyncRepository> repositoryProvider,
      Provider<Settings> preferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static SyncWorkerFactory create(Provider<SyncRepository> repositoryProvider,
      Provider<Settings> preferencesProvider) {
    return new SyncWorkerFactory(repositoryProvider, preferencesProvider);
  }

  public static SyncWorker.Factory newInstance(SyncRepository repository, Settings preferences) {
    return new SyncWorker.Factory(repository, preferences);
  }

  @Override
  public SyncWorker.Factory get() {
    return newInstance(repositoryProvider.get(), preferencesProvider.get());
  }
}
