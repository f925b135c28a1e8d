package app.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.io.File;

/**
 * Supplies a File derived from the Context; the name keeps it distinct from Android's
 * FileProvider.
 */
public final class FileProvider2 implements Factory<File> {
  private final Provider<Context> contextProvider;

  public FileProvider2(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return provideFile(contextProvider.get());
  }

  public static FileProvider2 create(Provider<Context> contextProvider) {
    return new FileProvider2(contextProvider);
  }

  public static File provideFile(Context context) {
    // A null File from the module throws here.
    return Preconditions.checkNotNullFromProvides(AuthSubcomponent.INSTANCE.provideImageCacheDir(context));
  }
}
