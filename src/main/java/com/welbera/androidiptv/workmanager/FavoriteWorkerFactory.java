package com.welbera.androidiptv.workmanager;

import app.core.Settings;

import app.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a FavoriteWorker.Factory from two providers; both are read on every get, so each call
 * may see fresh repository and settings instances.
 */
public final class FavoriteWorkerFactory implements d_2<FavoriteWorker.Factory> {
  private final a_2<RemoteRepository> repositoryProvider;

  private final a_2<Settings> preferencesProvider;

  public FavoriteWorkerFactory(a_2<RemoteRepository> repositoryProvider,
      a_2<Settings> preferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static FavoriteWorkerFactory create(a_2<RemoteRepository> repositoryProvider,
      a_2<Settings> preferencesProvider) {
    return new FavoriteWorkerFactory(repositoryProvider, preferencesProvider);
  }

  /**
   * Argument order is repository first, then settings, matching the factory constructor.
   */
  public static FavoriteWorker.Factory newInstance(RemoteRepository repository,
      Settings preferences) {
    return new FavoriteWorker.Factory(repository, preferences);
  }

  @Override
  public FavoriteWorker.Factory get() {
    return newInstance(repositoryProvider.get(), preferencesProvider.get());
  }
}
