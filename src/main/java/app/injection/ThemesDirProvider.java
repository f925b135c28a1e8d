/*
 * Dagger factory that reads the Context from its provider on each get() and returns the module's
 * themes File for it. It caches nothing between calls.
 */
package app.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.io.File;

/**
 * Supplies the themes folder, a File derived from the Context.
 */
public final class ThemesDirProvider implements Factory<File> {
  private final Provider<Context> contextProvider;

  public ThemesDirProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return provideThemesDir(contextProvider.get());
  }

  public static ThemesDirProvider create(Provider<Context> contextProvider) {
    return new ThemesDirProvider(contextProvider);
  }

  public static File provideThemesDir(Context context) {
    // A null File from the module throws here rather than reaching the injection site.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideThemesDir(context));
  }
}
