/*
 * Builds the navigation actions that lead from the main screen to four player screens: a local
 * file, a movie, a series episode list and a catch-up item. Callers use only the companion
 * factories, which hide each private action class behind the NavDirections interface. Each action
 * pairs a fixed action id with a Bundle of its constructor values, stored under string keys.
 * Equality, hash and text form are all built from those same values.
 */
package app.ui.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.bravoqd.qd.R
import com.welbera.dataprovider.models.Catchup
import com.welbera.dataprovider.models.Episode
import java.io.Serializable
import java.util.Arrays

/**
 * The private constructor prevents instances, so the class serves only as a namespace for its
 * companion factories.
 */
class MainFragmentDirections private constructor() {
  private class MainToLocalPlayerAction(
    private val path: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_mainFragment_to_localPlayerFragment

    /**
     * A new Bundle is built on each call, so callers can change the result without affecting later
     * calls.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("path", this.path)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || javaClass != other.javaClass) return false

      other as MainToLocalPlayerAction

      if (path != other.path) return false

      return true
    }

    override fun hashCode(): Int {
      var result = path.hashCode()
      return result
    }

    override fun toString(): String {
      return "ActionMainFragmentToLocalPlayerFragment(path=$path)"
    }
  }

  private class MainToMoviePlayerAction(
    private val movie: Int = -1,
    private val resume: Boolean = true
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_mainFragment_to_moviePlayerFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("movie", this.movie)
      result.putBoolean("resume", this.resume)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || javaClass != other.javaClass) return false

      other as MainToMoviePlayerAction

      if (movie != other.movie) return false
      if (resume != other.resume) return false

      return true
    }

    /**
     * The hash starts from the movie id and folds in the flag, so movie 5 with resume true gives
     * 31 * 5 + 1 = 156.
     */
    override fun hashCode(): Int {
      var result = movie
      result = 31 * result + (if (resume) 1 else 0)
      return result
    }

    override fun toString(): String {
      return "ActionMainFragmentToMoviePlayerFragment(movie=$movie, resume=$resume)"
    }
  }

  private class MainToSeriesPlayerAction(
    private val episodes: Array<Episode>,
    private val index: Int,
    private val resume: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_mainFragment_to_seriesPlayerFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The whole Episode array is passed as a parcelable array under "episodes", and index
      // selects the entry within it.
      result.putParcelableArray("episodes", this.episodes)
      result.putInt("index", this.index)
      result.putBoolean("resume", this.resume)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || javaClass != other.javaClass) return false

      other as MainToSeriesPlayerAction

      if (episodes != other.episodes) return false
      if (index != other.index) return false
      if (resume != other.resume) return false

      return true
    }

    override fun hashCode(): Int {
      // Arrays.hashCode hashes the elements' contents, not the array's identity, and then index
      // and resume are folded in with the factor 31.
      var result = Arrays.hashCode(episodes)
      result = 31 * result + index
      result = 31 * result + (if (resume) 1 else 0)
      return result
    }

    override fun toString(): String {
      return "ActionMainFragmentToSeriesPlayerFragment(episodes=${Arrays.toString(episodes)}, index=$index, resume=$resume)"
    }
  }

  private class MainToCatchupPlayerAction(
    private val catchup: Catchup,
    private val channel: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_mainFragment_to_catchupPlayerFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Parcelable is checked before Serializable, so a Catchup type that implements both is
      // stored as a Parcelable. If it implements neither, the exception is thrown here, when
      // arguments are requested, rather than when the action is created.
      if (Parcelable::class.java.isAssignableFrom(Catchup::class.java)) {
        result.putParcelable("catchup", this.catchup as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Catchup::class.java)) {
        result.putSerializable("catchup", this.catchup as Serializable)
      } else {
        throw UnsupportedOperationException(Catchup::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putInt("channel", this.channel)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || javaClass != other.javaClass) return false

      other as MainToCatchupPlayerAction

      if (catchup != other.catchup) return false
      if (channel != other.channel) return false

      return true
    }

    override fun hashCode(): Int {
      var result = catchup.hashCode()
      result = 31 * result + channel
      return result
    }

    override fun toString(): String {
      return "ActionMainFragmentToCatchupPlayerFragment(catchup=$catchup, channel=$channel)"
    }
  }

  companion object {
    /**
     * Each factory returns the interface type, so callers never depend on the concrete action
     * classes.
     */
    public fun localPlayer(path: String): NavDirections = MainToLocalPlayerAction(path)

    public fun moviePlayer(
      movie: Int,
      resume: Boolean
    ): NavDirections = MainToMoviePlayerAction(movie, resume)

    public fun seriesPlayer(
      episodes: Array<Episode>,
      index: Int,
      resume: Boolean
    ): NavDirections = MainToSeriesPlayerAction(episodes, index, resume)

    public fun catchupPlayer(catchup: Catchup, channel: Int): NavDirections =
        MainToCatchupPlayerAction(catchup, channel)
  }
}
