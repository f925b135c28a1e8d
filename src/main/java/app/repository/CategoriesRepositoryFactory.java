/*
 * Supplies CategoriesRepository instances by resolving the single stored CategoryDao provider each
 * time get() is called and passing the DAO to a new repository.
 */
package app.repository;

import app.dao.CategoryDao;

public final class CategoriesRepositoryFactory implements dagger.internal.Factory<CategoriesRepository> {
  private final javax.inject.Provider<CategoryDao> categoryDaoProvider;

  public CategoriesRepositoryFactory(javax.inject.Provider<CategoryDao> categoryDaoProvider) {
    this.categoryDaoProvider = categoryDaoProvider;
  }

  public static CategoriesRepositoryFactory create(javax.inject.Provider<CategoryDao> categoryDaoProvider) {
    return new CategoriesRepositoryFactory(categoryDaoProvider);
  }

  /**
   * Usable without any provider when a CategoryDao is already at hand; each call returns a new
   * instance.
   */
  public static CategoriesRepository provide(CategoryDao categoryDao) {
    return new CategoriesRepository(categoryDao);
  }

  @Override
  public CategoriesRepository get() {
    return provide(categoryDaoProvider.get());
  }
}
