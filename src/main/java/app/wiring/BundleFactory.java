package app.wiring;

import app.injection.ViewModelFactory;

import javax.inject.Provider;

/**
 * Factory for ChannelNavigation. Each get() call builds a new instance from the current values of
 * both providers; nothing is cached here.
 */
public final class BundleFactory implements dagger.internal.Factory<ChannelNavigation> {
  private final a_2<app.theme2.ThemeAdapter> firstProvider;

  private final a_2<ViewModelFactory> secondProvider;

  public BundleFactory(a_2<app.theme2.ThemeAdapter> firstProvider,
      a_2<ViewModelFactory> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static BundleFactory create(a_2<app.theme2.ThemeAdapter> firstProvider,
      a_2<ViewModelFactory> secondProvider) {
    return new BundleFactory(firstProvider, secondProvider);
  }

  public static ChannelNavigation provide(app.theme2.ThemeAdapter themeAdapter,
      ViewModelFactory viewModelFactory) {
    return new ChannelNavigation(themeAdapter, viewModelFactory);
  }

  @Override
  public ChannelNavigation get() {
    // Providers are read in constructor order, so the theme adapter is fetched before the view
    // model factory.
    return provide(firstProvider.get(), secondProvider.get());
  }
}
