/*
 * Dagger Factory for SeriesDao. get() takes the DPDatabase from the held provider and obtains the
 * DAO from DatabaseModule.provideSeriesDao.
 */
package modules;

import com.welbera.dataprovider.local.DPDatabase;

import app.dao.SeriesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SeriesDaoFactory implements Factory<SeriesDao> {
    private final Provider<DPDatabase> databaseProvider;

    public SeriesDaoFactory(Provider<DPDatabase> provider) {
        this.databaseProvider = provider;
    }

    public static SeriesDaoFactory create(Provider<DPDatabase> provider) {
        return new SeriesDaoFactory(provider);
    }

    /**
     * Works without a factory instance; checkNotNullFromProvides throws on a null result from the
     * module.
     */
    public static SeriesDao provideDao(DPDatabase dPDatabase) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideSeriesDao(dPDatabase));
    }

    @Override // javax.inject.Provider
    public SeriesDao get() {
        return provideDao(this.databaseProvider.get());
    }
}
