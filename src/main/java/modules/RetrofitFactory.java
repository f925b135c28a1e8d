package modules;

import app.network.AuthInterceptor;

import client.Client;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import http.ClientFactory;

import javax.inject.Provider;

public final class RetrofitFactory implements Factory<ClientFactory> {
    private final Provider<ClientFactory.ClientFactoryBuilder> builderProvider;
    private final Provider<Client> converterProvider;
    private final Provider<AuthInterceptor> httpProvider;

    /**
     * The parameter order differs from the field declaration order: AuthInterceptor, Client, then
     * builder.
     */
    public RetrofitFactory(Provider<AuthInterceptor> provider, Provider<Client> provider2, Provider<ClientFactory.ClientFactoryBuilder> provider3) {
        this.httpProvider = provider;
        this.converterProvider = provider2;
        this.builderProvider = provider3;
    }

    public static RetrofitFactory create(Provider<AuthInterceptor> provider, Provider<Client> provider2, Provider<ClientFactory.ClientFactoryBuilder> provider3) {
        return new RetrofitFactory(provider, provider2, provider3);
    }

    public static ClientFactory provideRetrofit(AuthInterceptor authInterceptor, Client client, ClientFactory.ClientFactoryBuilder clientFactoryBuilder) {
        // Throws rather than returning null if the module yields no ClientFactory.
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideClientFactory(authInterceptor, client, clientFactoryBuilder));
    }

    @Override // javax.inject.Provider
    public ClientFactory get() {
        // Providers are read in the same order that provideClientFactory takes them; each get asks
        // them again.
        return provideRetrofit(this.httpProvider.get(), this.converterProvider.get(), this.builderProvider.get());
    }
}
