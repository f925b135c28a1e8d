package app.speedtest;

import app.injection.ViewModelFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientFactory implements Factory<SpeedTestFragment> {
    private final Provider<ViewModelFactory> provider;

    public ClientFactory(Provider<ViewModelFactory> provider) {
        this.provider = provider;
    }

    public static ClientFactory create(Provider<ViewModelFactory> provider) {
        return new ClientFactory(provider);
    }

    /**
     * Builds a new fragment on every call.
     */
    public static SpeedTestFragment provideClient(ViewModelFactory viewModelFactory) {
        return new SpeedTestFragment(viewModelFactory);
    }

    @Override // javax.inject.Provider
    public SpeedTestFragment get() {
        // The ViewModelFactory is read from the provider at each get, not at construction.
        return provideClient(this.provider.get());
    }
}
