/*
 * Dagger factory that builds an ExternalPlayerWorker.Factory around an AppRepository. Each call to
 * get asks the provider for a repository and hands it to newInstance, which creates a new
 * ExternalPlayerWorker.Factory every time; create and the constructor only store the provider.
 */
package com.welbera.androidiptv.workmanager;

import app.repository.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalPlayerWorkerFactory implements Factory<ExternalPlayerWorker.Factory> {
  private final Provider<AppRepository> provider;

  public ExternalPlayerWorkerFactory(Provider<AppRepository> provider) {
    this.provider = provider;
  }

  public static ExternalPlayerWorkerFactory create(Provider<AppRepository> provider) {
    return new ExternalPlayerWorkerFactory(provider);
  }

  public static ExternalPlayerWorker.Factory newInstance(AppRepository appRepository) {
    return new ExternalPlayerWorker.Factory(appRepository);
  }

  @Override
  public ExternalPlayerWorker.Factory get() {
    return newInstance(provider.get());
  }
}
