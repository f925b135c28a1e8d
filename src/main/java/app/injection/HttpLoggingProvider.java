package app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Turns the logger binding into the logging interceptor, so it depends on LoggerSinkProvider being
 * bound.
 */
public final class HttpLoggingProvider implements Factory<HttpLoggingInterceptor> {
  private final Provider<HttpLoggingInterceptor.Logger> loggerProvider;

  public HttpLoggingProvider(Provider<HttpLoggingInterceptor.Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // Each get() makes a new interceptor over the logger from the provider. The BASIC level and
    // the header redaction are set in AppModule.
    return provideHttpLogging(loggerProvider.get());
  }

  public static HttpLoggingProvider create(Provider<HttpLoggingInterceptor.Logger> loggerProvider) {
    return new HttpLoggingProvider(loggerProvider);
  }

  public static HttpLoggingInterceptor provideHttpLogging(HttpLoggingInterceptor.Logger logger) {
    // The module builds the interceptor from the given logger; a null result throws here.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideHttpLogging(logger));
  }
}
