package app.repository;

import app.dao.FavoriteDao;

/**
 * Factory for FavoriteRepository. It holds a single FavoriteDao provider and builds a new
 * repository per get().
 */
public final class HelperFactory implements db.d_2<FavoriteRepository> {
  private final ub.a_2<FavoriteDao> firstProvider;

  public HelperFactory(ub.a_2<FavoriteDao> firstProvider) {
    this.firstProvider = firstProvider;
  }

  public static HelperFactory create(ub.a_2<FavoriteDao> firstProvider) {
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
