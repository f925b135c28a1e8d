/*
 * Dagger factory that builds a ConfigWorker.Factory around an AppRepository. Each call to get
 * takes the current repository from the provider and passes it to newInstance, so every call
 * returns a new ConfigWorker.Factory instance.
 */
package com.welbera.androidiptv.workmanager;

import app.repository.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigWorkerFactory implements Factory<ConfigWorker.Factory> {
  private final Provider<AppRepository> provider;

  public ConfigWorkerFactory(Provider<AppRepository> provider) {
    this.provider = provider;
  }

  public static ConfigWorkerFactory create(Provider<AppRepository> provider) {
    return new ConfigWorkerFactory(provider);
  }

  public static ConfigWorker.Factory newInstance(AppRepository appRepository) {
    return new ConfigWorker.Factory(appRepository);
  }

  @Override
  public ConfigWorker.Factory get() {
    // The repository is taken from the provider here, on every call, not when this factory is
    // constructed.
    return newInstance(provider.get());
  }
}
