/*
 * Follows the shape of a Dagger factory: create wraps two providers, and each get resolves both
 * and passes them to the static provideCatchupDaysFragment, which constructs a new fragment. The
 * component's pane map uses it with a constant view-model-factory provider and an adapter
 * constructor reference, so every pane request gets a fresh adapter.
 */
package di.factories;

import app.navigationmenu.NavigationMenuAdapter;
import app.injection.ViewModelFactory;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a CatchupDaysFragment from the ViewModelFactory and the navigation menu adapter; both are
 * resolved on every get().
 */
public final class CatchupDaysFragmentFactory implements Factory<CatchupDaysFragment> {
  /**
   * Kept as providers so that each get can receive a new adapter rather than one fixed at
   * construction.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<NavigationMenuAdapter> adapterProvider;

  public CatchupDaysFragmentFactory(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<NavigationMenuAdapter> adapterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public CatchupDaysFragment get() {
    return provideCatchupDaysFragment(viewModelFactoryProvider.get(), adapterProvider.get());
  }

  public static CatchupDaysFragmentFactory create(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<NavigationMenuAdapter> adapterProvider) {
    return new CatchupDaysFragmentFactory(viewModelFactoryProvider, adapterProvider);
  }

  public static CatchupDaysFragment provideCatchupDaysFragment(ViewModelFactory factory, NavigationMenuAdapter adapter) {
    // Constructed directly; the argument order must match CatchupDaysFragment's constructor.
    return new CatchupDaysFragment(factory, adapter);
  }
}
