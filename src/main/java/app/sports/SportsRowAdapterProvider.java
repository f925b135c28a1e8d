/*
 * Supplies a new SportsRowAdapter on every get, so each request gets its own adapter unless the
 * component scopes this binding. The factory itself holds no state and is created lazily.
 */
package app.sports;

import dagger.internal.Factory;

public final class SportsRowAdapterProvider implements Factory<SportsRowAdapter> {
  @Override
  public SportsRowAdapter get() {
    return provideSportsRowAdapter();
  }

  public static SportsRowAdapterProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static SportsRowAdapter provideSportsRowAdapter() {
    return new SportsRowAdapter();
  }

  private static final class InstanceHolder {
    private static final SportsRowAdapterProvider INSTANCE = new SportsRowAdapterProvider();
  }
}
