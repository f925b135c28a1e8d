package com.welbera.androidiptv.workmanager;

import app.core.Settings;

import app.repository.SyncRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a SyncWorker.Factory; the sync repository and settings providers are both read anew on
 * every get call.
 */
public final class SyncWorkerFactory implements d_2<SyncWorker.Factory> {
  private final a_2<SyncRepository> repositoryProvider;

  private final a_2<Settings> preferencesProvider;

  public SyncWorkerFactory(a_2<SyncRepository> repositoryProvider,
      a_2<Settings> preferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static SyncWorkerFactory create(a_2<SyncRepository> repositoryProvider,
      a_2<Settings> preferencesProvider) {
    return new SyncWorkerFactory(repositoryProvider, preferencesProvider);
  }

  /**
   * Repository comes first and settings second, as the factory constructor expects.
   */
  public static SyncWorker.Factory newInstance(SyncRepository repository, Settings preferences) {
    return new SyncWorker.Factory(repository, preferences);
  }

  @Override
  public SyncWorker.Factory get() {
    return newInstance(repositoryProvider.get(), preferencesProvider.get());
  }
}
