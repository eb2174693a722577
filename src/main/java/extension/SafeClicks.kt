package extension

import android.view.View
import app.action.throttleClicksInActivityDefault
import app.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/** A click listener that ignores repeated taps within a second; it ends with [activity]. */
fun View.setSafeClickListener(activity: BaseActivity, onClick: () -> Unit) =
    throttleClicksInActivityDefault(activity) { onClick() }

/** The flow with its upstream (and its start actions) run on the main thread, where views are touched. */
fun <T> Flow<T>.toUiFlow(): Flow<T> = flowOn(Dispatchers.Main)
