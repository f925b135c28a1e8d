/*
 * Contract for a media player: playback control through play, stop and release; state and option
 * access; registration of ExtendedPlaybackCallback listeners; and queries for the current item,
 * its duration and position, the audio track, the timeline and the media source.
 */
package app.player2;

import media.MediaItem;
import media.PlaybackInfo;

import java.math.RoundingMode;

import playback.AudioTrackInfo;
import playback.MediaSource;
import playback.Timeline;

public interface Player {

    // Player State
    int getPlaybackState();
    void setOption(String category, int value);

    void play();
    void stop();
    void release();

    // Player Attributes
    int getVolume();
    RoundingMode getRoundingMode();
    int getRepeatMode();

    MediaSource getSource();

    PlaybackInfo getPlaybackInfo();

    // Playback
    void addListener(ExtendedPlaybackCallback listener);
    /**
     * Pairs with addListener; pass the same listener instance that was added in order to
     * unregister it.
     */
    void removeListener(ExtendedPlaybackCallback listener);

    MediaItem getCurrentItem();

    long getDuration();
    long getCurrentPosition();

    // Tracks
    AudioTrackInfo getAudioTrack();

    // Timeline
    Timeline getTimeline();
}
