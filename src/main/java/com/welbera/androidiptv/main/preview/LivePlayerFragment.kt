/*
 * Supports a live player fragment by resolving seek offsets, showing seek and announcement info
 * and applying seeks. Each helper gets the fragment and reaches its playerViewModel,
 * controlsViewModel and binding through it. The seek helpers read the controller's current slot
 * and take a range from the slot's program. The program's end is the archive end for archive
 * playback and the media extension position otherwise. The UI and controller work runs inside
 * withContext(Dispatchers.Main). ApplyCatchupSeek and ApplySeekJob clear the seek text that
 * SeekDeltaReporter writes.
 */
package com.welbera.androidiptv.main.preview

import android.widget.Toast
import androidx.core.view.isVisible
import coil.load
import com.welbera.dataprovider.models.Announcement
import controls.setSeekInfo
import extensions.durationMs
import extensions.formatDuration
import extensions.formatTime
import extensions.isArchivePlayback
import extensions.mediaExtensionPositionMs
import extensions.playbackEndMs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import player.PlaybackController

/** Adds an offset to the accumulated seek offset, keeping the old one if the result leaves the program. */
private class SeekOffsetResolver(private val fragment: LivePlayerFragment) {
    /**
     * startPosition is the offset gathered so far. The result is either startPosition plus offset,
     * or startPosition unchanged. Example: slot start 60000, end 300000, startPosition 10000,
     * offset 30000 gives target 40000. Since 60000 + 40000 = 100000 lies in range, the call
     * returns 40000. With offset 250000 the sum 320000 exceeds 300000, so it returns 10000.
     */
    suspend operator fun invoke(startPosition: Long, offset: Long): Long {
        val target = startPosition + offset
        // A slot that is not playing, or a missing requested slot, leaves the gathered offset
        // unchanged.
        val pendingSlot = fragment.playerViewModel.controller.currentSlot.value.takeIf { it.playing }
            ?.requestedSlot ?: return startPosition

        val (start, end) = withContext(Dispatchers.Main) {
            ResolveSeekRange(pendingSlot).invoke()
        }

        // The range includes both ends, so a sum below zero is also rejected.
        return if (start + target !in 0..end) startPosition else target
    }

    private class ResolveSeekRange(private val slot: PlaybackController.PlaybackSlot) {
        operator fun invoke(): Pair<Long, Long> {
            val start = slot.startPosition
            // The end is the archive playback end for archive programs and the media extension
            // position for all others.
            val end = if (slot.program.isArchivePlayback) {
                slot.program.playbackEndMs()
            } else {
                slot.program.mediaExtensionPositionMs()
            }
            return start to end
        }
    }
}

/** Shows the pending seek offset and the resulting position. */
private class SeekDeltaReporter(private val fragment: LivePlayerFragment) {
    suspend operator fun invoke(delta: Long) {
        // Unlike the resolver, this does not require the slot to be playing, only a requested
        // slot.
        val slot = fragment.playerViewModel.controller.currentSlot.value.requestedSlot ?: return
        withContext(Dispatchers.Main) { ShowSeekDeltaText(fragment, slot, delta).run() }
    }

    private class ShowSeekDeltaText(
        private val fragment: LivePlayerFragment,
        private val slot: PlaybackController.PlaybackSlot,
        private val delta: Long,
    ) {
        fun run() {
            val currentPosition = slot.startPosition
            val targetPosition = currentPosition + delta
            // A delta of zero takes the minus sign.
            val sign = if (delta > 0) "+" else "-"
            // Example: start 60000 and delta 30000 show "+", the formatted 30000 and the formatted
            // time of 90000.
            val text = "$sign${delta.formatDuration()} / ${targetPosition.formatTime()}"
            fragment.controlsViewModel.setSeekInfo(text)
        }
    }
}

/** Shows or hides the announcement banner and loads the logo. */
private class AnnouncementCollector(private val fragment: LivePlayerFragment) {
    suspend operator fun invoke(announcement: Announcement?) {
        withContext(Dispatchers.Main) { ShowAnnouncement(fragment, announcement).run() }
    }

