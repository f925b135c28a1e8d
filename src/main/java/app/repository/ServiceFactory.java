package app.repository;

import app.dao.CategoryDao;

/**
 * Factory for CategoriesRepository. It wraps a single CategoryDao provider and builds a new
 * repository per get().
 */
public final class ServiceFactory implements dagger.internal.Factory<CategoriesRepository> {
  private final javax.inject.Provider<CategoryDao> firstProvider;

  public ServiceFactory(javax.inject.Provider<CategoryDao> firstProvider) {
    this.firstProvider = firstProvider;
  }

  public static ServiceFactory create(javax.inject.Provider<CategoryDao> firstProvider) {
    return new ServiceFactory(firstProvider);
  }

  public static CategoriesRepository provide(CategoryDao categoryDao) {
    return new CategoriesRepository(categoryDao);
  }

  @Override
  public CategoriesRepository get() {
    return provide(firstProvider.get());
  }
}
