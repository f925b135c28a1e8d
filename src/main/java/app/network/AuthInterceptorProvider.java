package app.network;

import dagger.internal.Factory;

/**
 * Provides the AuthInterceptor; it has no inputs, so one shared
 * factory instance is used.
 */
public final class AuthInterceptorProvider implements Factory<AuthInterceptor> {
  @Override
  public AuthInterceptor get() {
    return provideAuthInterceptor();
  }

  /**
   * Always returns the same factory; the holder class is loaded, and the instance built, only on
   * the first call.
   */
  public static AuthInterceptorProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static AuthInterceptor provideAuthInterceptor() {
    // A new interceptor per call.
    return new AuthInterceptor();
  }

  private static final class InstanceHolder {
    private static final AuthInterceptorProvider INSTANCE = new AuthInterceptorProvider();
  }
}
