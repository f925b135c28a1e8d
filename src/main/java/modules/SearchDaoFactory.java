/*
 * Dagger Factory for SearchDao. get() pulls a DPDatabase from its provider and calls
 * DatabaseModule.provideSearchDao, which must not return null.
 */
package modules;

import com.welbera.dataprovider.local.DPDatabase;

import app.dao.SearchDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchDaoFactory implements Factory<SearchDao> {
    private final Provider<DPDatabase> databaseProvider;

    public SearchDaoFactory(Provider<DPDatabase> provider) {
        this.databaseProvider = provider;
    }

    public static SearchDaoFactory create(Provider<DPDatabase> provider) {
        return new SearchDaoFactory(provider);
    }

    /**
     * Static form taking the database directly; checkNotNullFromProvides throws if the module
     * yields null.
     */
    public static SearchDao provideDao(DPDatabase dPDatabase) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideSearchDao(dPDatabase));
    }

    @Override // javax.inject.Provider
    public SearchDao get() {
        return provideDao(this.databaseProvider.get());
    }
}
