/*
 * A recording panel that inflates its layout, binds seven child views, and forwards taps on the
 * cancel text and the mic background to a RecordingListener. resetState returns a hidden panel to
 * its starting look and shows it: looping animations running, views at full opacity, flags
 * cleared. lockRecording switches to the locked look by fading the controls and flying in the
 * trash can, and the panel is hidden once that ends. The host supplies elapsed time through
 * setTime and horizontal offsets through translateViews. Click subscriptions are held in
 * disposables and released on detach.
 */
package id.co.velrotro.app.page.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.platform.r_2
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.internal.measurement.c2_2
import com.google.android.material.imageview.ShapeableImageView
import app.util.dpToPx
import app.action.debounceOneSecond
import app.action.getThemeColor
import app.action.setHiddenOrInvisible
import app.action.show
import id.co.velrotro.app.R
import gv.DisposableBag
import rxview.clicks
import viewbinding.ViewRecordingBinding
import views.ViewLookup

class RecordingView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
  companion object {
    const val NO_STATE = 0
  }

  val binding: ViewRecordingBinding
  var startY = 0F
  var startX = 0F
  /**
   * Set by lockRecording and cleared by resetState; while it is true, lockRecording returns at
   * once.
   */
  var locked: Boolean = false
  var cancelled: Boolean = false
  val disposables = DisposableBag()
  @JvmField
  var callback: RecordingListener? = null

  init {
    // The layout is inflated without attaching so that the returned root itself can be cast to
    // ConstraintLayout for the binding; it is then added by hand.
    val view = LayoutInflater.from(context).inflate(R.layout.view_recording, this, false)
    addView(view)

    // The first required child that is missing fails with its resource name.
    @Suppress("UNCHECKED_CAST")
    fun <T : View> requireChild(id: Int): T {
      return ViewLookup.findChildViewById(view, id) as T?
          ?: throw NullPointerException(
              "Missing required view with ID: " + view.resources.getResourceName(id))
    }

    val imageLock = requireChild<ShapeableImageView>(R.id.imageLock)
    val imageMic = requireChild<AppCompatImageView>(R.id.imageMic)
    val imageMicBackground = requireChild<AppCompatImageView>(R.id.imageMicBackground)
    val imageRecordState = requireChild<ImageView>(R.id.imageRecordState)
    val imageTrashCan = requireChild<ImageView>(R.id.imageTrashCan)
    val textRecordCancel = requireChild<TextView>(R.id.textRecordCancel)
    val textRecordTime = requireChild<TextView>(R.id.textRecordTime)
    binding =
        ViewRecordingBinding(
            view as ConstraintLayout,
            imageLock,
            imageMic,
            imageMicBackground,
            imageRecordState,
            imageTrashCan,
            textRecordCancel,
            textRecordTime
        )
    // Layout previews skip the click streams. Taps that arrive before a callback is set are
    // dropped by the null-safe call.
    if (!isInEditMode) {
      c2_2.g(
          textRecordCancel.clicks()
              .debounceOneSecond()
              .subscribe { callback?.onRecordCancel() },
          disposables
      )

      c2_2.g(
          imageMicBackground.clicks()
              .debounceOneSecond()
              .subscribe { callback?.onRecordSend() },
          disposables
      )
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // This releases the two click subscriptions made in init; nothing in this class subscribes
    // them again.
    disposables.dispose()
  }

  /**
   * Does nothing while the panel is shown, and isShown also requires every ancestor to be visible
   * and the view to be attached. Otherwise it clears the lock's shift and the horizontal offset,
   * restarts the idle animations, restores the cancel text's grey colour and back arrow, pulses
   * the record dot, shows the open lock and makes the panel visible.
   */
  fun resetState() {
    if (!isShown) {
      setTime(r_2.s(0))
      binding.imageLock.translationY = 0f
      translateViews(0f)
      startCancelTextAnimation()
      startLockIconAnimation()
      val textRecordCancel = binding.textRecordCancel.apply {
        setTextColor(this@RecordingView.context.getThemeColor(R.attr.grey01))
        setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_back_ios, 0, 0, 0)
      }
      val imageRecordState = binding.imageRecordState
      imageRecordState.show()
      val animation =
          AnimationUtils.loadAnimation(imageRecordState.context,
              R.anim.breath)
      imageRecordState.startAnimation(animation)
      val imageRecordLocked = binding.imageLock
      imageRecordLocked.setImageResource(R.drawable.ic_unlock)

      binding.imageTrashCan.setHiddenOrInvisible(false)
      // Undoes the fade to zero that lockRecording applies to these same five views.
      listOf(textRecordCancel, binding.textRecordTime, binding.imageMicBackground, binding.imageMic, imageRecordLocked)
        .forEach { view ->
          view.alpha = 1f
        }
      locked = false
      cancelled = false
      visibility = View.VISIBLE
    }
  }

  fun setCallback(callback: RecordingListener) {
    this.callback = callback
  }

  fun setTime(time: String) {
    binding.run {
      textRecordTime.text = time
    }
  }

  /**
   * The animation only starts when none is attached, so repeated calls do not restart it midway.
   */
  fun startCancelTextAnimation() {
    with(binding.textRecordCancel) {
      if (animation == null) {
        val cancelTextAnimation =
            AnimationUtils.loadAnimation(this@RecordingView.context,
                R.anim.cancel_text_animation)
        startAnimation(cancelTextAnimation)
      }
    }
  }

  fun startLockIconAnimation() {
    with(binding.imageLock) {
      if (animation == null) {
        val imageRecordLockedAnimation =
            AnimationUtils.loadAnimation(this@RecordingView.context,
                R.anim.lock_icon_animation)
        startAnimation(imageRecordLockedAnimation)
      }
    }
  }

  /**
   * Only the mic, its background and the cancel text move; the lock, timer and trash can stay in
   * place. An offset of 0 puts them back, as resetState does.
   */
  fun translateViews(offset: Float) {
    with(binding) {
      imageMic.translationX =
          offset
      textRecordCancel.translationX =
          offset
      imageMicBackground.translationX =
          offset
    }
  }

  /**
   * A second call while locked does nothing. A panel that is not shown is reset first, so locking
   * works from any state.
   */
  fun lockRecording() {
    if (locked) {
      return
    }
    if (!isShown) {
      resetState()
    }
    locked = true
    binding.run {
      imageRecordState.clearAnimation()
      imageRecordState.visibility = View.INVISIBLE
      imageTrashCan.visibility = View.VISIBLE
      // The trash can starts 26 dp down, 30 dp left and at a quarter of its size, then grows into
      // place over 400 ms. When that ends, the panel's visibility becomes GONE, which lets the
      // next resetState run.
      imageTrashCan.translationY = context.dpToPx(26).toFloat()
      imageTrashCan.translationX = -context.dpToPx(30).toFloat()
      imageTrashCan.scaleX = 0.25f
      imageTrashCan.scaleY = 0.25f
      imageTrashCan
        .animate()
        .translationX(0f)
        .translationY(0f)
        .scaleX(1f)
        .scaleY(1f)
        .setDuration(400L)
        .withEndAction { visibility = View.GONE }
        .start()

      // Fades the same five views that resetState restores to full opacity, over the same 400 ms.
      listOf(textRecordCancel, textRecordTime, imageMicBackground, imageMic, imageLock).forEach { view ->
        view.animate().alpha(0f).setDuration(400L).start()
      }

      performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK, 2)
    }
  }

  /**
   * This class raises onRecordCancel and onRecordSend from taps; it never calls onRecordStart.
   */
  interface RecordingListener {
    fun onRecordStart()

    fun onRecordCancel()

    fun onRecordSend()
  }
}
