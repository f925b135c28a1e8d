package app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless factory; getInstance hands out one shared instance.
 */
public final class InterceptorProvider implements Factory<com.bugsnag.android.okhttp.BugsnagOkHttpPlugin> {
  @Override
  public com.bugsnag.android.okhttp.BugsnagOkHttpPlugin get() {
    return provideInterceptor();
  }

  public static InterceptorProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static com.bugsnag.android.okhttp.BugsnagOkHttpPlugin provideInterceptor() {
    // Throws if the module yields null instead of binding a null value.
    return Preconditions.checkNotNullFromProvides(AuthSubcomponent.INSTANCE.createClientPlugin());
  }

  private static final class InstanceHolder {
    private static final InterceptorProvider INSTANCE = new InterceptorProvider();
  }
}
