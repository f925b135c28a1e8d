package app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Supplies the logger sink consumed by HttpLoggingProvider; it takes no inputs, so one shared
 * factory instance is used.
 */
public final class LoggerSinkProvider implements Factory<HttpLoggingInterceptor.Logger> {
  @Override
  public HttpLoggingInterceptor.Logger get() {
    // Each call wraps logNetwork in a new Logger, and every one of them writes to the same debug
    // log.
    return provideLoggerSink();
  }

  public static LoggerSinkProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static HttpLoggingInterceptor.Logger provideLoggerSink() {
    // Throws if the module returns a null logger.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLoggerSink());
  }

  private static final class InstanceHolder {
    private static final LoggerSinkProvider INSTANCE = new LoggerSinkProvider();
  }
}
