package util

import android.app.Activity
import android.view.View
import listeners.EditTextTouchListener

/** [EditTextTouchListener] for a screen's text field: the field scrolls its own text past [maxLines] lines. */
class FocusTouchListener(activity: Activity, maxLines: Int) : View.OnTouchListener by EditTextTouchListener(maxLines)
