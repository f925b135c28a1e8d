/*
 * Shows live playback details over the video in two states, playing and paused, which are held as
 * two child views of a switcher. Each property setter stores its value and copies it into the
 * playing view, the paused view or both. Some values, such as the end time, are copied into only
 * one of them. playingState picks which child the switcher shows.
 */
package ui.playback

import android.content.Context
import android.widget.FrameLayout
import app.core.inflaterFor
import app.ui.binding.ChannelInfoBinding
import app.ui.binding.LiveControllerBinding
import app.ui.binding.PausedProgramBinding
import coil.imageLoader
import coil.request.ImageRequest

class PlaybackOverlayView(ctx: Context) : FrameLayout(ctx) {
    enum class PlaybackState { PLAYING, PAUSED }

    /**
     * Inflated with attach set to true, so the layout becomes a child of this FrameLayout as soon
     * as the view is built.
     */
    private val binding: LiveControllerBinding =
        LiveControllerBinding.inflate(this.inflaterFor(), this, true)
    private val playingViewBinding: ChannelInfoBinding = binding.playingView
    private val pausedViewBinding: PausedProgramBinding = binding.pausedView

    /**
     * Both bars get the same value, so switching states keeps the shown position.
     */
    var programProgress = 0
        set(value) {
            field = value
            playingViewBinding.programProgress.progress = field
            pausedViewBinding.programProgress2.progress = field
        }

    /**
     * Initial values do not run the setters, so the views keep their layout text until the first
     * assignment.
     */
    var channelNumber: String? = ""
        set(value) {
            field = value
            playingViewBinding.txtChannelNum.text = field
        }

    var channelName: String? = ""
        set(value) {
            field = value
            playingViewBinding.txtChannelName.text = field
        }

    /**
     * Each assignment queues a new asynchronous Coil request that loads into the logo view at 150
     * by 150.
     */
    var channelLogo: String? = ""
        set(value) {
            field = value
            val channelLogo = playingViewBinding.channelLogo

            val imageLoader = channelLogo.context.imageLoader

            imageLoader.enqueue(ImageRequest.Builder(channelLogo.context).apply {
                data(value)
                target(channelLogo)
                size(150, 150)
            }.build())
        }

    var programTitle: String? = ""
        set(value) {
            field = value
            playingViewBinding.txtProgramTitle.text = field
            pausedViewBinding.txtProgramTitle2.text = field
        }

    var programDescription: String? = ""
        set(value) {
            field = value
            playingViewBinding.txtProgramDesc.text = field
        }

    var programStartTime: String = ""
        set(value) {
            field = value
            playingViewBinding.txtProgramStartTime.text = field
            pausedViewBinding.txtProgramStartTime2.text = field
        }

    /**
     * Only the paused view shows the end time, while the start time goes to both views.
     */
    var programEndTime: String = ""
        set(value) {
            field = value
            pausedViewBinding.txtProgramEndTime.text = field
        }

    var currentTime: String = ""
        set(value) {
            field = value
            binding.currentTimeText.text = field
        }

    /**
     * PLAYING shows switcher child 0 and PAUSED shows child 1. The default value does not run this
     * setter, so the switcher keeps its layout default until the first assignment.
     */
    var playingState: PlaybackState = PlaybackState.PLAYING
        set(value) {
            field = value
            if (value == PlaybackState.PLAYING) {
                binding.switcher.displayedChild = 0
            } else {
                binding.switcher.displayedChild = 1
            }
        }
}
