package app.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the package name, a String derived from the Context; it is separate from
 * XmltvUrlProvider's String.
 */
public final class PackageNameProvider implements Factory<String> {
  private final Provider<Context> contextProvider;

  public PackageNameProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // Read from the Context on each call. At runtime this is the application ID, which can differ
    // from the Kotlin package name.
    return providePackageName(contextProvider.get());
  }

  public static PackageNameProvider create(Provider<Context> contextProvider) {
    return new PackageNameProvider(contextProvider);
  }

  public static String providePackageName(Context context) {
    // checkNotNullFromProvides turns a null module result into an immediate exception.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePackageName(context));
  }
}
