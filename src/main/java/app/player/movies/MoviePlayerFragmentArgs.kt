/*
 * Rebuilds the movie player's navigation arguments from a Bundle. A missing key falls back to
 * movie -1 and resume true, matching the constructor defaults.
 */
package app.player.movies

import android.os.Bundle
import androidx.navigation.NavArgs

@Suppress("DEPRECATION")
data class MoviePlayerFragmentArgs(
    val movie: Int = -1,
    val resume: Boolean = true
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MoviePlayerFragmentArgs {
      bundle.setClassLoader(MoviePlayerFragmentArgs::class.java.classLoader)
      var movie = -1
      // Checking containsKey keeps the -1 default, because getInt alone returns 0 for a missing
      // key.
      if (bundle.containsKey("movie")) {
        movie = bundle.getInt("movie")
      }
      var resume = true
      if (bundle.containsKey("resume")) {
        resume = bundle.getBoolean("resume")
      }
      return MoviePlayerFragmentArgs(movie, resume)
    }
  }
}
