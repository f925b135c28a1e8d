/*
 * Dagger Factory that builds the DPDatabase from a Context and a SessionStore. The class keeps no
 * database instance, so each get() asks both providers again and makes a fresh call to
 * DatabaseModule.provideDatabase.
 */
package modules;

import android.content.Context;

import com.welbera.dataprovider.local.DPDatabase;

import app.session.SessionStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseFactory implements Factory<DPDatabase> {
    private final Provider<SessionStore> configProvider;
    private final Provider<Context> contextProvider;

    /**
     * The first parameter is the Context provider and the second is the SessionStore provider;
     * swapping them at a call site would not compile, since the types differ.
     */
    public DatabaseFactory(Provider<Context> provider, Provider<SessionStore> provider2) {
        this.contextProvider = provider;
        this.configProvider = provider2;
    }

    public static DatabaseFactory create(Provider<Context> provider, Provider<SessionStore> provider2) {
        return new DatabaseFactory(provider, provider2);
    }

    /**
     * Static variant used without a factory; it throws if the module returns null.
     */
    public static DPDatabase provideDatabase(Context context, SessionStore sessionStore) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDatabase(context, sessionStore));
    }

    @Override // javax.inject.Provider
    public DPDatabase get() {
        return provideDatabase(this.contextProvider.get(), this.configProvider.get());
    }
}
