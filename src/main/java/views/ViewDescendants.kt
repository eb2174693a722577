package views

import android.view.View
import app.items.ViewUtils

/** Runs [action] on this view's descendants, as [ViewUtils.forEachDescendant] walks them. */
fun View.forEachDescendant(action: (view: View) -> Unit) = ViewUtils.forEachDescendant(this, action)
