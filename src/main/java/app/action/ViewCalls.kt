package app.action

import android.view.View

// The view helpers of ViewExtKt in the form that the shrunk callers use: the view passed as the
// first argument, and setHiddenOrInvisible with its default (gone, as setInvisible passes).

fun setHiddenOrInvisible(view: View, doesKeepSpace: Boolean) = view.setHiddenOrInvisible(doesKeepSpace)

fun View.setHiddenOrInvisible() = setHiddenOrInvisible(false)

fun show(view: View) = view.show()

fun setVisibleOrGone(view: View, isShown: Boolean) = view.setVisibleOrGone(isShown)

fun setVisibleOrInvisible(view: View, isShown: Boolean) = view.setVisibleOrInvisible(isShown)
