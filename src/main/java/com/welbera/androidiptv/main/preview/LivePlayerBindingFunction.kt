/*
 * Builds a FragmentLivePlayerBinding from an inflated root view by looking up seven child views by
 * resource ID. Each lookup runs only if the one before it found its view, so the first missing
 * view ends the chain. On success the root, cast to KeyCapturingLayout, is passed with the found
 * views. Otherwise a NullPointerException names the ID that was not found.
 */
package com.welbera.androidiptv.main.preview

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentContainerView
import com.airbnb.lottie.LottieAnimationView
import com.welbera.androidiptv.views.KeyCapturingLayout
import dev.cydalor.onplayer.core.VideoView
import E2.ViewBindings
import T3.FragmentLivePlayerBinding

internal class LivePlayerBindingFunction : (View) -> FragmentLivePlayerBinding {
  override fun invoke(p1: View): FragmentLivePlayerBinding {
    // i always holds the ID of the lookup in progress, so the exception at the end can name the
    // exact view that was missing.
    var i = 2131361932
    val progress : LottieAnimationView? = ViewBindings.findChildViewById(p1, 2131361932)
    if(progress != null) {
      i = 2131361933
      // This cast throws ClassCastException, not the missing-view exception, if a view with this
      // ID exists but is not a FrameLayout.
      val main = ViewBindings.findChildViewById(p1, 2131361933) as FrameLayout?
      if(main != null) {
        i = 2131362107
        val drawer : FragmentContainerView? = ViewBindings.findChildViewById(p1, 2131362107)
        if(drawer != null) {
          i = 2131362297
          val drawerBack  : AppCompatImageView? = ViewBindings.findChildViewById(p1, 2131362297)
          if(drawerBack != null) {
            i = 2131362321
            val toolbarBack : ImageView? = ViewBindings.findChildViewById(p1, 2131362321)
            if(toolbarBack != null) {
              i = 2131362551
              val texturePlayer : VideoView? = ViewBindings.findChildViewById(p1, 2131362551)
              if(texturePlayer != null) {
                i = 2131362732
                val toolbarTitle : TextView? = ViewBindings.findChildViewById(p1, 2131362732)
                if(toolbarTitle != null) {
                  // The cast of p1 throws ClassCastException if the root is not a
                  // KeyCapturingLayout, even when every child view was found.
                  return FragmentLivePlayerBinding((p1 as KeyCapturingLayout), progress, main, drawerBack, toolbarBack, texturePlayer, toolbarTitle);
                }
              }
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null; getResourceName turns the numeric ID in i into
    // its resource name for the message.
    throw NullPointerException("Missing required view with ID: " + p1.getResources().getResourceName(i))
  }

  companion object {
    /**
     * The function holds no state, so one shared instance can serve every binding call.
     */
    val BINDER : LivePlayerBindingFunction = LivePlayerBindingFunction()
  }
}
