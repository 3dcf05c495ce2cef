package app.network.auth

/**
 * Outcome of a backend call made through [ResultBuilder].
 *
 * - [Success]: the call gave a single value (a profile, or `true` when nothing is to be shown).
 * - [ViewersLoaded]: the call gave a list (e.g. the profile viewers).
 * - [Failure]: the call failed; [Failure.code] is the HTTP status (500 for a local exception,
 *   502 when the host could not be resolved).
 * - [Unavailable]: the server answered that it is unavailable for now (HTTP 503).
 */
sealed class ApiResult<out T> {

    data class Success<out T>(val data: T) : ApiResult<T>()

    data class ViewersLoaded<out T>(val data: T) : ApiResult<T>()

    data class Failure(val exception: Throwable, val message: String, val code: Int) : ApiResult<Nothing>()

    data class Unavailable(val message: String) : ApiResult<Nothing>()
}
