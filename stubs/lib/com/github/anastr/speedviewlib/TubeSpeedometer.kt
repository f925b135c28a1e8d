// Stand-in for speedviewlib's TubeSpeedometer gauge (com.github.anastr:speedviewlib, not served):
// a plain view that keeps the speed it is set to and draws nothing.
package com.github.anastr.speedviewlib

import android.content.Context
import android.util.AttributeSet
import android.view.View

class TubeSpeedometer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    var speed = 0f
        private set

    /**
     * Ignored; the library adds tremble animation.
     */
    fun setWithTremble(withTremble: Boolean) {}

    fun setSpeedAt(speed: Float) {
        this.speed = speed
    }

    fun stop() {}
}
