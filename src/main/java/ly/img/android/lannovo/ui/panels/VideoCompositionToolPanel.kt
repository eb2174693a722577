/*
 * Drives the video composition tool panel, using state objects it fetches from the StateHandler
 * once at construction. preAttach finds the time labels and trim slider, and onAttached then wires
 * the horizontal quick-option list from UiConfigComposition to an OptionAdapter. updateTimeLabels
 * and onMenuChanged refresh the labels and the enabled state of each option from VideoState,
 * TrimSettings and the HistoryState passed in. canDetach reads the part list under its read lock,
 * and onDetachPrevented closes UiStateMenu after the base handling.
 */
package ly.img.android.lannovo.ui.panels

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import id.co.velrotro.app.R
import ly.img.android.Feature
import ly.img.android.lannovo.backend.decoder.VideoSource
import ly.img.android.lannovo.backend.model.state.HistoryState
import ly.img.android.lannovo.backend.model.state.LoadState
import ly.img.android.lannovo.backend.model.state.TrimSettings
import ly.img.android.lannovo.backend.model.state.VideoCompositionSettings
import ly.img.android.lannovo.backend.model.state.VideoState
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.ui.adapter.OptionAdapter
import ly.img.android.lannovo.ui.model.state.UiConfigComposition
import ly.img.android.lannovo.ui.model.state.UiStateMenu
import ly.img.android.lannovo.ui.panels.item.QuickOption
import ly.img.android.lannovo.ui.panels.item.ListItem
import ly.img.android.lannovo.ui.widgets.HorizontalListView
import ly.img.android.lannovo.ui.widgets.TrimSlider
import ly.img.android.lannovo.utils.DataSourceArrayList
import ly.img.android.lannovo.utils.z_2
import kotlin.math.floor
import kotlin.math.max