    private class ShowAnnouncement(
        private val fragment: LivePlayerFragment,
        private val announcement: Announcement?,
    ) {
        fun run() = with(fragment) {
            // A null announcement hides the banner and sets its text to an empty string.
            binding.announcementLayout.isVisible = announcement != null
            binding.announcement.isSelected = true
            with(binding.imgLogo) {
                // The logo is reloaded on every emission. The same drawable resource serves as
                // both the placeholder and the error image.
                load(playerViewModel.preferences.userConfig?.logo) {
                    placeholder(2131689473)
                    error(2131689473)
                }
            }
            binding.announcement.text = announcement?.announcement.orEmpty()
        }
    }
}

/** Tells the user that the channel has no catchup. */
private class ShowCatchupUnavailable(private val fragment: LivePlayerFragment) {
    fun run() = with(fragment) {
        // requireContext throws if the fragment is not attached, so call this only while it is.
        Toast.makeText(requireContext(), "Catchup is not available on this channel", Toast.LENGTH_SHORT).show()
    }
}

/** Seeks by an offset from the slot's start position. */
private class ApplyCatchupSeek(
    private val fragment: LivePlayerFragment,
    private val pendingSlot: PlaybackController.PlaybackSlot,
    private val position: Long,
) {
    /**
     * position is an offset from the slot's start. A target at or past the end goes live for
     * archive programs, or moves to the next item otherwise.
     */
    fun run() = with(fragment) {
        controlsViewModel.setSeekInfo("")
        if (pendingSlot.program.isArchivePlayback) {
            val seekTarget = pendingSlot.startPosition + position
            if (seekTarget >= pendingSlot.program.playbackEndMs()) {
                playerViewModel.controller.goLive()
            } else {
                // Reset the playback state before seeking within the archive.
                val controller = playerViewModel.controller
                // The controller leaves live mode, refreshes and posts false to liveState before
                // the seek, in that order.
                controller.playbackInfo().isLive = false
                controller.refresh()
                controller.liveState.post(false)
                playerViewModel.controller.seekTo(seekTarget)
            }
            controlsViewModel.setSeekInfo("")
        } else {
            if (pendingSlot.startPosition + position >= pendingSlot.program.durationMs()) {
                playerViewModel.controller.next()
            } else {
                playerViewModel.controller.seekTo(pendingSlot.startPosition + position)
            }
            controlsViewModel.setSeekInfo("")
        }
    }
}

/** Seeks to a percentage of the current program. */
private class ProgressSeekJob(private val fragment: LivePlayerFragment) {
    suspend operator fun invoke(percent: Int) {
        val pendingSlot = fragment.playerViewModel.controller.currentSlot.value.takeIf { it.playing }
            ?.requestedSlot ?: return
        val (start, end) = withContext(Dispatchers.Main) {
            ResolveSeekRange(pendingSlot).invoke()
        }
        // The percentage applies to the range end alone and uses Long arithmetic. Example: percent
        // 25 with end 400000 gives 100000, and the slot start is not added.
        val position = (percent * end / 100)
        withContext(Dispatchers.Main) { ApplySeekJob(fragment, pendingSlot, position).run() }
    }

    private class ResolveSeekRange(private val slot: PlaybackController.PlaybackSlot) {
        operator fun invoke(): Pair<Long, Long> {
            val start = slot.startPosition
            val end = if (slot.program.isArchivePlayback) {
                slot.program.playbackEndMs()
            } else {
                slot.program.mediaExtensionPositionMs()
            }
            return start to end
        }
    }

    private class ApplySeekJob(
        private val fragment: LivePlayerFragment,
        private val pendingSlot: PlaybackController.PlaybackSlot,
        private val position: Long,
    ) {
        fun run() = with(fragment) {
            controlsViewModel.setSeekInfo("")
            if (pendingSlot.program.isArchivePlayback) {
                // Here position is an absolute value compared directly with the end, unlike
                // ApplyCatchupSeek, which first adds the slot start.
                if (position >= pendingSlot.program.playbackEndMs()) {
                    playerViewModel.controller.goLive()
                } else {
                    // Reset the playback state before seeking within the archive.
                    val controller = playerViewModel.controller
                    controller.playbackInfo().isLive = false
                    controller.refresh()
                    controller.liveState.post(false)
                    playerViewModel.controller.seekTo(position)
                }
                controlsViewModel.setSeekInfo("")
            } else {
                // Positions at or beyond the program duration advance to the next item instead of
                // seeking.
                if (position >= pendingSlot.program.durationMs()) {
                    playerViewModel.controller.next()
                } else {
                    playerViewModel.controller.seekTo(position)
                }
                controlsViewModel.setSeekInfo("")
            }
        }
    }
}
