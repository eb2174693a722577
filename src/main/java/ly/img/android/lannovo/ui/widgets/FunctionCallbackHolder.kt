package ly.img.android.lannovo.ui.widgets

/** The answer callback of an [AlertDialogBuilder]. */
typealias FunctionCallbackHolder = BooleanCallbackHolder
