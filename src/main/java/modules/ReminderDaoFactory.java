/*
 * Dagger Factory for ReminderDao. Each get() takes the database from the held provider and passes
 * it to DatabaseModule.provideReminderDao.
 */
package modules;

import com.welbera.dataprovider.local.DPDatabase;

import app.dao.ReminderDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReminderDaoFactory implements Factory<ReminderDao> {
    private final Provider<DPDatabase> databaseProvider;

    public ReminderDaoFactory(Provider<DPDatabase> provider) {
        this.databaseProvider = provider;
    }

    public static ReminderDaoFactory create(Provider<DPDatabase> provider) {
        return new ReminderDaoFactory(provider);
    }

    /**
     * Can be called without an instance; a null module result makes checkNotNullFromProvides throw
     * instead of returning null.
     */
    public static ReminderDao provideDao(DPDatabase dPDatabase) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideReminderDao(dPDatabase));
    }

    @Override // javax.inject.Provider
    public ReminderDao get() {
        return provideDao(this.databaseProvider.get());
    }
}
