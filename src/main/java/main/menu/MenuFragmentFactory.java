/*
 * Builds MenuFragment instances for injection from two providers, a ViewModelFactory and a
 * NavigationMenuAdapter, and get() reads one value from each on every call.
 */
package main.menu;

import app.navigationmenu.NavigationMenuAdapter;
import app.injection.ViewModelFactory;

import javax.inject.Provider;

public final class MenuFragmentFactory implements dagger.internal.Factory<MenuFragment> {
  private final Provider<ViewModelFactory> catalogProvider;

  private final Provider<NavigationMenuAdapter> repositoryProvider;

  public MenuFragmentFactory(Provider<ViewModelFactory> catalogProvider,
      Provider<NavigationMenuAdapter> repositoryProvider) {
    this.catalogProvider = catalogProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MenuFragmentFactory create(Provider<ViewModelFactory> catalogProvider,
      Provider<NavigationMenuAdapter> repositoryProvider) {
    return new MenuFragmentFactory(catalogProvider, repositoryProvider);
  }

  /**
   * Argument order matches the MenuFragment constructor, the ViewModelFactory first and then the
   * adapter; being static, it builds a fragment without any factory instance.
   */
  public static MenuFragment newInstance(ViewModelFactory catalog, NavigationMenuAdapter repository) {
    return new MenuFragment(catalog, repository);
  }

  @Override
  public MenuFragment get() {
    return newInstance(catalogProvider.get(), repositoryProvider.get());
  }
}
