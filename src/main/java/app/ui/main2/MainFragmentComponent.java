/*
 * Injection component that fills a MainFragment's dependencies; its nested Factory creates one
 * without arguments.
 */
package app.ui.main2;

import com.welbera.androidiptv.main.MainFragment;

import org.jetbrains.annotations.NotNull;

public interface MainFragmentComponent {

    void inject(@NotNull MainFragment mainFragment);

    interface Factory {
        @NotNull
        MainFragmentComponent create();
    }
}
