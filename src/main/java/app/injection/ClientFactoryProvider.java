package app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import javax.inject.Provider;

/**
 * Builds a OkHttpClient.Builder from the com.bugsnag.android.okhttp.BugsnagOkHttpPlugin interceptor binding, so InterceptorProvider must be bound
 * first.
 */
public final class ClientFactoryProvider implements Factory<OkHttpClient.Builder> {
  private final Provider<com.bugsnag.android.okhttp.BugsnagOkHttpPlugin> clientProvider;

  public ClientFactoryProvider(Provider<com.bugsnag.android.okhttp.BugsnagOkHttpPlugin> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    return provideClientFactoryBuilder(clientProvider.get());
  }

  public static ClientFactoryProvider create(Provider<com.bugsnag.android.okhttp.BugsnagOkHttpPlugin> clientProvider) {
    return new ClientFactoryProvider(clientProvider);
  }

  public static OkHttpClient.Builder provideClientFactoryBuilder(com.bugsnag.android.okhttp.BugsnagOkHttpPlugin client) {
    // A null module result throws before it reaches any consumer.
    return Preconditions.checkNotNullFromProvides(AuthSubcomponent.INSTANCE.provideHttpClientBuilder(client));
  }
}
