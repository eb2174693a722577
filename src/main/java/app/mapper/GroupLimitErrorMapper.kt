/*
 * Maps an error to a failed Single of channels: one specific parsed error code becomes
 * GroupUpperLimitException, while unparseable or other errors are passed through unchanged.
 */
package app.mapper

import app.model.Channel
import app.error.ErrorParser
import id.co.velrotro.app.data.remote.response.ApiErrorResponse
import id.co.velrotro.domain.model.exception.GroupUpperLimitException
import io.reactivex.Single
import io.reactivex.SingleSource

internal object GroupLimitErrorMapper : (Throwable) -> SingleSource<List<Channel>> {
  public override fun invoke(it: Throwable): SingleSource<List<Channel>> {
    val errorResponse: ApiErrorResponse? = ErrorParser.parseError(it)
    if (errorResponse?.code == "400001") {
      return Single.error(GroupUpperLimitException(null))
    }
    return Single.error(it)
  }
}
