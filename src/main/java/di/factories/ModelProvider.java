package di.factories;

import app.navigationmenu.NavigationMenuAdapter;
import app.injection.ViewModelFactory;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a Model from the ViewModelFactory and the app.factory Repository; both are resolved on
 * every get().
 */
public final class ModelProvider implements Factory<Model> {
  private final Provider<ViewModelFactory> factoryProvider;

  private final Provider<NavigationMenuAdapter> repositoryProvider;

  public ModelProvider(Provider<ViewModelFactory> factoryProvider,
      Provider<NavigationMenuAdapter> repositoryProvider) {
    this.factoryProvider = factoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Model get() {
    // Both dependencies are fetched at call time, so unscoped bindings give fresh instances each
    // time.
    return provideModel(factoryProvider.get(), repositoryProvider.get());
  }

  public static ModelProvider create(Provider<ViewModelFactory> factoryProvider,
      Provider<NavigationMenuAdapter> repositoryProvider) {
    return new ModelProvider(factoryProvider, repositoryProvider);
  }

  public static Model provideModel(ViewModelFactory factory, NavigationMenuAdapter repository) {
    // Constructed directly; the argument order must match Model's constructor.
    return new Model(factory, repository);
  }
}
