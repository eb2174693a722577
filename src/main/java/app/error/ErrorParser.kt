package app.error

import profile.OfficialAccountProfile

import com.google.gson.Gson
import com.google.gson.JsonParseException
import id.co.velrotro.app.data.remote.response.ApiErrorResponse
import java.io.IOException

/** Reads the API's error body ({"code": "400404", "message": ...}) out of a failed HTTP call. */
object ErrorParser {

    /**
     * The error body of an HTTP failure; null for any other throwable, for a response without
     * a body, or for a body that is not an API error.
     */
    /** Whether an official account's profile has anything to show: phone, address, link or hours. */
    @JvmStatic
    fun isProfileComplete(profile: OfficialAccountProfile): Boolean =
        !profile.phone.isNullOrEmpty() || (profile.address.isNotEmpty() && profile.location != null) ||
            !profile.websiteUrl.isNullOrEmpty() || !profile.openingHours.isNullOrEmpty()

    @JvmStatic
    fun parseError(throwable: Throwable): ApiErrorResponse? {
        val response = when (throwable) {
            is com.jakewharton.retrofit2.adapter.rxjava2.HttpException -> throwable.response()
            is retrofit2.HttpException -> throwable.response()
            else -> null
        }
        val body = response?.errorBody() ?: return null
        return try {
            Gson().fromJson(body.string(), ApiErrorResponse::class.java)?.takeIf { it.code != null }
        } catch (e: JsonParseException) {
            null
        } catch (e: IOException) {
            null
        }
    }
}

/** The API error that this throwable carries, as [ErrorParser.parseError] reads it. */
fun Throwable.toApiError(): ApiErrorResponse? = ErrorParser.parseError(this)
