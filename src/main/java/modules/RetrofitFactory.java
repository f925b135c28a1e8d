package modules;

import app.network.AuthInterceptor;

import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class RetrofitFactory implements Factory<OkHttpClient> {
    private final Provider<OkHttpClient.Builder> builderProvider;
    private final Provider<HttpLoggingInterceptor> converterProvider;
    private final Provider<AuthInterceptor> httpProvider;

    /**
     * The parameter order differs from the field declaration order: AuthInterceptor, HttpLoggingInterceptor, then
     * builder.
     */
    public RetrofitFactory(Provider<AuthInterceptor> provider, Provider<HttpLoggingInterceptor> provider2, Provider<OkHttpClient.Builder> provider3) {
        this.httpProvider = provider;
        this.converterProvider = provider2;
        this.builderProvider = provider3;
    }

    public static RetrofitFactory create(Provider<AuthInterceptor> provider, Provider<HttpLoggingInterceptor> provider2, Provider<OkHttpClient.Builder> provider3) {
        return new RetrofitFactory(provider, provider2, provider3);
    }

    public static OkHttpClient provideRetrofit(AuthInterceptor authInterceptor, HttpLoggingInterceptor client, OkHttpClient.Builder clientFactoryBuilder) {
        // Throws rather than returning null if the module yields no OkHttpClient.
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideClientFactory(authInterceptor, client, clientFactoryBuilder));
    }

    @Override // javax.inject.Provider
    public OkHttpClient get() {
        // Providers are read in the same order that provideClientFactory takes them; each get asks
        // them again.
        return provideRetrofit(this.httpProvider.get(), this.converterProvider.get(), this.builderProvider.get());
    }
}
