/*
 * Dagger factory that builds a FavoriteWorker.Factory from a RemoteRepository and a Settings
 * instance. Both providers are stored by create and the constructor and are only queried inside
 * get, which reads the repository first and the settings second and passes them to newInstance in
 * that order. Every call to get yields a new FavoriteWorker.Factory.
 */
package com.welbera.androidiptv.workmanager;

import app.core.Settings;

import app.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteWorkerFactory implements Factory<FavoriteWorker.Factory> {
  private final Provider<RemoteRepository> repositoryProvider;

  private final Provider<Settings> preferencesProvider;

  public FavoriteWorkerFactory(Provider<RemoteRepository> repositoryProvider,
      Provider<Settings> preferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static FavoriteWorkerFactory create(Provider<RemoteRepository> repositoryProvider,
      Provider<Settings> preferencesProvider) {
    return new FavoriteWorkerFactory(repositoryProvider, preferencesProvider);
  }

  public static FavoriteWorker.Factory newInstance(RemoteRepository repository,
      Settings preferences) {
    return new FavoriteWorker.Factory(repository, preferences);
  }

  @Override
  public FavoriteWorker.Factory get() {
    // The argument order must match newInstance, which takes the repository before the settings.
    return newInstance(repositoryProvider.get(), preferencesProvider.get());
  }
}
