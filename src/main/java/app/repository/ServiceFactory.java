package app.repository;

import app.dao.CategoryDao;

/**
 * Factory for CategoriesRepository. It wraps a single CategoryDao provider and builds a new
 * repository per get().
 */
public final class ServiceFactory implements db.d_2<CategoriesRepository> {
  private final ub.a_2<CategoryDao> firstProvider;

  public ServiceFactory(ub.a_2<CategoryDao> firstProvider) {
    this.firstProvider = firstProvider;
  }

  public static ServiceFactory create(ub.a_2<CategoryDao> firstProvider) {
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
