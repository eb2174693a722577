/*
 * Reports any throwable it receives through Logger2.forest.error.
 */
package app.chat.holder

import app.log.Logger2

object ThrowableErrorAction : (Throwable) -> Unit {

  override fun invoke(throwable: Throwable) {
    Logger2.forest.error(throwable)
  }
}
