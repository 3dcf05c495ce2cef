package app.network.auth

import retrofit2.HttpException
import retrofit2.Response

/**
 * Turns a retrofit [Response] into an [ApiResult]: a body that is a list becomes
 * [ApiResult.ViewersLoaded], any other body [ApiResult.Success]; HTTP 503 becomes
 * [ApiResult.Unavailable]; every other error, and a successful reply without a body, a
 * [ApiResult.Failure] carrying the HTTP code.
 */
class ResultBuilder<T> {

    fun build(response: Response<T>): ApiResult<T> {
        val body = response.body()
        if (response.isSuccessful) {
            if (body == null) {
                val msg = "Empty response"
                return ApiResult.Failure(IllegalStateException(msg), msg, response.code())
            }
            return if (body is Collection<*>) ApiResult.ViewersLoaded(body) else ApiResult.Success(body)
        }
        val msg = errorMessage(response)
        if (response.code() == 503) return ApiResult.Unavailable(msg)
        return ApiResult.Failure(HttpException(response), msg, response.code())
    }

    /** The error body's text when there is one, else the HTTP status message. */
    private fun errorMessage(response: Response<T>): String {
        val text = try {
            response.errorBody()?.string()
        } catch (e: Exception) {
            null
        }
        return if (text.isNullOrBlank()) response.message() else text
    }
}
