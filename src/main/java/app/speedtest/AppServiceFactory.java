package app.speedtest;

import android.app.Application;

import app.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppServiceFactory implements Factory<SpeedTestViewModel> {
    private final Provider<Application> applicationProvider;
    private final Provider<RemoteRepository> configProvider;

    /**
     * The application provider comes first and the repository second; create and get keep this
     * order to match the SpeedTestViewModel constructor.
     */
    public AppServiceFactory(Provider<Application> provider, Provider<RemoteRepository> provider2) {
        this.applicationProvider = provider;
        this.configProvider = provider2;
    }

    public static AppServiceFactory create(Provider<Application> provider, Provider<RemoteRepository> provider2) {
        return new AppServiceFactory(provider, provider2);
    }

    public static SpeedTestViewModel provideAppService(Application application, RemoteRepository remoteRepository) {
        return new SpeedTestViewModel(application, remoteRepository);
    }

    @Override // javax.inject.Provider
    public SpeedTestViewModel get() {
        // Both providers are read on every call, and each call builds a new SpeedTestViewModel.
        return provideAppService(this.applicationProvider.get(), this.configProvider.get());
    }
}
