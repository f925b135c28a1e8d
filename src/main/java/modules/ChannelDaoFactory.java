/*
 * Dagger Factory for ChannelDao. get() resolves the DPDatabase provider on every call and hands
 * the database to DatabaseModule.provideChannelDao.
 */
package modules;

import com.welbera.dataprovider.local.DPDatabase;

import app.dao.ChannelDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelDaoFactory implements Factory<ChannelDao> {
    private final Provider<DPDatabase> databaseProvider;

    public ChannelDaoFactory(Provider<DPDatabase> provider) {
        this.databaseProvider = provider;
    }

    /**
     * Callable without a factory instance; a null result from the module is rejected by
     * checkNotNullFromProvides instead of being returned.
     */
    public static ChannelDao provideDao(DPDatabase dPDatabase) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideChannelDao(dPDatabase));
    }

    public static ChannelDaoFactory create(Provider<DPDatabase> provider) {
        return new ChannelDaoFactory(provider);
    }

    @Override // javax.inject.Provider
    public ChannelDao get() {
        return provideDao(this.databaseProvider.get());
    }
}
