/*
 * Supplies ThemesFragment instances to the dependency graph. create and the constructor only store
 * the two providers; get pulls one value from each and hands them to provide, which calls the
 * fragment's constructor directly.
 */
package app.wiring;

import app.injection.ViewModelFactory;

import javax.inject.Provider;

/**
 * Factory for ThemesFragment. Each get() call builds a new instance from the current values of
 * both providers; nothing is cached here.
 */
public final class ThemesFragmentFactory implements dagger.internal.Factory<ThemesFragment> {
  private final Provider<app.theme2.ThemeAdapter> themeAdapterProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ThemesFragmentFactory(Provider<app.theme2.ThemeAdapter> themeAdapterProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.themeAdapterProvider = themeAdapterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static ThemesFragmentFactory create(Provider<app.theme2.ThemeAdapter> themeAdapterProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ThemesFragmentFactory(themeAdapterProvider, viewModelFactoryProvider);
  }

  /**
   * Builds the fragment from values already at hand; get routes through here so construction lives
   * in one place.
   */
  public static ThemesFragment provide(app.theme2.ThemeAdapter themeAdapter,
      ViewModelFactory viewModelFactory) {
    return new ThemesFragment(themeAdapter, viewModelFactory);
  }

  @Override
  public ThemesFragment get() {
    // Each provider is read once per call, adapter first.
    return provide(themeAdapterProvider.get(), viewModelFactoryProvider.get());
  }
}
