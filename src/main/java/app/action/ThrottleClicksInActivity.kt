package app.action

import android.view.View
import app.base.BaseActivity

/** Clicks on this view, at most one a second, handled while [baseActivity] lives. */
fun View.throttleClicks(baseActivity: BaseActivity, onClickAction: (View) -> Unit) =
    throttleClicksInActivityDefault(baseActivity, onClickAction)
