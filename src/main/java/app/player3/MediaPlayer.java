package app.player3;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import player.PlaybackBuilder;

/**
 * Core media player interface for the player3 module.
 */
public interface MediaPlayer {

    /**
     * Explicit playback states.
    */
    enum PlayerState {
        IDLE,
        BUFFERING,
        PLAYING,
        PAUSED,
        STOPPED,
        RELEASED,
        SEEKING,
        COMPLETED
    }

    /**
     * Called when buffering changes.
     */
    interface OnBufferUpdateListener {
        /**
         * Both values are int. In milliseconds that caps the buffered duration near 24.8 days
         * (2^31 - 1 ms).
         */
        void onBufferUpdate(int percent, int bufferedDurationMs);
    }

    /**
     * Called when underlying video size changes.
     */
    /** Events of the stream being played, such as its completion. */
    interface Listener {
        void onEvent(int code, int extra);
    }

    /** The stream has played to its end. */
    int EVENT_COMPLETED = 1005;

    interface OnVideoSizeChangedListener {
        /**
         * Called when the video size is known or changes.
         *
         * @param width video frame width
         * @param height video frame height
         */
        void onVideoSizeChanged(int width, int height);
    }

    /* ----------------------
     * Core playback controls
     * ---------------------- */

    /** Load the stream that the builder describes. */
    void prepare(@NotNull PlaybackBuilder builder);

    /**
     * Start playback at the given position in milliseconds.
     */
    void play(long positionMs);

    /** Pause playback. */
    void pause();

    /** Resume playback. */
    void resume();

    /** Stop playback. */
    void stop();

    /** Release the player, leaving it in the given state. */
    void release(@NotNull PlayerState state);

    /* ----------------------
     * Playback properties
     * ---------------------- */

    /**
     * Seek to the requested position in milliseconds.
     * @param positionMs target position in milliseconds
     */
    void seekTo(long positionMs);

    /** Seeks by the offset from the current position (negative: back). */
    void seekBy(long offsetMs);

    /** Current playback position in milliseconds. */
    long getCurrentPositionMs();

    /** Length of the current media. */
    long getLength();

    /** True if the player is currently playing. */
    boolean isPlaying();

    /** Set playback speed. */
    void setPlaybackSpeed(float speed);

    /* ----------------------
     * Streams and metadata
     * ---------------------- */

    void setAudioTrack(int track);

    void setScope(@Nullable CoroutineScope scope);

    /** Set the volume, 0 to 100. */
    void setVolume(float volume);

    /* ----------------------
     * Rendering / Surface
     * ---------------------- */

    /**
     * Attach a VideoControllerHost; null detaches the current one.
     */
    void setVideoController(@Nullable VideoControllerHost controller);

    /* ----------------------
     * Listeners
     * ---------------------- */

    void setBufferUpdateListener(@Nullable OnBufferUpdateListener listener);

    void setListener(@Nullable Listener listener);

    /**
     * Static helpers that apply default arguments; bit 0 of the mask selects the default.
     */
    final class DefaultImpls {
        /**
         * Bit 0 of mask means positionMs was not supplied. Mask 1 plays from 0, and mask 0 plays
         * from positionMs. Other bits are ignored.
         */
        public static void playDefault(MediaPlayer player, long positionMs, int mask, Object marker) {
            // Any non-null marker is rejected before playback starts.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: play");
            }
            player.play((mask & 1) != 0 ? 0L : positionMs);
        }

        /**
         * Bit 0 of mask replaces state with RELEASED. With mask 0 the given state is used.
         */
        public static void releaseDefault(MediaPlayer player, PlayerState state, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: release");
            }
            player.release((mask & 1) != 0 ? PlayerState.RELEASED : state);
        }
    }
}
