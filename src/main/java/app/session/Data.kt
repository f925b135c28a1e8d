package app.session

data class Data<T>(
    val status: Status,
    val data: T?,
    val message: String? = null
) {
    enum class Status { LOADING, SUCCESS, FAILURE, UPDATING }

    companion object {
        fun <T> success(data: T): Data<T> = Data(Status.SUCCESS, data)
        /**
         * Failure can carry stale data so callers may keep showing the last result with the error.
         */
        fun <T> failure(e: String, data: T? = null): Data<T> = Data(Status.FAILURE, data, e)
    }
}
