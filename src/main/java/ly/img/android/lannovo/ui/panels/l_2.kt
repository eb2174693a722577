/*
 * Routes a state change to one tool panel, view holder or widget, choosing the branch by the
 * listener id given to the constructor. Each branch casts panel to the type it expects, so pairing
 * an id with the wrong object throws ClassCastException. Several branches act only when animate is
 * false. Several others post their view work through ThreadUtils.runOnMainThread instead of
 * running it on the calling thread. Branches 4, 13, 19 and 24 test state.b against event names, so
 * one call can start several actions.
 */
package ly.img.android.lannovo.ui.panels

import android.animation.Animator
import ly.img.android.lannovo.backend.model.state.HistoryState
import ly.img.android.lannovo.backend.model.state.ProgressState
import ly.img.android.lannovo.ui.model.state.UiStateMenu
import ly.img.android.lannovo.ui.viewholder.ColorViewHolder
import ly.img.android.lannovo.ui.widgets.EditorRootView
import ly.img.android.lannovo.ui.widgets.ImgLyTitleBar
import ly.img.android.lannovo.ui.widgets.ProgressView
import ly.img.android.lannovo.ui.widgets.ToolContainer
import ly.img.android.lannovo.ui.widgets.TrimSlider
import ly.img.android.lannovo.ui.widgets.buttons.AcceptButton
import ly.img.android.lannovo.ui.widgets.buttons.CancelButton
import ly.img.android.lannovo.utils.ThreadUtils
import ly.img.android.lannovo_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel

/**
 * State listeners for the different tool panels, view holders and widgets.
 *
 * @param a The ID of the listener.
 */
class l_2 constructor(private val a: Int) : a10.d_2.a_2 {

