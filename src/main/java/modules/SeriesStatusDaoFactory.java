/*
 * Dagger Factory for SeriesStatusDao. Every get() resolves the DPDatabase provider anew and passes
 * the database to DatabaseModule.provideSeriesStatusDao.
 */
package modules;

import com.welbera.dataprovider.local.DPDatabase;

import app.dao.SeriesStatusDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SeriesStatusDaoFactory implements Factory<SeriesStatusDao> {
    private final Provider<DPDatabase> databaseProvider;

    public SeriesStatusDaoFactory(Provider<DPDatabase> provider) {
        this.databaseProvider = provider;
    }

    public static SeriesStatusDaoFactory create(Provider<DPDatabase> provider) {
        return new SeriesStatusDaoFactory(provider);
    }

    /**
     * Static route for callers holding a database; a null returned by the module triggers an
     * exception from checkNotNullFromProvides rather than reaching the caller.
     */
    public static SeriesStatusDao provideDao(DPDatabase dPDatabase) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideSeriesStatusDao(dPDatabase));
    }

    @Override // javax.inject.Provider
    public SeriesStatusDao get() {
        return provideDao(this.databaseProvider.get());
    }
}
