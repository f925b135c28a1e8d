package app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Supplies the client builder consumed by ClientProvider; it takes no inputs, so one shared
 * factory instance is used.
 */
public final class ClientBuilderProvider implements Factory<HttpLoggingInterceptor.Logger> {
  @Override
  public HttpLoggingInterceptor.Logger get() {
    return provideClientBuilder();
  }

  public static ClientBuilderProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static HttpLoggingInterceptor.Logger provideClientBuilder() {
    // Throws if the module returns a null builder.
    return Preconditions.checkNotNullFromProvides(AuthSubcomponent.INSTANCE.provideLoggerSink());
  }

  private static final class InstanceHolder {
    private static final ClientBuilderProvider INSTANCE = new ClientBuilderProvider();
  }
}
