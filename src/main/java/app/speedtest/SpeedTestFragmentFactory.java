/*
 * A Dagger Factory that builds a new SpeedTestFragment on each get, with the ViewModelFactory its
 * provider returns at that moment. create wraps a provider, and get goes through
 * provideSpeedTestFragment.
 */
package app.speedtest;

import app.injection.ViewModelFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpeedTestFragmentFactory implements Factory<SpeedTestFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public SpeedTestFragmentFactory(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static SpeedTestFragmentFactory create(Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new SpeedTestFragmentFactory(viewModelFactoryProvider);
    }

    public static SpeedTestFragment provideSpeedTestFragment(ViewModelFactory viewModelFactory) {
        return new SpeedTestFragment(viewModelFactory);
    }

    @Override // javax.inject.Provider
    public SpeedTestFragment get() {
        // The provider is asked on every call, so its scope decides whether fragments share one
        // ViewModelFactory.
        return provideSpeedTestFragment(this.viewModelFactoryProvider.get());
    }
}
