/*
 * Collects view helpers. Click handling is throttled through RxBinding, and each subscription is
 * tied to a composite, activity or fragment so it is disposed with its owner. Other helpers switch
 * visibility between VISIBLE, INVISIBLE and GONE, dim text views while tapped, run a one-shot
 * layout callback and inflate into a parent.
 */
package app.action

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView
import app.base.BaseActivity
import app.base.BaseFragment
import com.jakewharton.rxbinding2.view.RxView
import com.google.android.gms.internal.measurement.c2_2
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

fun View.throttleClicks(
  compositeDisposable: CompositeDisposable,
  duration: Long,
  onClickAction: (View) -> Unit
) {
  // throttleFirst lets the first click through and drops the rest for duration ms; e.g. with 1000,
  // clicks at 0, 400 and 1200 ms run onClickAction at 0 and 1200. The subscription and the
  // composite are passed together to c2_2.g.
  c2_2.g(
      RxView.clicks(this)
          .throttleFirst(duration, TimeUnit.MILLISECONDS)
          .subscribe { onClickAction(this) },
      compositeDisposable
  )
}

fun throttleClicks(
  viewToSubscribe: View,
  baseActivity: BaseActivity,
  duration: Long,
  action: (View) -> Unit
) {
  // Same throttling, but the subscription goes to the activity's composite through
  // addToActivityComposite.
  RxView.clicks(viewToSubscribe)
      .throttleFirst(duration, TimeUnit.MILLISECONDS)
      .subscribe { action(viewToSubscribe) }
      .addToActivityComposite(baseActivity)
}

fun View.throttleClicksDefault(
  compositeDisposable: CompositeDisposable,
  onClickAction: (View) -> Unit
) {
  this.throttleClicks(compositeDisposable, 1000L, onClickAction)
}

fun View.throttleClicksInActivityDefault(
  baseActivity: BaseActivity,
  onClickAction: (View) -> Unit
) {
  throttleClicks(this, baseActivity, 1000L, onClickAction)
}

fun View.throttleClicksInFragment(
  baseFragment: BaseFragment,
  action: (View) -> Unit
) {
  RxView.clicks(this)
      .throttleFirst(1000L, TimeUnit.MILLISECONDS)
      .subscribe { action(this) }
      .addToFragmentComposite(baseFragment)
}

@SuppressLint("ClickableViewAccessibility")
fun AppCompatTextView.setTapFeedback(
  onTapDownDrawableAlpha: Float = .5f
) {
  val gestureDetector = GestureDetector(this.context, TapAlphaGestureListener(this, onTapDownDrawableAlpha))
  var restingAlpha = alpha
  // restingAlpha is saved on each ACTION_DOWN before the detector's onDown dims the view, and put
  // back on ACTION_UP or ACTION_CANCEL, so a cancelled gesture does not leave it dim. The click
  // comes from onSingleTapConfirmed, which GestureDetector delays until a double tap is ruled out.
  setOnTouchListener { _, event ->
    if (event.actionMasked == MotionEvent.ACTION_DOWN) restingAlpha = alpha
    val handled = gestureDetector.onTouchEvent(event)
    if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
      alpha = restingAlpha
    }
    handled
  }
}

fun View.setInvisible() {
  this.setHiddenOrInvisible(false)
}

/** Hides the view: INVISIBLE when it keeps its space, GONE otherwise. */
fun View.hide(doesKeepSpace: Boolean) = setHiddenOrInvisible(doesKeepSpace)

fun View.setHiddenOrInvisible(doesKeepSpace: Boolean) {
  if (doesKeepSpace) {
    this.visibility = View.INVISIBLE
  } else {
    this.visibility = View.GONE
  }
}

inline fun View.whenLaidOut(crossinline action: () -> Unit) {
  this.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
      // Removes itself before running action, so action runs only on the first global layout after
      // the call. The observer is fetched again because the one it was added to may no longer be
      // alive.
      this@whenLaidOut.viewTreeObserver.removeOnGlobalLayoutListener(this)
      action()
    }
  })
}

infix fun View.setVisibleOrInvisible(isShown: Boolean) {
  this.visibility = if (isShown) View.VISIBLE else View.INVISIBLE
}

fun View.show() {
  this.setVisibleOrGone(isShown = true)
}

fun View.setVisibleOrGone(isShown: Boolean) {
  this.visibility = if (isShown) View.VISIBLE else View.GONE
}

fun View.isVisible(): Boolean {
  return visibility == View.VISIBLE
}

fun ViewGroup.inflateView(@LayoutRes layoutId: Int): View {
  // attachToRoot is false, so the parent's layout params are applied but the caller must add the
  // returned view itself.
  return LayoutInflater.from(context).inflate(layoutId, this, false)
}

/** The same, for a screen that keeps its click subscriptions in an RxJava 3 composite. */
fun View.throttleClicksDefault(
  compositeDisposable: io.reactivex.rxjava3.disposables.CompositeDisposable,
  onClickAction: (View) -> Unit
) {
  val clicks = RxView.clicks(this)
      .throttleFirst(1000L, TimeUnit.MILLISECONDS)
      .subscribe { onClickAction(this) }
  // The RxJava 2 subscription is wrapped in an RxJava 3 Disposable, so disposing or clearing the
  // composite also stops the click stream.
  compositeDisposable.add(io.reactivex.rxjava3.disposables.Disposable.fromAction { clicks.dispose() })
}
