/*
 * Builds AppsFragment instances for injection: it holds providers for an AppItemAdapter and a
 * ViewModelFactory, and get() takes one value from each and passes them to the AppsFragment
 * constructor in that order.
 */
package main.apps;

import app.injection.ViewModelFactory;
import app.poster.AppItemAdapter;

import javax.inject.Provider;

public final class AppsFragmentFactory implements dagger.internal.Factory<AppsFragment> {
  private final Provider<AppItemAdapter> cacheProvider;

  private final Provider<ViewModelFactory> configProvider;

  public AppsFragmentFactory(Provider<AppItemAdapter> cacheProvider,
      Provider<ViewModelFactory> configProvider) {
    this.cacheProvider = cacheProvider;
    this.configProvider = configProvider;
  }

  public static AppsFragmentFactory create(Provider<AppItemAdapter> cacheProvider,
      Provider<ViewModelFactory> configProvider) {
    return new AppsFragmentFactory(cacheProvider, configProvider);
  }

  public static AppsFragment newInstance(AppItemAdapter cache, ViewModelFactory config) {
    return new AppsFragment(cache, config);
  }

  /**
   * Nothing is cached, so every call constructs a new fragment.
   */
  @Override
  public AppsFragment get() {
    return newInstance(cacheProvider.get(), configProvider.get());
  }
}
