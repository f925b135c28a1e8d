package modules;

import app.network.AuthInterceptor;

import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

/**
 * Nothing is cached here, so every get builds a separate OkHttpClient. Sharing one client needs a
 * scoped Provider around this factory.
 */
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
    private final Provider<OkHttpClient.Builder> builderProvider;
    private final Provider<HttpLoggingInterceptor> loggingProvider;
    private final Provider<AuthInterceptor> authInterceptorProvider;

    /**
     * The parameter order differs from the field declaration order: AuthInterceptor, HttpLoggingInterceptor, then
     * builder.
     */
    public OkHttpClientFactory(Provider<AuthInterceptor> authInterceptorProvider, Provider<HttpLoggingInterceptor> loggingProvider, Provider<OkHttpClient.Builder> builderProvider) {
        this.authInterceptorProvider = authInterceptorProvider;
        this.loggingProvider = loggingProvider;
        this.builderProvider = builderProvider;
    }

    /**
     * Takes the same arguments, in the same order, as the constructor.
     */
    public static OkHttpClientFactory create(Provider<AuthInterceptor> authInterceptorProvider, Provider<HttpLoggingInterceptor> loggingProvider, Provider<OkHttpClient.Builder> builderProvider) {
        return new OkHttpClientFactory(authInterceptorProvider, loggingProvider, builderProvider);
    }

    /**
     * Lets callers that already hold the three values build a client without a factory instance.
     */
    public static OkHttpClient provideOkHttpClient(AuthInterceptor authInterceptor, HttpLoggingInterceptor logging, OkHttpClient.Builder builder) {
        // Throws rather than returning null if the module yields no OkHttpClient.
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(authInterceptor, logging, builder));
    }

    @Override // javax.inject.Provider
    public OkHttpClient get() {
        // Providers are read in the same order that provideOkHttpClient takes them; each get asks
        // them again.
        return provideOkHttpClient(this.authInterceptorProvider.get(), this.loggingProvider.get(), this.builderProvider.get());
    }
}
