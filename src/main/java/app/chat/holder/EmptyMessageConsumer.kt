/*
 * Dialog consumer that ignores the AlertDialog2 it gets and returns Unit.
 */
package app.chat.holder

import app.selection.AlertDialog2

object EmptyMessageConsumer : (AlertDialog2) -> Unit {

  override fun invoke(alertDialog: AlertDialog2) = Unit
}
