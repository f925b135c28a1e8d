package app.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds a String that is derived from the Context; it is separate from StringValueProvider's
 * String.
 */
public final class ContextStringProvider implements Factory<String> {
  private final Provider<Context> contextProvider;

  public ContextStringProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provideString(contextProvider.get());
  }

  public static ContextStringProvider create(Provider<Context> contextProvider) {
    return new ContextStringProvider(contextProvider);
  }

  public static String provideString(Context context) {
    // checkNotNullFromProvides turns a null module result into an immediate exception.
    return Preconditions.checkNotNullFromProvides(AuthSubcomponent.INSTANCE.providePackageName(context));
  }
}
