/*
 * Drives the trim panel for a selected part of a video composition. It has the same fade-and-slide
 * animations and quick-list setup as the composition panel, but uses quickOptionListTrimView and
 * lists no history settings. preAttach hands videoState.G to the trim slider, and updateTimeLabels
 * computes the times from that source. onAttached must run before onMenuChanged, because the list
 * and adapter are lateinit. Detaching clears the part selection before the base handling.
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
import ly.img.android.lannovo.backend.model.state.HistoryState
import ly.img.android.lannovo.backend.model.state.TrimSettings
import ly.img.android.lannovo.backend.model.state.VideoCompositionSettings
import ly.img.android.lannovo.backend.model.state.VideoState
import ly.img.android.lannovo.backend.model.state.manager.Settings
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

class VideoCompositionTrimToolPanel @Keep constructor(
    stateHandler: StateHandler
) : AbstractToolPanel(stateHandler) {
    var currentTimeView: TextView? = null
    var durationView: TextView? = null
    /**
     * Assigned only in onAttached when the quick list view exists. Reading either field earlier,
     * as onMenuChanged does, throws UninitializedPropertyAccessException.
     */
    lateinit var quickOptionList: DataSourceArrayList<ListItem>
    lateinit var quickListAdapter: OptionAdapter
    /**
     * Fetched once at construction and shared by all methods.
     */
    val videoCompositionSettings = stateHandler[VideoCompositionSettings::class]
    val trimSettings = stateHandler[TrimSettings::class]
    val videoState = stateHandler[VideoState::class]
    val uiStateMenu = stateHandler[UiStateMenu::class]
    val uiConfigComposition = stateHandler[UiConfigComposition::class]

    /**
     * Fades out and slides down by the view's height over 600 ms.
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
            // Always 300 ms, with no check on the menu state.
            duration = 300
        }
    }

    override fun feature(): Feature {
        return Feature.TRIM
    }

    /**
     * An empty array, so this panel lists no history settings.
     */
    override fun getHistorySettings(): Array<Class<out Settings<*>>> {
        return arrayOf()
    }

    override fun getLayoutResource(): Int {
        return R.layout.imgly_panel_tool_video_composition_trim
    }

    override fun isCancelable(): Boolean {
        return false
    }

    // Times are in nanoseconds and shown as minutes and seconds.
    fun updateTimeLabels() {
        val videoState = videoState
        // Returns without touching the labels when videoState.G is null.
        val videoSource = videoState.G ?: return
        val timeShift = videoState.I
        // The value seekTo returns for the trim start plus videoState.I is taken as the current
        // position.
        val currentTime = videoSource.seekTo(trimSettings.startTime + timeShift, false)
        // Made relative to the source's startTime and clamped to 0. For example, 12e9 returned
        // with a startTime of 2e9 gives 10 s, shown as 0:10.
        val currentTimeWithTrimStart: Long = max(currentTime - videoSource.startTime, 0L)
        // Source progress minus the trim start, clamped to 0 so a trim start past the progress
        // shows 0:00.
        val length: Long = max(videoSource.progress - trimSettings.startTime, 0L)

        currentTimeView?.apply {
            // Truncates to whole seconds before splitting into minutes and seconds, as in the
            // duration label below.
            val seconds = (currentTimeWithTrimStart / (1000 * 1000 * 1000).toDouble()).toLong().toFloat()
            val mins = floor(seconds / 60).toLong()
            val secs = (seconds - mins * 60).toLong()
            text = resources.getString(R.string.vesdk_trim_current_time, mins, secs)
        }
        durationView?.apply {
            val seconds = (length / (1000 * 1000 * 1000).toDouble()).toLong().toFloat()
            val mins = floor(seconds / 60).toLong()
            val secs = (seconds - mins * 60).toLong()
            text = resources.getString(R.string.vesdk_trim_duration, mins, secs)
        }
    }

    override fun onAttached(context: Context, view: View) {
        super.onAttached(context, view)
        // Null when the layout lacks the view, leaving both lateinit fields unassigned.
        val quickList = view.findViewById<HorizontalListView?>(R.id.quickOptionList)
        quickList?.apply {
            quickListAdapter = OptionAdapter()
            quickOptionList = uiConfigComposition.quickOptionListTrimView as DataSourceArrayList<ListItem>
            quickListAdapter.setItems(quickOptionList)
            quickListAdapter.itemClickListener = OptionAdapter.OnItemClickListener<ly.img.android.lannovo.ui.adapter.AdapterItem?> { }
            adapter = quickListAdapter
        }
    }

    override fun onDetached() {}
    /**
     * Clears the part selection before the base detach handling runs.
     */
    override fun onDetach() {
        videoState.selectPart(null)
        super.onDetach()
    }

    /**
     * Only type 2 options are enabled, and only while the video is playing; every other option is
     * disabled.
     */
    fun onMenuChanged(state: HistoryState) {
        for (item in quickOptionList) {
            if (item is QuickOption) {
                item.enabled = when (item.type) {
                    2 -> videoState.isPlaying
                    else -> false
                }
                quickListAdapter.updateItem(item)
            }
        }
    }

    override fun preAttach(context: Context?, view: View) {
        super.preAttach(context, view)
        // The ?. calls skip the theme flag and selection when the layout has no trim slider.
        val trimSlider = view.findViewById<TrimSlider>(R.id.trimSlider)
        trimSlider?.apply {
            // Sets a boolean theme flag on the trim slider.
            themeReader.d(1, true)
        }
        // Passes videoState.G as is, even when it is null.
        trimSlider?.selectedVideo = videoState.G
        durationView = view.findViewById(R.id.duration)
        currentTimeView = view.findViewById(R.id.currentTime)
    }
}
