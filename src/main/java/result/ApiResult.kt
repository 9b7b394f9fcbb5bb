package result

/**
 * The outcome of one call to the transit server or to the local database.
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()
    data class Error(val error: ViewState) : ApiResult<Nothing>()
}
