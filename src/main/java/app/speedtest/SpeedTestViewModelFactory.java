/*
 * A Dagger Factory that builds a new SpeedTestViewModel on each get from an Application and a
 * RemoteRepository. create wraps the two providers. provideSpeedTestViewModel is the plain
 * constructor call that get goes through.
 */
package app.speedtest;

import android.app.Application;

import app.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpeedTestViewModelFactory implements Factory<SpeedTestViewModel> {
    private final Provider<Application> applicationProvider;
    private final Provider<RemoteRepository> remoteRepositoryProvider;

    public SpeedTestViewModelFactory(Provider<Application> applicationProvider, Provider<RemoteRepository> remoteRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.remoteRepositoryProvider = remoteRepositoryProvider;
    }

    public static SpeedTestViewModelFactory create(Provider<Application> applicationProvider, Provider<RemoteRepository> remoteRepositoryProvider) {
        return new SpeedTestViewModelFactory(applicationProvider, remoteRepositoryProvider);
    }

    public static SpeedTestViewModel provideSpeedTestViewModel(Application application, RemoteRepository remoteRepository) {
        return new SpeedTestViewModel(application, remoteRepository);
    }

    @Override // javax.inject.Provider
    public SpeedTestViewModel get() {
        // Both providers are asked on every call, in that order, so their scopes decide whether
        // instances are shared.
        return provideSpeedTestViewModel(this.applicationProvider.get(), this.remoteRepositoryProvider.get());
    }
}
