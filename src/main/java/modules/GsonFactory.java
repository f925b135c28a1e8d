/*
 * Stateless Dagger Factory for Gson. One shared factory instance comes from the holder class, and
 * each get() delegates to NetworkModule.provideGson.
 */
package modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {

    /**
     * The holder is loaded only when create() first runs, which makes the single instance lazy.
     */
    private static final class Holder {
        private static final GsonFactory INSTANCE = new GsonFactory();
    }

    public static GsonFactory create() {
        return Holder.INSTANCE;
    }

    public static Gson provideGson() {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideGson());
    }

    @Override // javax.inject.Provider
    public Gson get() {
        return provideGson();
    }
}
