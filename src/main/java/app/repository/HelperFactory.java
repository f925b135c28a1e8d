package app.repository;

import app.dao.FavoriteDao;

/**
 * Factory for FavoriteRepository. It holds a single FavoriteDao provider and builds a new
 * repository per get().
 */
public final class HelperFactory implements dagger.internal.Factory<FavoriteRepository> {
  private final javax.inject.Provider<FavoriteDao> firstProvider;

  public HelperFactory(javax.inject.Provider<FavoriteDao> firstProvider) {
    this.firstProvider = firstProvider;
  }

  public static HelperFactory create(javax.inject.Provider<FavoriteDao> firstProvider) {
    return new HelperFactory(firstProvider);
  }

  public static FavoriteRepository provide(FavoriteDao favoriteDao) {
    return new FavoriteRepository(favoriteDao);
  }

  @Override
  public FavoriteRepository get() {
    return provide(firstProvider.get());
  }
}
