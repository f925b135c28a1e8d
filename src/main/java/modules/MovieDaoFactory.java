/*
 * Dagger Factory for MovieDao. get() takes a DPDatabase from its provider and calls
 * DatabaseModule.provideMovieDao on it, rejecting a null result.
 */
package modules;

import com.welbera.dataprovider.local.DPDatabase;

import app.dao.MovieDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MovieDaoFactory implements Factory<MovieDao> {
    private final Provider<DPDatabase> databaseProvider;

    public MovieDaoFactory(Provider<DPDatabase> provider) {
        this.databaseProvider = provider;
    }

    public static MovieDaoFactory create(Provider<DPDatabase> provider) {
        return new MovieDaoFactory(provider);
    }

    /**
     * Static form that skips the provider; checkNotNullFromProvides throws if the module yields
     * null.
     */
    public static MovieDao provideDao(DPDatabase dPDatabase) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideMovieDao(dPDatabase));
    }

    @Override // javax.inject.Provider
    public MovieDao get() {
        return provideDao(this.databaseProvider.get());
    }
}
