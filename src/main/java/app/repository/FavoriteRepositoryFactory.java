/*
 * Supplies FavoriteRepository instances by resolving the stored FavoriteDao provider on each get()
 * call and wrapping the DAO in a new repository.
 */
package app.repository;

import app.dao.FavoriteDao;

public final class FavoriteRepositoryFactory implements dagger.internal.Factory<FavoriteRepository> {
  private final javax.inject.Provider<FavoriteDao> favoriteDaoProvider;

  public FavoriteRepositoryFactory(javax.inject.Provider<FavoriteDao> favoriteDaoProvider) {
    this.favoriteDaoProvider = favoriteDaoProvider;
  }

  public static FavoriteRepositoryFactory create(javax.inject.Provider<FavoriteDao> favoriteDaoProvider) {
    return new FavoriteRepositoryFactory(favoriteDaoProvider);
  }

  /**
   * Static entry point for callers that already hold a FavoriteDao; it bypasses the provider
   * entirely.
   */
  public static FavoriteRepository provide(FavoriteDao favoriteDao) {
    return new FavoriteRepository(favoriteDao);
  }

  @Override
  public FavoriteRepository get() {
    return provide(favoriteDaoProvider.get());
  }
}
