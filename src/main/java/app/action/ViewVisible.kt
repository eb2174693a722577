package app.action

import android.view.View

/** Shows this view, or hides it (GONE). */
fun View.visible(isShown: Boolean) = setVisibleOrGone(isShown)
