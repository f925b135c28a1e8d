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

public final class SourceFactory implements Factory<ApiService> {
    private final Provider<OkHttpClient> apiProvider;
    private final Provider<DecryptingInterceptor> cacheProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<DebugConfig> sessionProvider;
    private final Provider<HttpUrl> retrofitProvider

            ;

    /**
     * The HttpUrl comes first, although its field is declared last. create, get and
     * provideApiService all use this same position order.
     */
    public SourceFactory(Provider<HttpUrl> retPrvider, Provider<OkHttpClient> apiProvider, Provider<DecryptingInterceptor> provider3, Provider<Gson> gsonProvider, Provider<DebugConfig> sessionProvider) {
        this.retrofitProvider = retPrvider;
        this.apiProvider = apiProvider;
        this.cacheProvider = provider3;
        this.gsonProvider = gsonProvider;
        this.sessionProvider = sessionProvider;
    }

    public static SourceFactory create(Provider<HttpUrl> provider, Provider<OkHttpClient> provider2, Provider<DecryptingInterceptor> provider3, Provider<Gson> provider4, Provider<DebugConfig> provider5) {
        return new SourceFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static ApiService provideSource(HttpUrl retrofit, OkHttpClient client, DecryptingInterceptor factory, Gson gson, DebugConfig config) {
        // Dagger's precondition throws if the module returns null instead of passing null on to
        // callers.
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApiService(retrofit, client, factory, gson, config));
    }

    @Override // javax.inject.Provider
    public ApiService get() {
        // All five providers are read on every call, in the order provideApiService expects.
        return provideSource(this.retrofitProvider.get(), this.apiProvider.get(), this.cacheProvider.get(), this.gsonProvider.get(), this.sessionProvider.get());
    }
}
