package app.injection;

import android.content.Context;

import activity.ActivitySubcomponent;
import fragment.FragmentSubcomponent;
import receiver.ReceiverSubcomponent;
import worker.WorkerSubcomponent;
import service.ServiceSubcomponent;
import viewmodel.ViewModelSubcomponent;
import player.PlayerSubcomponent;
import dialog.DialogSubcomponent;
import session.SessionSubcomponent;

import com.welbera.androidiptv.app.IPTVApplication;
import com.welbera.androidiptv.app.main.MainActivity;
import com.welbera.androidiptv.start.StartActivity;

import org.jetbrains.annotations.NotNull;

/**
 * Dagger component for the whole app. Each subcomponent factory below builds a child graph that
 * shares these bindings; activities, fragments and the application that are injected directly go
 * through the inject methods.
 */
public interface AppComponent {
    interface ComponentFactory {
        /**
         * The Context passed here is the one every Provider<Context> in the graph yields.
         */
        @NotNull
        AppComponent create(@NotNull Context context);
    }

    @NotNull
    ActivitySubcomponent.ActivitySubcomponentFactory getActivityComponentFactory();

    @NotNull
    FragmentSubcomponent.FragmentSubcomponentFactory getFragmentComponentFactory();

    @NotNull
    ViewModelSubcomponent.ViewModelSubcomponentFactory getViewModelComponentFactory();

    @NotNull
    SessionSubcomponent.SessionSubcomponentFactory getSessionComponentFactory();

    @NotNull
    DialogSubcomponent.DialogSubcomponentFactory getDialogComponentFactory();

    @NotNull
    ServiceSubcomponent.ServiceSubcomponentFactory getServiceComponentFactory();

    @NotNull
    ReceiverSubcomponent.ReceiverSubcomponentFactory getReceiverComponentFactory();

    @NotNull
    WorkerSubcomponent.WorkerSubcomponentFactory getWorkerComponentFactory();

    @NotNull
    PlayerSubcomponent.PlayerSubcomponentFactory getPlayerComponentFactory();

    /**
     * Fills the application's injected fields; call it before anything reads them.
     */
    void injectApplication(@NotNull IPTVApplication application);

    void injectStartActivity(@NotNull StartActivity activity);

    void injectMainActivity(@NotNull MainActivity activity);
}
