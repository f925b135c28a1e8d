/*
 * Receives readiness, progress and error events for a media item during playback.
 */
package app.player2;

import media.MediaItem;

import playback.PlayerException;

public interface ExtendedPlaybackCallback {
    void onReady(MediaItem item);
    void onProgress(float progress, MediaItem item);
    void onError(PlayerException err, String msg);
}
