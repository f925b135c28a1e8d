package app.injection;

import android.content.Context;

import com.welbera.androidiptv.app.IPTVApplication;
import com.welbera.androidiptv.app.main.MainActivity;
import com.welbera.androidiptv.auth.AuthFragment;
import com.welbera.androidiptv.login.LoginFragment;

import app.ui.main2.MainFragmentComponent;
import app.ui.series2.SeriesPlayerComponent;
import com.welbera.androidiptv.player.catchup.CatchupPlayerFragment;
import com.welbera.androidiptv.player.local.LocalPlayerFragment;
import com.welbera.androidiptv.player.movies.MoviePlayerFragment;

import org.jetbrains.annotations.NotNull;

/**
 * Dagger component for the whole app. Each subcomponent factory below builds a child graph that
 * shares these bindings; activities, fragments and the application that are injected directly go
 * through the inject methods.
 */
public interface AppComponent {
    interface Factory {
        /**
         * The Context passed here is the one every Provider<Context> in the graph yields.
         */
        @NotNull
        AppComponent create(@NotNull Context context);
    }

    /**
     * Fills the injected fields of one fragment.
     */
    interface FragmentInjector<T> {
        void inject(@NotNull T fragment);
    }

    interface AuthComponentBuilder {
        @NotNull
        FragmentInjector<AuthFragment> build();
    }

    interface LoginComponentFactory {
        @NotNull
        FragmentInjector<LoginFragment> create();
    }

    @NotNull
    AuthComponentBuilder authComponentBuilder();

    @NotNull
    LoginComponentFactory loginComponentFactory();

    @NotNull
    MainFragmentComponent.Factory mainComponent();

    @NotNull
    app.multiscreen2.MultiscreenInjector.Factory multiscreenComponentFactory();

    /**
     * Builds the injector of the in-app movie player: its view-model factory and media player.
     */
    interface MovieComponentFactory {
        @NotNull
        FragmentInjector<MoviePlayerFragment> create();
    }

    @NotNull
    MovieComponentFactory movieComponentFactory();

    /**
     * Builds the injector of the in-app catch-up player.
     */
    interface CatchupComponentFactory {
        @NotNull
        FragmentInjector<CatchupPlayerFragment> create();
    }

    @NotNull
    CatchupComponentFactory catchupComponentFactory();

    /**
     * Builds the injector of the in-app player of recordings.
     */
    interface LocalComponentFactory {
        @NotNull
        FragmentInjector<LocalPlayerFragment> create();
    }

    @NotNull
    LocalComponentFactory localComponentFactory();

    @NotNull
    SeriesPlayerComponent.Factory seriesPlayerComponentFactory();

    /**
     * Fills the application's injected fields; call it before anything reads them.
     */
    void inject(@NotNull IPTVApplication application);

    void inject(@NotNull MainActivity activity);

    /** Fills a manifest receiver's injected fields before its onReceive reads them. */
    void inject(@NotNull base.BaseReceiver receiver);
}
