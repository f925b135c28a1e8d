/*
 * Dagger Factory for ProgramDao. get() resolves the DPDatabase provider, then obtains the DAO via
 * DatabaseModule.provideProgramDao with a null check.
 */
package modules;

import com.welbera.dataprovider.local.DPDatabase;

import app.dao.ProgramDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProgramDaoFactory implements Factory<ProgramDao> {
    private final Provider<DPDatabase> databaseProvider;

    public ProgramDaoFactory(Provider<DPDatabase> provider) {
        this.databaseProvider = provider;
    }

    public static ProgramDaoFactory create(Provider<DPDatabase> provider) {
        return new ProgramDaoFactory(provider);
    }

    /**
     * Static path for callers that already hold a database; checkNotNullFromProvides throws if the
     * module returns null.
     */
    public static ProgramDao provideDao(DPDatabase dPDatabase) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideProgramDao(dPDatabase));
    }

    @Override // javax.inject.Provider
    public ProgramDao get() {
        return provideDao(this.databaseProvider.get());
    }
}
