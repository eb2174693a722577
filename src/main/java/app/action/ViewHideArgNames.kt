package app.action

import android.view.View

/**
 * setHiddenOrInvisible under the argument names the chat holders pass: the view is hidden (GONE, or
 * INVISIBLE when [isInvisible]); [isVisible] true shows it instead; [animate] fades it out first.
 */
fun View.setHiddenOrInvisible(isInvisible: Boolean = false, isVisible: Boolean = false, animate: Boolean = false) {
    when {
        isVisible -> show()
        animate && visibility == View.VISIBLE -> animate().alpha(0f).withEndAction {
            setHiddenOrInvisible(this, isInvisible)
            alpha = 1f
        }
        else -> setHiddenOrInvisible(this, isInvisible)
    }
}

/** [View.throttleClicksDefault] with the view passed first, the form the text holders call. */
fun throttleClicksDefault(
    view: View,
    compositeDisposable: io.reactivex.rxjava3.disposables.CompositeDisposable,
    onClickAction: (View) -> Unit
) = view.throttleClicksDefault(compositeDisposable, onClickAction)
