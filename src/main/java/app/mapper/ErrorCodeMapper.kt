/*
 * Turns an error into a failed Completable, replacing it with IllegalFormatException or
 * ResourceDuplicateException when the parsed error code matches one of two values, and passing it
 * through otherwise.
 */
package app.mapper

import app.error.ErrorParser
import id.co.velrotro.domain.model.exception.IllegalFormatException
import id.co.velrotro.domain.model.exception.ResourceDuplicateException
import io.reactivex.Completable

internal object ErrorCodeMapper : (Throwable) -> Completable {
  public override fun invoke(it: Throwable): Completable {
    return when(ErrorParser.parseError(it)?.code) {
      "400400"-> Completable.error(IllegalFormatException())
      "400410"-> Completable.error(ResourceDuplicateException())
      else-> Completable.error(it)
    }
  }
}
