/*
 * Dagger Factory for FavoriteDao. get() asks the DPDatabase provider for the database, then
 * obtains the DAO through DatabaseModule.provideFavoriteDao, with a null check.
 */
package modules;

import com.welbera.dataprovider.local.DPDatabase;

import app.dao.FavoriteDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoriteDaoFactory implements Factory<FavoriteDao> {
    private final Provider<DPDatabase> databaseProvider;

    public FavoriteDaoFactory(Provider<DPDatabase> provider) {
        this.databaseProvider = provider;
    }

    public static FavoriteDaoFactory create(Provider<DPDatabase> provider) {
        return new FavoriteDaoFactory(provider);
    }

    /**
     * Can be called with a database directly; checkNotNullFromProvides turns a null module result
     * into an exception.
     */
    public static FavoriteDao provideDao(DPDatabase dPDatabase) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideFavoriteDao(dPDatabase));
    }

    @Override // javax.inject.Provider
    public FavoriteDao get() {
        return provideDao(this.databaseProvider.get());
    }
}
