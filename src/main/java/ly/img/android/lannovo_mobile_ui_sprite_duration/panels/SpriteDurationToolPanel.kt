/*
 * Runs the sprite duration tool: when attached it records whether the video was playing, pauses it
 * and fills the quick option bar from UiConfigSpriteDuration. Clicks on the bar are dispatched by
 * item type to play/pause, undo or redo. While the video plays, the trim slider's controls are
 * switched off, and onMenuChanged resets each option's enabled flag from the playing state and the
 * undo/redo history at this panel's history level. On detach, playback resumes only if it was
 * running when the panel opened.
 */
package ly.img.android.lannovo_mobile_ui_sprite_duration.panels

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View

import androidx.annotation.Keep

import id.co.velrotro.app.R

import ly.img.android.lannovo.backend.model.state.HistoryState
import ly.img.android.lannovo.backend.model.state.LayerListSettings
import ly.img.android.lannovo.backend.model.state.VideoState
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.ui.adapter.AdapterItem
import ly.img.android.lannovo.ui.adapter.OptionAdapter
import ly.img.android.lannovo.ui.model.state.UiStateMenu
import ly.img.android.lannovo.ui.panels.AbstractToolPanel
import ly.img.android.lannovo.ui.panels.item.QuickOption
import ly.img.android.lannovo.ui.panels.item.ListItem
import ly.img.android.lannovo.ui.widgets.HorizontalListView
import ly.img.android.lannovo.utils.z_2
import ly.img.android.lannovo_mobile_ui_sprite_duration.model.state.UiConfigSpriteDuration
import ly.img.android.lannovo_mobile_ui_sprite_duration.widgets.TrimSpriteSlider

@Keep
open class SpriteDurationToolPanel @Keep constructor(stateHandler: StateHandler) : AbstractToolPanel(stateHandler) {
    private val videoState: VideoState = stateHandler[VideoState::class]
    private val uiConfig: UiConfigSpriteDuration = stateHandler[UiConfigSpriteDuration::class]

    private var trimView: TrimSpriteSlider? = null
    var videoWasInitiallyPlayed = false

    /**
     * The same level is passed to canUndo and canRedo in onMenuChanged.
     */
    override fun getHistoryLevel(): Int = -2

    override fun getHistorySettings(): Array<Class<LayerListSettings>> =
            arrayOf(LayerListSettings::class.java)

    private var quickListAdapter = OptionAdapter()

    private val layoutRes
        get() = R.layout.imgly_panel_tool_sprite_duration

    open fun createQuickOptionList(): ArrayList<ListItem> {
        return uiConfig.quickOptionListTrimView
    }

    override fun onAttached(context: Context, panelView: View) {
        super.onAttached(context, panelView)
        // Read before pause(), since afterwards isPlaying no longer shows the state the user left;
        // onDetached relies on this value.
        videoWasInitiallyPlayed = videoState.isPlaying
        videoState.pause()

        // If the layout has no quickOptionList view, the adapter is never set and no clicks
        // arrive.
        panelView.findViewById<HorizontalListView>(R.id.quickOptionList)?.run {
            quickListAdapter.setItems(createQuickOptionList())
            quickListAdapter.itemClickListener = OptionAdapter.OnItemClickListener<AdapterItem?> { item ->
                onQuickOptionSelected(item)
            }
            adapter = quickListAdapter
        }
    }

    /**
     * Does nothing when preAttach found no trimSlider view.
     */
    fun onPlayStateChanged() {
        trimView?.setControlsEnabled(!videoState.isPlaying)
    }

    private fun onQuickOptionSelected(adapterItem: AdapterItem?) {

        // A null item or one that is not a ListItem maps to -1, which matches no branch, so the
        // click is ignored.
        when ((adapterItem as? ListItem)?.type ?: -1) {
            OPTION_PLAY_PAUSE -> {
                if (videoState.isPlaying) {
                    videoState.pause()
                } else {
                    videoState.play()
                }
                // isPlaying is read again after the toggle, so starting playback disables the
                // slider and pausing enables it.
                trimView?.setControlsEnabled(!videoState.isPlaying)
            }
            OPTION_UNDO -> undoLocalState()
            OPTION_REDO -> redoLocalState()
        }
    }

    fun onSettingsChangedEvents() {
        saveLocalState()
    }

    override fun preAttach(context: Context?, view: View) {
        super.preAttach(context, view)
        // trimView stays null when the layout lacks trimSlider, which is why every use is
        // null-safe.
        trimView = view.findViewById<TrimSpriteSlider>(R.id.trimSlider)?.apply {
            themeReader.d(1, true)
        }
    }

    override fun getLayoutResource(): Int = layoutRes

    override fun onDetached() {
        // A video that was paused when the panel opened stays paused after it closes.
        if (videoWasInitiallyPlayed) {
            videoState.play()
        }
    }

    /**
     * Once the base class has handled the prevented detach, the whole menu is closed through
     * UiStateMenu.
     */
    override fun onDetachPrevented(isCancel: Boolean?) {
        super.onDetachPrevented(isCancel)
        stateHandler[UiStateMenu::class].close()
    }

    /**
     * Fades alpha from 0 to 1 while sliding the panel up from its own height to 0, both over 300
     * ms. If the view has no height yet, only the fade is visible.
     */
    override fun createShowAnimator(panelView: View): Animator {
        return AnimatorSet().apply {
            playTogether(
                    ObjectAnimator.ofFloat(panelView, "alpha", 0f, 1f),
                    ObjectAnimator.ofFloat(panelView, "translationY", panelView.height.toFloat(), 0f)
            )
            addListener(z_2(panelView))
            duration = 300
        }
    }

    /**
     * Mirrors the show animator: it fades to 0 and slides down by the panel's height over 300 ms.
     */
    override fun createExitAnimator(panelView: View): Animator {
        return AnimatorSet().apply {
            playTogether(
                    ObjectAnimator.ofFloat(panelView, "alpha", 1f, 0f),
                    ObjectAnimator.ofFloat(panelView, "translationY", 0f, panelView.height.toFloat())
            )
            addListener(z_2(panelView))
            duration = 300
        }
    }


    companion object {

        const val TOOL_ID = "imgly_tool_sprite_duration"

        /**
         * These values are the item types UiConfigSpriteDuration gives its quick options.
         */
        const val OPTION_PLAY_PAUSE = 0
        const val OPTION_UNDO = 1
        const val OPTION_REDO = 2

        /** Hands a click on [item] to [panel]'s quick options (play/pause, undo, redo). */
        @JvmStatic
        fun j(panel: SpriteDurationToolPanel, item: AdapterItem?) = panel.onQuickOptionSelected(item)
    }

    /**
     * Only items that are QuickOption instances are updated, so spacer items are skipped.
     * Play/pause ends up enabled only while the video plays, and undo is disabled when, for
     * example, canUndo(-2) returns false. Each item goes through updateItem so the adapter shows
     * the new flag.
     */
    open fun onMenuChanged(historyState: HistoryState) {
        quickListAdapter.dataSource.items.forEach { item ->
            if (item is QuickOption) {
                item.enabled = when (item.type) {
                    SpriteDurationToolPanel.OPTION_PLAY_PAUSE -> videoState.isPlaying
                    SpriteDurationToolPanel.OPTION_UNDO -> historyState.canUndo(getHistoryLevel())
                    SpriteDurationToolPanel.OPTION_REDO -> historyState.canRedo(getHistoryLevel())
                    else -> true
                }
                quickListAdapter.updateItem(item)
            }
        }
    }

}
