/*
 * Ties a trim screen to the VideoState and TrimSettings models. onAttached finds the labels,
 * slider and toggle, and wires the toggle to play or pause. syncPlayPauseToggle and
 * updateTimeLabels are not called here, so the toggle and labels change only when something
 * outside calls them. Every view field stays null until onAttached and is used through safe calls,
 * so earlier calls do nothing.
 */
package ly.img.android.lannovo.ui.panels

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.ToggleButton

import androidx.annotation.Keep

import id.co.velrotro.app.R

import ly.img.android.Feature
import ly.img.android.lannovo.backend.model.state.TrimSettings
import ly.img.android.lannovo.backend.model.state.VideoState
import ly.img.android.lannovo.backend.model.state.manager.Settings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.ui.model.state.UiStateMenu
import ly.img.android.lannovo.ui.widgets.TrimSlider
import ly.img.android.lannovo.utils.z_2

/**
 * Tool panel for trimming a video.
 *
 * Shows the current time, the trimmed duration, a play/pause toggle and a trim slider.
 */
open class VideoTrimToolPanel @Keep constructor(stateHandler: StateHandler) : AbstractToolPanel(stateHandler) {

  @JvmField
  val a: VideoState = stateHandler.getStateModel(VideoState::class.java)
  @JvmField
  val b: TrimSettings = stateHandler.getStateModel(TrimSettings::class.java)

  @JvmField
  var c: TextView? = null
  @JvmField
  var d: TextView? = null
  @JvmField
  var C: TrimSlider? = null
  @JvmField
  var s: ToggleButton? = null

  /**
   * TrimSettings is the only settings class listed for this panel's history.
   */
  final override fun getHistorySettings(): Array<Class<out Settings<*>>> = arrayOf(TrimSettings::class.java)

  final override fun getLayoutResource() = R.layout.imgly_panel_tool_video_trim

  final override fun feature() = Feature.TRIM

  public final override fun onAttached(context: Context, panelView: View) {
    super.onAttached(context, panelView)

    d = panelView.findViewById(R.id.duration)
    c = panelView.findViewById(R.id.currentTime)
    C = panelView.findViewById(R.id.trimSlider)
    s = panelView.findViewById<ToggleButton>(R.id.playPauseToggle)?.also {
      it.setOnClickListener {
        // Reads isPlaying at click time rather than the toggle's checked state, so a toggle out of
        // sync still flips the actual playback.
        if (a.isPlaying) {
          a.pause()
        } else {
          a.play()
        }
      }
    }

  }

  final override fun onDetached() {}

  final override fun createShowAnimator(panelView: View): Animator {
    return AnimatorSet().apply {
      playTogether(
          ObjectAnimator.ofFloat(panelView, "alpha", 0f, 1f),
          ObjectAnimator.ofFloat(panelView, "translationY", panelView.height.toFloat(), 0f)
      )
      addListener(z_2(panelView))
      // Zero duration when UiStateMenu.E equals "imgly_tool_trim", so the panel appears at once in
      // that case; otherwise it takes 300 ms.
      duration = if (stateHandler.getStateModel(UiStateMenu::class).E == "imgly_tool_trim")
        0L
      else 300L
    }
  }

  final override fun createExitAnimator(panelView: View): Animator {
    return AnimatorSet().apply {
      playTogether(
          ObjectAnimator.ofFloat(panelView, "alpha", 1f, 0f),
          ObjectAnimator.ofFloat(panelView, "translationY", 0f, panelView.height.toFloat())
      )
      addListener(z_2(panelView))
      duration = 300L
    }
  }

  fun syncPlayPauseToggle() {
    // Checked means paused: a playing video leaves the toggle unchecked.
    s?.isChecked = !a.isPlaying
  }

  /**
   * Updates the current time and the trimmed duration labels in minutes and seconds.
   */
  fun updateTimeLabels() {
    // Negative values of a.I show as 0.
    val current = Math.max(a.I, 0L)
    // A negative endTime is treated as no end, so the full a.duration is used.
    val actualEnd = if (b.endTime < 0) {
      a.duration
    } else {
      b.endTime
    }
    // Clamped to 0 when startTime lies past the end. Example: startTime 10e9, endTime -1 and
    // duration 70e9 give 60e9.
    val duration = Math.max(actualEnd - b.startTime, 0L)

    c?.also {
      // Divided by 1e9 and truncated to a whole count before the split: 125.4e9 gives 125, which
      // becomes 2 minutes and 5 left over.
      val current_seconds = (current / 1.0E9).toLong().toFloat()
      val current_minutes = Math.floor((current_seconds / 60f).toDouble()).toFloat().toLong()
      it.text = it.resources.getString(
          R.string.vesdk_trim_current_time,
          current_minutes,
          (current_seconds - current_minutes * 60f).toLong()
      )
    }
    d?.also {
      // Same split: 60e9 gives 60, which becomes 1 minute and 0 left over.
      val duration_seconds = (duration / 1.0E9).toLong().toFloat()
      val duration_minutes = Math.floor((duration_seconds / 60f).toDouble()).toFloat().toLong()
      it.text = it.resources.getString(
          R.string.vesdk_trim_duration,
          duration_minutes,
          (duration_seconds - duration_minutes * 60f).toLong()
      )
    }
  }

}
