package app.repository;

import app.dao.FavoriteDao;

/**
 * Factory for FavoriteRepository. It holds a single FavoriteDao provider and builds a new
 * repository per get().
 */
public final class FavoriteRepositoryFactory implements dagger.internal.Factory<FavoriteRepository> {
  private final javax.inject.Provider<FavoriteDao> firstProvider;

  public FavoriteRepositoryFactory(javax.inject.Provider<FavoriteDao> firstProvider) {
    this.firstProvider = firstProvider;
  }

  public static FavoriteRepositoryFactory create(javax.inject.Provider<FavoriteDao> firstProvider) {
    return new FavoriteRepositoryFactory(firstProvider);
  }

  public static FavoriteRepository provide(FavoriteDao favoriteDao) {
    return new FavoriteRepository(favoriteDao);
  }

  @Override
  public FavoriteRepository get() {
    return provide(firstProvider.get());
  }
}
