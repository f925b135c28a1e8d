package app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless factory; getInstance hands out one shared instance.
 */
public final class InterceptorProvider implements Factory<s2.a_2> {
  @Override
  public s2.a_2 get() {
    return provideInterceptor();
  }

  public static InterceptorProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static s2.a_2 provideInterceptor() {
    // Throws if the module yields null instead of binding a null value.
    return Preconditions.c(AuthSubcomponent.INSTANCE.provideInterceptor());
  }

  private static final class InstanceHolder {
    private static final InterceptorProvider INSTANCE = new InterceptorProvider();
  }
}
