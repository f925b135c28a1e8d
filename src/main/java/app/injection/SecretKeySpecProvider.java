/*
 * Supplies the SecretKeySpec from AppModule.provideSecretKey to the injection graph through one
 * shared factory instance that is created lazily.
 */
package app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.crypto.spec.SecretKeySpec;

public final class SecretKeySpecProvider implements Factory<SecretKeySpec> {
  @Override
  public SecretKeySpec get() {
    // Nothing is cached here, so each call asks the module again for the key spec.
    return provideSecretKeySpec();
  }

  public static SecretKeySpecProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static SecretKeySpec provideSecretKeySpec() {
    // checkNotNullFromProvides rejects a null key spec.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSecretKey());
  }

  private static final class InstanceHolder {
    private static final SecretKeySpecProvider INSTANCE = new SecretKeySpecProvider();
  }
}