class VideoCompositionToolPanel @Keep constructor(
    stateHandler: StateHandler
) : AbstractToolPanel(stateHandler) {

    /**
     * Set in preAttach and null when the layout lacks the view, in which case updateTimeLabels
     * skips that label.
     */
    var currentTimeView: TextView? = null
    var durationView: TextView? = null
    /**
     * Stays null until onAttached finds the quick list view, and onMenuChanged returns early while
     * it is null.
     */
    var quickOptionList: DataSourceArrayList<ListItem>? = null
    var quickListAdapter: OptionAdapter? = null
    var animator: Animator? = null

    /**
     * Fetched once at construction, so every method works on the same state instances.
     */
    val videoCompositionSettings = stateHandler[VideoCompositionSettings::class]
    val trimSettings = stateHandler[TrimSettings::class]
    val videoState = stateHandler[VideoState::class]
    val loadState = stateHandler[LoadState::class]
    val uiConfigComposition = stateHandler[UiConfigComposition::class]

    override fun canDetach(): Boolean {
        // Leaving is blocked while there are no parts and the loaded source is empty.
        videoCompositionSettings.acquirePartListReadLock()
        return try {
            videoCompositionSettings.videosValue.isNotEmpty() || loadState.videoSource
                ?.sourceType != VideoSource.SOURCE_TYPE.EMPTY
        } finally {
            videoCompositionSettings.releasePartListReadLock()
        }
    }

    /**
     * Fades from 1 to 0 and slides down by the view's height over 600 ms. The height is read when
     * the animator is built, so an unmeasured view of height 0 only fades.
     */
    override fun createExitAnimator(view: View): Animator {
        return AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(view, "translationY", 0f, view.height.toFloat())
            )
            addListener(z_2(view))
            duration = 600
        }
    }

    override fun createShowAnimator(view: View): Animator {
        return AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(view, "translationY", view.height.toFloat(), 0f)
            )
            addListener(z_2(view))
            // When UiStateMenu.E equals "imgly_tool_composition", the duration is 0 and the panel
            // appears at once instead of over 300 ms.
            duration = if (stateHandler[UiStateMenu::class].E
                == "imgly_tool_composition"
            ) 0L else 300L
        }
    }

    override fun feature(): Feature {
        return Feature.COMPOSITION
    }

    /**
     * onMenuChanged passes this level to canUndo and canRedo.
     */
    override fun getHistoryLevel(): Int {
        return 1
    }

    /**
     * Only these two settings classes are listed as history settings for this panel.
     */
    override fun getHistorySettings(): Array<Class<out ImglySettings>> {
        return arrayOf(TrimSettings::class.java, VideoCompositionSettings::class.java)
    }

    override fun getLayoutResource(): Int {
        return R.layout.imgly_panel_tool_video_composition
    }

    override fun isCancelable(): Boolean {
        return false
    }

    // Times are in nanoseconds and shown as minutes and seconds.
    fun updateTimeLabels() {
        val videoState = videoState
        // A negative value is clamped to 0.
        val currentTime: Long = max(videoState.I, 0L)
        // A negative D() counts as unset and falls back to videoState.duration. Example: D() = -1, m()
        // = 90 s, J() = 10 s gives 80 s.
        val currentDuration: Long = max(
            (if (trimSettings.endTime < 0) videoState.duration else trimSettings.endTime) -
                trimSettings.startTime,
            0L
        )

        currentTimeView?.apply {
            // Nanoseconds are divided by 1e9 and truncated to whole seconds. For example, 125.7e9
            // ns gives 125 s, which is 2 minutes and 5 seconds.
            val seconds = (currentTime / (1000 * 1000 * 1000).toDouble()).toLong().toFloat()
            val mins = floor(seconds / 60).toLong()
            val secs = (seconds - mins * 60).toLong()
            text = resources.getString(R.string.vesdk_trim_current_time, mins, secs)
        }
        durationView?.apply {
            val seconds = (currentDuration / (1000 * 1000 * 1000).toDouble()).toLong().toFloat()
            val mins = floor(seconds / 60).toLong()
            val secs = (seconds - mins * 60).toLong()
            text = resources.getString(R.string.vesdk_trim_duration, mins, secs)
        }
    }

    override fun onAttached(context: Context, view: View) {
        super.onAttached(context, view)

        // If the layout has no quick list, setup is skipped and quickOptionList and
        // quickListAdapter stay null.
        val quickList: HorizontalListView? = view.findViewById(R.id.quickOptionList)
        quickList?.let {
            // Keeps the same list object given to the adapter, so onMenuChanged can update those
            // items.
            quickOptionList = uiConfigComposition.quickOptionList as DataSourceArrayList<ListItem>
            val quickListAdapter = OptionAdapter()
            quickListAdapter.setItems(quickOptionList)
            // The listener is empty, so tapping an option does nothing here.
            quickListAdapter.itemClickListener = OptionAdapter.OnItemClickListener<ly.img.android.lannovo.ui.adapter.AdapterItem?> { }
            quickList.adapter = quickListAdapter
            this.quickListAdapter = quickListAdapter
        }
    }

    override fun onDetached() {}

    override fun onDetachPrevented(canDetach: Boolean?) {
        super.onDetachPrevented(canDetach)
        stateHandler[UiStateMenu::class].close()
    }

    /**
     * Type 0 is enabled while playing, type 1 when undo is possible at level 1, type 2 when redo
     * is possible, and any other type is disabled. Each QuickOption is then pushed to the adapter.
     */
    fun onMenuChanged(state: HistoryState) {
        val list = quickOptionList ?: return
        for (item in list) {
            if (item is QuickOption) {
                item.enabled = when (item.type) {
                    0 -> videoState.isPlaying
                    1 -> state.canUndo(getHistoryLevel())
                    2 -> state.canRedo(getHistoryLevel())
                    else -> false
                }
                quickListAdapter?.updateItem(item)
            }
        }
    }

    override fun preAttach(context: Context?, view: View) {
        super.preAttach(context, view)
        // Runs before onAttached, so the labels exist before the quick list is set up.
        durationView = view.findViewById(R.id.duration)
        currentTimeView = view.findViewById(R.id.currentTime)
        val trimSlider: TrimSlider? = view.findViewById(R.id.trimSlider)
        trimSlider?.apply {
            // Sets a boolean theme flag on the trim slider.
            themeReader.d(1, true)
        }
    }
}
