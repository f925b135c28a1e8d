/*
 * Shared factory whose get() builds a new DefaultMenuProvider on every call.
 */
package main.menu;

public final class MenuProviderFactory implements dagger.internal.Factory<DefaultMenuProvider> {

  public static DefaultMenuProvider newInstance() {
    return new DefaultMenuProvider();
  }

  @Override
  public DefaultMenuProvider get() {
    return newInstance();
  }

  public static MenuProviderFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * Loaded on the first getInstance() call, so JVM class initialization creates one factory,
   * lazily and once.
   */
  private static final class SingletonHolder {
    private static final MenuProviderFactory INSTANCE = new MenuProviderFactory();
  }
}
