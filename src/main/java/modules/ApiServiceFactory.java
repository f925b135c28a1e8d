/*
 * Supplies the Retrofit ApiService to Dagger by delegating to NetworkModule.provideApiService. The
 * five providers are stored at construction and read only in get, which passes the base URL,
 * client, decrypting interceptor, Gson and debug config to the static provideApiService. That
 * static method returns the module's service after a non-null check, so code holding ready values
 * can use it without a factory.
 */
package modules;

import com.google.gson.Gson;

import app.network.ApiService;
import app.network.DecryptingInterceptor;

import app.session.DebugConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;
import okhttp3.HttpUrl;

import javax.inject.Provider;

public final class ApiServiceFactory implements Factory<ApiService> {
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<DecryptingInterceptor> decryptingInterceptorProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<DebugConfig> debugConfigProvider;
    private final Provider<HttpUrl> baseUrlProvider;

    /**
     * The HttpUrl comes first, although its field is declared last. create, get and
     * provideApiService all use this same position order.
     */
    public ApiServiceFactory(Provider<HttpUrl> baseUrlProvider, Provider<OkHttpClient> clientProvider, Provider<DecryptingInterceptor> decryptingInterceptorProvider, Provider<Gson> gsonProvider, Provider<DebugConfig> debugConfigProvider) {
        this.baseUrlProvider = baseUrlProvider;
        this.clientProvider = clientProvider;
        this.decryptingInterceptorProvider = decryptingInterceptorProvider;
        this.gsonProvider = gsonProvider;
        this.debugConfigProvider = debugConfigProvider;
    }

    public static ApiServiceFactory create(Provider<HttpUrl> baseUrlProvider, Provider<OkHttpClient> clientProvider, Provider<DecryptingInterceptor> decryptingInterceptorProvider, Provider<Gson> gsonProvider, Provider<DebugConfig> debugConfigProvider) {
        return new ApiServiceFactory(baseUrlProvider, clientProvider, decryptingInterceptorProvider, gsonProvider, debugConfigProvider);
    }

    public static ApiService provideApiService(HttpUrl baseUrl, OkHttpClient client, DecryptingInterceptor decrypting, Gson gson, DebugConfig debug) {
        // checkNotNullFromProvides throws if the module hands back null, so a missing service
        // fails here at injection rather than later at first use.
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApiService(baseUrl, client, decrypting, gson, debug));
    }

    @Override // javax.inject.Provider
    public ApiService get() {
        // Every get builds a new Retrofit service over a derived client; the injected OkHttpClient
        // is left unaltered because NetworkModule adds the decrypting interceptor on
        // client.newBuilder().
        return provideApiService(this.baseUrlProvider.get(), this.clientProvider.get(), this.decryptingInterceptorProvider.get(), this.gsonProvider.get(), this.debugConfigProvider.get());
    }
}
