/*
 * Dagger Factory for MovieStatusDao. Every get() fetches the DPDatabase from the held provider and
 * passes it to DatabaseModule.provideMovieStatusDao.
 */
package modules;

import com.welbera.dataprovider.local.DPDatabase;

import app.dao.MovieStatusDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MovieStatusDaoFactory implements Factory<MovieStatusDao> {
    private final Provider<DPDatabase> databaseProvider;

    public MovieStatusDaoFactory(Provider<DPDatabase> provider) {
        this.databaseProvider = provider;
    }

    public static MovieStatusDaoFactory create(Provider<DPDatabase> provider) {
        return new MovieStatusDaoFactory(provider);
    }

    /**
     * Usable with an existing database and no factory; a null from the module causes an exception
     * rather than a null return.
     */
    public static MovieStatusDao provideDao(DPDatabase dPDatabase) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideMovieStatusDao(dPDatabase));
    }

    @Override // javax.inject.Provider
    public MovieStatusDao get() {
        return provideDao(this.databaseProvider.get());
    }
}
