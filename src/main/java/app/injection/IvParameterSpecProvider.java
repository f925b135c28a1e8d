/*
 * Supplies an IvParameterSpec from AppModule.provideIvParameterSpec to the injection graph, and
 * throws if the module returns null.
 */
package app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.crypto.spec.IvParameterSpec;

public final class IvParameterSpecProvider implements Factory<IvParameterSpec> {
  @Override
  public IvParameterSpec get() {
    return provideIvParameterSpec();
  }

  public static IvParameterSpecProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static IvParameterSpec provideIvParameterSpec() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideIvParameterSpec());
  }

  /**
   * Holder idiom: the JVM builds the one shared factory on the first getInstance call, without
   * explicit locking.
   */
  private static final class InstanceHolder {
    private static final IvParameterSpecProvider INSTANCE = new IvParameterSpecProvider();
  }
}
