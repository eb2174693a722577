/*
 * A positive-button action that ignores the dialog it receives and does nothing.
 */
package app.selrolin

import app.selection.AlertDialog2 as AlertDialog

internal val defaultPositiveAction: (AlertDialog) -> Unit = { }
