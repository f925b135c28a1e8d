/*
 * Listener told when playback of a media item starts and stops.
 */
package app.player2;

import media.MediaItem;

public interface PlaybackCallback {
    void onStart(MediaItem item);
    void onStop(MediaItem item);
}
