/*
 * Injection component that fills a SeriesPlayerFragment's dependencies; its nested Factory builds
 * one with no arguments.
 */
package app.ui.series2;

import com.welbera.androidiptv.player.series.SeriesPlayerFragment;

import org.jetbrains.annotations.NotNull;

public interface SeriesPlayerComponent {

    void inject(@NotNull SeriesPlayerFragment seriesPlayerFragment);

    interface Factory {
        @NotNull
        SeriesPlayerComponent create();
    }
}
