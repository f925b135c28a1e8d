package app.wiring;

import app.injection.ViewModelFactory;

import javax.inject.Provider;

/**
 * Factory for ThemesFragment. Each get() call builds a new instance from the current values of
 * both providers; nothing is cached here.
 */
public final class BundleFactory implements dagger.internal.Factory<ThemesFragment> {
  private final Provider<app.theme2.ThemeAdapter> firstProvider;

  private final Provider<ViewModelFactory> secondProvider;

  public BundleFactory(Provider<app.theme2.ThemeAdapter> firstProvider,
      Provider<ViewModelFactory> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static BundleFactory create(Provider<app.theme2.ThemeAdapter> firstProvider,
      Provider<ViewModelFactory> secondProvider) {
    return new BundleFactory(firstProvider, secondProvider);
  }

  public static ThemesFragment provide(app.theme2.ThemeAdapter themeAdapter,
      ViewModelFactory viewModelFactory) {
    return new ThemesFragment(themeAdapter, viewModelFactory);
  }

  @Override
  public ThemesFragment get() {
    // Providers are read in constructor order, so the theme adapter is fetched before the view
    // model factory.
    return provide(firstProvider.get(), secondProvider.get());
  }
}
