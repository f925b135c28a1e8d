package app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Input-free String binding, shared through a holder singleton.
 */
public final class StringValueProvider implements Factory<String> {
  @Override
  public String get() {
    return provideStringValue();
  }

  public static StringValueProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideStringValue() {
    // A null module result throws here rather than being injected.
    return Preconditions.checkNotNullFromProvides(AuthSubcomponent.INSTANCE.getXmltvUrl());
  }

  private static final class InstanceHolder {
    private static final StringValueProvider INSTANCE = new StringValueProvider();
  }
}
