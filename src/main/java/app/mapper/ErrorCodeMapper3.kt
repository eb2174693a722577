/*
 * Maps a throwable to an error stream: parsed codes 400406, 400404 and 401001 become
 * sticker-revoked, sticker-pack-not-found and logged-out exceptions, and any other code, or a null
 * parse result, passes the original throwable on as the error.
 */
package app.mapper

import app.error.ErrorParser
import id.co.velrotro.domain.model.exception.BeenLoggedOutException
import id.co.velrotro.domain.model.exception.StickerPackNotFoundException
import id.co.velrotro.domain.model.exception.StickerRevokedException

object ErrorCodeMapper3 : (Throwable) -> dv.w_2<*> {
  override fun invoke(throwable: Throwable): dv.w_2<*> {
    return when (ErrorParser.parseError(throwable)?.code) {
      "400406" -> dv.w_2.error<Any>(StickerRevokedException())
      "400404" -> dv.w_2.error<Any>(StickerPackNotFoundException())
      "401001" -> dv.w_2.error<Any>(BeenLoggedOutException())
      else -> dv.w_2.error<Any>(throwable)
    }
  }
}
