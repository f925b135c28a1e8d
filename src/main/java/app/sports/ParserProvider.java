package app.sports;

import dagger.internal.Factory;

/**
 * Has no inputs, so one shared factory instance is used; every get() still returns a new adapter.
 */
public final class ParserProvider implements Factory<SportsRowAdapter> {
  @Override
  public SportsRowAdapter get() {
    return provideParser();
  }

  public static ParserProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static SportsRowAdapter provideParser() {
    // A new adapter per call, so adapters are never shared between rows or screens.
    return new SportsRowAdapter();
  }

  private static final class InstanceHolder {
    private static final ParserProvider INSTANCE = new ParserProvider();
  }
}
