package ui.playback

import android.content.Context
import android.widget.FrameLayout
import app.core.inflaterFor
import app.ui.binding.MovieControllerBinding

class PlaybackProgressView(ctx: Context) : FrameLayout(ctx) {
    /**
     * Inflated with attachToRoot true, so the controller layout becomes this view's child at
     * construction.
     */
    private var binding: MovieControllerBinding =
        MovieControllerBinding.inflate(this.inflaterFor(), this, true)

    /**
     * Passed straight to the progress bar, which clamps it to its own range.
     */
    var progress: Int = 0
        set(value) {
            field = value
            binding.movieProgress.progress = field
        }

    var title: String? = ""
        set(value) {
            field = value
            binding.txtTitle.text = value
        }

    var playingTime: String? = ""
        set(value) {
            field = value
            binding.txtPlayingTime.text = value
        }

    var totalTime: String? = ""
        set(value) {
            field = value
            binding.txtTotalTime.text = value
        }

    var currentTime: String? = ""
        set(value) {
            field = value
            binding.txtCurrentTime.text = value
        }

    init {
        // The bar only displays progress and is disabled so it takes no input. The view is built
        // in code, so this cannot wait for onFinishInflate, which only inflation calls.
        binding.movieProgress.isEnabled = false
    }

}
