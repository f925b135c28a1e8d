package main.menu;

import app.factory.Repository;
import app.injection.ViewModelFactory;

import inject.Provider;

/**
 * Each get() builds a new MenuFragment. Both providers are queried on every call, ViewModelFactory
 * first, matching the MenuFragment constructor.
 */
public final class CatalogRepositoryFactory implements di.Factory<MenuFragment> {
  private final Provider<ViewModelFactory> catalogProvider;

  private final Provider<Repository> repositoryProvider;

  public CatalogRepositoryFactory(Provider<ViewModelFactory> catalogProvider,
      Provider<Repository> repositoryProvider) {
    this.catalogProvider = catalogProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static CatalogRepositoryFactory create(Provider<ViewModelFactory> catalogProvider,
      Provider<Repository> repositoryProvider) {
    return new CatalogRepositoryFactory(catalogProvider, repositoryProvider);
  }

  public static MenuFragment newInstance(ViewModelFactory catalog, Repository repository) {
    return new MenuFragment(catalog, repository);
  }

  @Override
  public MenuFragment get() {
    return newInstance(catalogProvider.get(), repositoryProvider.get());
  }
}
