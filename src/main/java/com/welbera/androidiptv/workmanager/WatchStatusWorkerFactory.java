/*
 * Dagger factory that builds a WatchStatusWorker.Factory around a RemoteRepository. create and the
 * constructor keep only the provider. Each call to get asks it for a repository and wraps that in
 * a new WatchStatusWorker.Factory through newInstance, so no instance is cached between calls.
 */
package com.welbera.androidiptv.workmanager;

import app.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchStatusWorkerFactory implements Factory<WatchStatusWorker.Factory> {
  private final Provider<RemoteRepository> repositoryProvider;

  public WatchStatusWorkerFactory(Provider<RemoteRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static WatchStatusWorkerFactory create(Provider<RemoteRepository> repositoryProvider) {
    return new WatchStatusWorkerFactory(repositoryProvider);
  }

  public static WatchStatusWorker.Factory newInstance(RemoteRepository repository) {
    return new WatchStatusWorker.Factory(repository);
  }

  @Override
  public WatchStatusWorker.Factory get() {
    return newInstance(repositoryProvider.get());
  }
}
