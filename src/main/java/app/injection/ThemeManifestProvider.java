/*
 * Dagger factory that reads a ThemeManifest through AppModule.provideThemeManifest, using the
 * graph's Context.
 */
package app.injection;

import android.content.Context;

import com.welbera.dataprovider.models.ThemeManifest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ThemeManifestProvider implements Factory<ThemeManifest> {
  private final Provider<Context> contextProvider;

  public ThemeManifestProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ThemeManifest get() {
    // Every get resolves the Context and calls the module again. The factory keeps no manifest of
    // its own, so any caching has to come from the component's scoping or from the module.
    return provideThemeManifest(contextProvider.get());
  }

  public static ThemeManifestProvider create(Provider<Context> contextProvider) {
    return new ThemeManifestProvider(contextProvider);
  }

  public static ThemeManifest provideThemeManifest(Context context) {
    // checkNotNullFromProvides rejects a null manifest from the module.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideThemeManifest(context));
  }
}
