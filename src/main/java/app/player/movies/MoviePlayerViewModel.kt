/*
 * Loads a movie record and its remote info on the IO dispatcher and publishes them through
 * LiveData, then records playback progress against the loaded movie's stream. Results go out with
 * postValue because the work runs off the main thread, and failures reach the injected exception
 * handler. updateMovieStatus depends on loadMovie having already delivered a result, so callers
 * should load the movie before reporting progress.
 */
package app.player.movies

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.Settings
import app.player.PlayerViewModel
import app.repository.MovieRepository
import app.repository.RemoteRepository
import app.repository.WatchStatusRepository
import com.welbera.dataprovider.models.MovieInfo
import com.welbera.dataprovider.models.MovieResult
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MoviePlayerViewModel(
    private val movieRepository: MovieRepository,
    settings: Settings,
    private val remoteRepository: RemoteRepository,
    private val watchStatusRepository: WatchStatusRepository,
    private val handler: CoroutineExceptionHandler
) : PlayerViewModel(settings) {
    private val movieResultData = MutableLiveData<MovieResult>()
    val movieResult: LiveData<MovieResult> get() = movieResultData

    private val movieInfoData = MutableLiveData<MovieInfo?>()
    val movieInfo: LiveData<MovieInfo?> get() = movieInfoData

    fun loadMovie(movieId: Int) {
        viewModelScope.launch(Dispatchers.IO + handler) {
            movieResultData.postValue(movieRepository.movie(movieId))
        }
    }

    fun loadMovieInfo(movieId: Int) {
        viewModelScope.launch(Dispatchers.IO + handler) {
            // A null response is dropped, so observers keep the previous info rather than
            // receiving null.
            remoteRepository.getMovieInfo(movieId)?.let { info ->
                movieInfoData.postValue(info)
            }
        }
    }

    fun updateMovieStatus(position: Long, status: String) {
        viewModelScope.launch(Dispatchers.IO + handler) {
            // Reads the last delivered result. While loadMovie is still running or has failed,
            // this is null and the status update is silently skipped.
            movieResult.value?.let {
                watchStatusRepository.updateMovieStatus(
                    it.streamId,
                    position,
                    status
                )
            }
        }
    }
}
