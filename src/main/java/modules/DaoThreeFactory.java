package modules;

import com.welbera.dataprovider.local.DPDatabase;

import app.dao.FavoriteDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every FavoriteDao comes from whichever DPDatabase the provider yields at call time.
 */
public final class DaoThreeFactory implements Factory<FavoriteDao> {
    private final Provider<DPDatabase> databaseProvider;

    public DaoThreeFactory(Provider<DPDatabase> provider) {
        this.databaseProvider = provider;
    }

    public static DaoThreeFactory create(Provider<DPDatabase> provider) {
        return new DaoThreeFactory(provider);
    }

    public static FavoriteDao provideDao(DPDatabase dPDatabase) {
        // A null from the module throws here instead of reaching callers.
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideFavoriteDao(dPDatabase));
    }

    @Override // javax.inject.Provider
    public FavoriteDao get() {
        return provideDao(this.databaseProvider.get());
    }
}
