/*
 * Dagger Factory that yields a CategoryDao. Each get() takes a DPDatabase from the held provider
 * and passes it to DatabaseModule.provideCategoryDao.
 */
package modules;

import com.welbera.dataprovider.local.DPDatabase;

import app.dao.CategoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoryDaoFactory implements Factory<CategoryDao> {
    private final Provider<DPDatabase> databaseProvider;

    public CategoryDaoFactory(Provider<DPDatabase> provider) {
        this.databaseProvider = provider;
    }

    /**
     * Static entry that needs no factory instance; checkNotNullFromProvides throws if the module
     * returns null.
     */
    public static CategoryDao provideDao(DPDatabase dPDatabase) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideCategoryDao(dPDatabase));
    }

    public static CategoryDaoFactory create(Provider<DPDatabase> provider) {
        return new CategoryDaoFactory(provider);
    }

    @Override // javax.inject.Provider
    public CategoryDao get() {
        return provideDao(this.databaseProvider.get());
    }
}
