/*
 * Both get() and provideXmltvUrl end in AppModule.getXmltvUrl, which is read again on every call
 * rather than stored.
 */
package app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The guide's address: an input-free String binding, shared through a holder singleton.
 */
public final class XmltvUrlProvider implements Factory<String> {
  @Override
  public String get() {
    return provideXmltvUrl();
  }

  public static XmltvUrlProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideXmltvUrl() {
    // A null URL from the module throws here.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.getXmltvUrl());
  }

  private static final class InstanceHolder {
    private static final XmltvUrlProvider INSTANCE = new XmltvUrlProvider();
  }
}
