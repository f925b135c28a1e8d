/*
 * Pairs a load status with optional data and message. The failure factory can carry earlier data
 * alongside the error.
 */
package app.session

data class Resource<T>(
    val status: Status,
    val data: T?,
    val message: String? = null
) {
    enum class Status { LOADING, SUCCESS, FAILURE, UPDATING }

    companion object {
        fun <T> success(data: T): Resource<T> = Resource(Status.SUCCESS, data)
        fun <T> failure(e: String, data: T? = null): Resource<T> = Resource(Status.FAILURE, data, e)
    }
}
