package app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Turns the builder binding into the client, so it depends on ClientBuilderProvider being bound.
 */
public final class ClientProvider implements Factory<HttpLoggingInterceptor> {
  private final Provider<HttpLoggingInterceptor.Logger> builderProvider;

  public ClientProvider(Provider<HttpLoggingInterceptor.Logger> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideClient(builderProvider.get());
  }

  public static ClientProvider create(Provider<HttpLoggingInterceptor.Logger> builderProvider) {
    return new ClientProvider(builderProvider);
  }

  public static HttpLoggingInterceptor provideClient(HttpLoggingInterceptor.Logger builder) {
    // The module builds the client from the given builder; a null result throws here.
    return Preconditions.checkNotNullFromProvides(AuthSubcomponent.INSTANCE.provideHttpLogging(builder));
  }
}
