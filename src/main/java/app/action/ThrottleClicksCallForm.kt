package app.action

import android.view.View
import app.base.BaseActivity

/** [View.throttleClicksInActivityDefault] in the call form that names the view first. */
fun throttleClicksInActivityDefault(view: View, baseActivity: BaseActivity, onClickAction: (View) -> Unit) =
    view.throttleClicksInActivityDefault(baseActivity, onClickAction)
