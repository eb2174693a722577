package ly.img.android.lannovo.ui.panels;

import app.playback.PlaybackCallbacks;
import app.playback.StateManager;
import ly.img.android.lannovo.backend.model.state.HistoryState;
import ly.img.android.lannovo.backend.model.state.ProgressState;
import ly.img.android.lannovo.ui.model.state.UiStateMenu;
import ly.img.android.lannovo.ui.widgets.EditorRootView;
import ly.img.android.lannovo.ui.widgets.ImgLyTitleBar;
import ly.img.android.lannovo.ui.widgets.ProgressView;
import ly.img.android.lannovo.ui.widgets.ToolContainer;
import ly.img.android.lannovo.ui.widgets.TrimSlider;
import ly.img.android.lannovo.ui.widgets.TrimSliderInvalidateTask;
import ly.img.android.lannovo.ui.widgets.TrimSliderRefreshTask;
import ly.img.android.lannovo.utils.ThreadUtils;

/**
 * One more state event callback shared by the event tables of the panels and widgets. kind picks
 * the branch; each branch casts the receiver to the type its table serves. The init calls (4, 13,
 * 19) look at every pending event and post the tasks that the receiver's events ask for; the other
 * kinds do what the receiver's other handlers of the same events do.
 */
public final class PanelStateListener implements PlaybackCallbacks.PlaybackCallback {
    public final int kind;

    public PanelStateListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void invoke(StateManager stateManager, Object object, boolean suppressed) {
        switch (kind) {
            // Menu: history created, video started. The quick options show play state, undo and
            // redo.
            case 0:
            case 1:
                ((MenuToolPanel) object).updateQuickOptions();
                return;
            // Text options: the init call.
            case 4: {
                TextOptionToolPanel panel = (TextOptionToolPanel) object;
                if (stateManager.hasState("EditorShowState.LAYER_TOUCH_END")) {
                    stateManager.setState(30, panel, TextOptionCallRegistry.firstAction);
                }
                if (stateManager.hasState("TextLayerSettings.CONFIG")) {
                    panel.updateSelection();
                }
                if (stateManager.hasState("HistoryState.UNDO") || stateManager.hasState("HistoryState.REDO") || stateManager.hasState("HistoryState.HISTORY_CREATED")) {
                    ThreadUtils.runOnMainThread(new TextOptionStateUpdate(stateManager, panel));
                }
                if (stateManager.hasState("LayerListSettings.LAYER_LIST") || stateManager.hasState("LayerListSettings.SELECTED_LAYER")) {
                    ThreadUtils.runOnMainThread(new TextOptionRefresh(panel));
                }
                if (stateManager.hasState("UiStateMenu.TOOL_STACK_CHANGED")) {
                    stateManager.setState(30, panel, TextOptionCallRegistry.secondAction);
                }
                return;
            }
            // Text options: history created, as undo and redo.
            case 5:
                ((TextOptionToolPanel) object).onHistoryChanged(stateManager.getState(HistoryState.class));
                return;
            // Transform: a new aspect refreshes the aspect options.
            case 6:
                ((TransformToolPanel) object).refreshOptions();
                return;
            // Composition: the tool stack changed.
            case 7:
                stateManager.setState(30, (VideoCompositionToolPanel) object, VideoCompositionCallRegistry.firstAction);
                return;
            // Composition: the trim end changed (synchrony call), as the trim start.
            case 8:
                if (!suppressed) {
                    stateManager.setState(100, (VideoCompositionToolPanel) object, VideoCompositionCallRegistry.firstAction);
                }
                return;
            // Composition: redo, as undo.
            case 9:
                ((VideoCompositionToolPanel) object).onMenuChanged(stateManager.getState(HistoryState.class));
                return;
            // Composition trim: redo, as undo.
            case 10:
                ((VideoCompositionTrimToolPanel) object).onMenuChanged(stateManager.getState(HistoryState.class));
                return;
            // Composition trim: the presentation time moved, as the trim start and end.
            case 11:
                ((VideoCompositionTrimToolPanel) object).updateTimeLabels();
                return;
            // Video trim: the trim end changed, as the trim start.
            case 12:
                ((VideoTrimToolPanel) object).refresh();
                return;
            // Video trim: the init call.
            case 13: {
                VideoTrimToolPanel panel = (VideoTrimToolPanel) object;
                if (stateManager.hasState("VideoState.VIDEO_START") || stateManager.hasState("VideoState.VIDEO_STOP")) {
                    ThreadUtils.runOnMainThread(new VideoTrimPanelTask(panel));
                }
                if (stateManager.hasState("VideoState.PRESENTATION_TIME") || stateManager.hasState("TrimSettings.START_TIME") || stateManager.hasState("TrimSettings.END_TIME")) {
                    ThreadUtils.runOnMainThread(new VideoTrimUpdateTask(panel));
                }
                return;
            }
            // Editor root: the export finished, as the export start.
            case 15:
                ((EditorRootView) object).setEnabled(!stateManager.getState(ProgressState.class).isLoading.get());
                return;
            // Title bar: a tool was entered.
            case 16:
                ((ImgLyTitleBar) object).updateTitle();
                return;
            // Progress view: the export progressed.
            case 17:
                ((ProgressView) object).refreshState(stateManager.getState(ProgressState.class));
                return;
            // Tool container: the tool stack changed.
            case 18:
                ((ToolContainer) object).attachTools(stateManager.getState(UiStateMenu.class));
                return;
            // Trim slider: the init call.
            case 19: {
                TrimSlider slider = (TrimSlider) object;
                if (stateManager.hasState("VideoCompositionSettings.VIDEO_LIST_CHANGED") || stateManager.hasState("VideoCompositionSettings.VIDEO_START_TIME")) {
                    ThreadUtils.runOnMainThread(new TrimSliderRefreshTask(slider));
                }
                if (stateManager.hasState("VideoState.PRESENTATION_TIME")) {
                    ThreadUtils.runOnMainThread(new TrimSliderInvalidateTask(slider));
                }
                return;
            }
            default:
                throw new IllegalStateException("No state event call of kind " + kind);
        }
    }
}
