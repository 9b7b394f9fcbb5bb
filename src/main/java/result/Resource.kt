package result

/**
 * What the repositories' flows emit to the view models: the data, or the error it failed with.
 */
sealed class Resource<out T> {
    data class Success<out T>(val data: T) : Resource<T>()
    data class Error(val error: ViewState) : Resource<Nothing>()
}
