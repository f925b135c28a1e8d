/*
 * Dagger factory for the Bugsnag OkHttp plugin. It takes no inputs, so InstanceHolder creates one
 * factory instance on first use, while each get() calls AppModule.createClientPlugin again.
 */
package app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OkHttpPluginProvider implements Factory<com.bugsnag.android.okhttp.BugsnagOkHttpPlugin> {
  @Override
  public com.bugsnag.android.okhttp.BugsnagOkHttpPlugin get() {
    return provideOkHttpPlugin();
  }

  public static OkHttpPluginProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static com.bugsnag.android.okhttp.BugsnagOkHttpPlugin provideOkHttpPlugin() {
    // A null plugin from the module throws here.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.createClientPlugin());
  }

  private static final class InstanceHolder {
    private static final OkHttpPluginProvider INSTANCE = new OkHttpPluginProvider();
  }
}
