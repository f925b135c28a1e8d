/*
 * Contract for giving a MultiscreenFragment its dependencies; the nested Factory interface creates
 * injectors when asked.
 */
package app.multiscreen2;

import com.welbera.androidiptv.multiscreen.MultiscreenFragment;

import org.jetbrains.annotations.NotNull;

/**
 * Injects dependencies into a {@link MultiscreenFragment}.
 */
public interface MultiscreenInjector {

    void inject(@NotNull MultiscreenFragment fragment);

    interface Factory {
        @NotNull
        MultiscreenInjector create();
    }
}
