package app.network;

import dagger.internal.Factory;

/**
 * Despite its name, this class provides the AuthInterceptor; it has no inputs, so one shared
 * factory instance is used.
 */
public final class ApiServiceFactoryProvider implements Factory<AuthInterceptor> {
  @Override
  public AuthInterceptor get() {
    return provideAuthInterceptor();
  }

  public static ApiServiceFactoryProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static AuthInterceptor provideAuthInterceptor() {
    // A new interceptor per call.
    return new AuthInterceptor();
  }

  private static final class InstanceHolder {
    private static final ApiServiceFactoryProvider INSTANCE = new ApiServiceFactoryProvider();
  }
}