    public override fun a(state: a10.e_2, panel: Any, animate: Boolean) {
        // Ids 0 and 1 do the same thing. Any id not listed below goes to the else branch and is
        // treated as a SpriteDurationToolPanel.
        when (a) {
            0 -> (panel as MenuToolPanel).t()
            1 -> (panel as MenuToolPanel).t()
            2 -> state.a(30, panel as ObviLixOptionToolPanel, x_2.a)
            3 -> (panel as ObviLixOptionToolPanel).k(state.getState(HistoryState::class.java))
            4 -> {
                val textOptionToolPanel = panel as TextOptionToolPanel
                // Each check below stands alone, so one call can post as many as three main-thread
                // tasks and also call m directly.
                if (state.b("EditorShowState.LAYER_TOUCH_END")) {
                    state.a(30, textOptionToolPanel, b0_2.a)
                }

                if (state.b("TextLayerSettings.CONFIG")) {
                    textOptionToolPanel.m()
                }

                // Undo, redo and history creation all lead to the same task. The names are joined
                // with ||, so only one task is posted even when several of them match.
                if (state.b("HistoryState.UNDO") || state.b("HistoryState.REDO") || state.b("HistoryState.HISTORY_CREATED")) {
                    ThreadUtils.runOnMainThread(y_2(state, textOptionToolPanel))
                }

                if (state.b("LayerListSettings.LAYER_LIST") || state.b("LayerListSettings.SELECTED_LAYER")) {
                    ThreadUtils.runOnMainThread(z_2(textOptionToolPanel))
                }

                if (state.b("UiStateMenu.TOOL_STACK_CHANGED")) {
                    ThreadUtils.runOnMainThread(a0_2(state, textOptionToolPanel))
                }
            }
            5 -> (panel as TextOptionToolPanel).k(state.getState(HistoryState::class.java))
            6 -> (panel as TransformToolPanel).j()
            7 -> {
                val videoCompositionToolPanel = panel as VideoCompositionToolPanel
                if (!animate) {
                    val menu = state.getState(UiStateMenu::class.java)
                    // Any animator still running from an earlier call is cancelled before the new
                    // one replaces it in G, so show and exit animations never overlap on the tool
                    // view.
                    videoCompositionToolPanel.G?.cancel()
                    // The show animation plays only when this panel is the current menu item's
                    // tool panel. Otherwise the exit animation plays.
                    val animator: Animator = if (menu.currentItem.toolPanel == videoCompositionToolPanel) {
                        videoCompositionToolPanel.createShowAnimator(videoCompositionToolPanel.toolView)
                    } else {
                        videoCompositionToolPanel.createExitAnimator(videoCompositionToolPanel.toolView)
                    }
                    videoCompositionToolPanel.G = animator
                    animator.start()
                }
            }
            8 -> {
                val videoCompositionToolPanel = panel as VideoCompositionToolPanel
                if (!animate) {
                    state.a(100, videoCompositionToolPanel, h0_2.a)
                }
            }
            9 -> (panel as VideoCompositionToolPanel).onMenuChanged(state.getState(HistoryState::class.java))
            10 -> (panel as VideoCompositionTrimToolPanel).onMenuChanged(state.getState(HistoryState::class.java))
            11 -> (panel as VideoCompositionTrimToolPanel).j()
            12 -> (panel as VideoTrimToolPanel).k()
            13 -> {
                val videoTrimToolPanel = panel as VideoTrimToolPanel
                // Starting or stopping playback posts one task. A change to presentation time or
                // to either trim bound posts another, so one call can post both.
                if (state.b("VideoState.VIDEO_START") || state.b("VideoState.VIDEO_STOP")) {
                    ThreadUtils.runOnMainThread(l0_2(videoTrimToolPanel))
                }

                if (state.b("VideoState.PRESENTATION_TIME") || state.b("TrimSettings.START_TIME") || state.b("TrimSettings.END_TIME")) {
                    ThreadUtils.runOnMainThread(m0_2(videoTrimToolPanel))
                }
            }
            14 -> (panel as ColorViewHolder).onPositionChanged()
            // The root view is disabled while ProgressState's isExporting reads true.
            15 -> (panel as EditorRootView).isEnabled = !state.getState(ProgressState::class.java).isExporting.get()
            16 -> (panel as ImgLyTitleBar).updateTitle()
            17 -> (panel as ProgressView).bindState(state.getState(ProgressState::class.java))
            18 -> {
                val toolContainer = panel as ToolContainer
                if (!animate) {
                    // The tool container is given the whole UiStateMenu, and only for changes that
                    // are not animated.
                    toolContainer.a(state.getState(UiStateMenu::class.java))
                }
            }
            19 -> {
                val trimSlider = panel as TrimSlider
                // Presentation-time changes and video-list or start-time changes post different
                // tasks for the same slider.
                if (state.b("VideoState.PRESENTATION_TIME")) {
                    ThreadUtils.runOnMainThread(ly.img.android.lannovo.ui.widgets.l_2(trimSlider))
                }

                if (state.b("VideoCompositionSettings.VIDEO_LIST_CHANGED") || state.b("VideoCompositionSettings.VIDEO_START_TIME")) {
                    ThreadUtils.runOnMainThread(ly.img.android.lannovo.ui.widgets.m_2(trimSlider))
                }
            }
            // Ids 20 to 23 pass each button widget to state.a with the value 30 and a shared
            // instance from the r20 package.
            20 -> state.a(30, panel as AcceptButton, r20.d_2.a)
            21 -> state.a(30, panel as r20.l_2, r20.g_2.a)
            22 -> state.a(30, panel as CancelButton, r20.i_2.a)
            23 -> state.a(30, panel as r20.m_2, r20.k_2.a)
            24 -> {
                val spriteDurationToolPanel = panel as SpriteDurationToolPanel
                if (state.b("VideoState.VIDEO_START") || state.b("VideoState.VIDEO_STOP")) {
                    spriteDurationToolPanel.onPlayStateChanged()
                }

                // VIDEO_START and VIDEO_STOP appear in both checks. For those events,
                // onPlayStateChanged runs on the calling thread first, and then the t20.b_2 task
                // is posted to the main thread.
                if (state.b("HistoryState.UNDO") || state.b("HistoryState.REDO") || state.b("HistoryState.HISTORY_CREATED") || state.b("VideoState.VIDEO_START") || state.b("VideoState.VIDEO_STOP")) {
                    ThreadUtils.runOnMainThread(t20.b_2(spriteDurationToolPanel, state))
                }
            }
            else -> {
                val spriteDurationToolPanel = panel as SpriteDurationToolPanel
                if (!animate) {
                    state.a(100, spriteDurationToolPanel, t20.c_2.a)
                }
            }
        }
    }

}
