package ly.img.android.lannovo.ui.widgets

/**
 * Holds a callback that receives a boolean.
 */
class BooleanCallbackHolder(
  val callback: (Boolean) -> Unit,
)
