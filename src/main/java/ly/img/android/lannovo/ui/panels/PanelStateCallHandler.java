/*
 * Performs one state-event reaction, chosen by a call id fixed at construction, for registries
 * that store these handlers under event names. invoke casts the object it is given to the panel,
 * view holder or widget the id expects. It then does one of three things: calls a method on that
 * object directly, checks stateManager.hasState for named events and queues a main-thread task for
 * each match, or passes the object and a registry callback to stateManager.setState. Model values
 * come from stateManager.getState for HistoryState, LoadState, ProgressState and FilterSettings.
 */
package ly.img.android.lannovo.ui.panels;

import java.util.HashMap;

import buttoncalls.AcceptButtonAdapter;
import buttoncalls.AcceptButtonCall;
import buttoncalls.CancelButtonAdapter;
import buttoncalls.CancelButtonTarget;
import buttoncalls.CancelButtonTargetAdapter;
import buttoncalls.CancelButtonTargetToolChangeTask;
import buttoncalls.CancelButtonToolChangeTask;
import buttoncalls.ConfirmButtonSourceInfoTask;
import buttoncalls.ConfirmButtonTarget;
import buttoncalls.ConfirmButtonTargetAdapter;
import buttoncalls.ConfirmButtonToolChangeTask;
import galderex.EventCallRegistry;
import galderex.SettingsChangedCall;
import app.editor.VisibilityCallback;
import ly.img.android.lannovo.backend.model.state.FilterSettings;
import ly.img.android.lannovo.backend.model.state.HistoryState;
import ly.img.android.lannovo.backend.model.state.LoadState;
import ly.img.android.lannovo.backend.model.state.ProgressState;
import ly.img.android.lannovo.backend.operator.calls.RoxOperatorCall;
import ly.img.android.lannovo.ui.viewholder.ImageFilterViewHolderCalls;
import ly.img.android.lannovo.ui.viewholder.ImageFilterViewHolder;
import ly.img.android.lannovo.ui.widgets.EditorRootView;
import ly.img.android.lannovo.ui.widgets.ExportProgressCalls;
import ly.img.android.lannovo.ui.widgets.ImgLyTitleBar;
import ly.img.android.lannovo.ui.widgets.LoadingProgressCalls;
import ly.img.android.lannovo.ui.widgets.ProgressView;
import ly.img.android.lannovo.ui.widgets.TitleBarResetTask;
import ly.img.android.lannovo.ui.widgets.TitleBarUpdateTask;
import ly.img.android.lannovo.ui.widgets.TrimSlider;
import ly.img.android.lannovo.ui.widgets.UiStateMenuCalls;
import ly.img.android.lannovo.ui.widgets.VideoCompositionCalls;
import ly.img.android.lannovo.ui.widgets.buttons.AcceptButton;
import ly.img.android.lannovo.ui.widgets.buttons.CancelButton;
import ly.img.android.lannovo.utils.ThreadUtils;
import ly.img.android.lannovo_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel;
import app.playback.PlaybackCallbacks;
import app.playback.StateManager;

/**
 * Registries such as MenuCallRegistry and VideoTrimCallRegistry hold instances under event names.
 * The caller of invoke supplies the state manager, the object the id expects and the delayed flag.
 */
public final class PanelStateCallHandler implements PlaybackCallbacks.PlaybackCallback {
    /**
     * Values 0 to 21 pick a numbered case; any other value, negative ones included, falls to the
     * default branch.
     */
    public final int callId;

    public PanelStateCallHandler(int callId) {
        this.callId = callId;
    }

    // callId selects which event call this instance performs.
    @Override
    public final void invoke(StateManager stateManager, Object obj, boolean delayed) {
        // obj must be of the type the chosen case casts to, or a ClassCastException is thrown
        // before the case does any work.
        switch (this.callId) {
            // Same reaction as ToolPanelCallHandler id 0. MenuCallRegistry stores this instance
            // under TrimSettings.MUTE_STATE.
            case 0:
                ((MenuToolPanel) obj).updateQuickOptions();
                return;
            case 1: {
                RoxOperatorCall layerOperator = PanelCallRegistry.layerOperator;
                ObviLixOptionToolPanel obviLixOptionToolPanel = (ObviLixOptionToolPanel) obj;
                // The checks below are separate ifs, not else-ifs, so one invoke can perform
                // several of them. The touch-end and CONFIG reactions run on the calling thread;
                // the rest are queued with runOnMainThread.
                if (stateManager.hasState("EditorShowState.LAYER_TOUCH_END")) {
                    // Passes the argument 30, the panel and the shared layerOperator callback to
                    // setState.
                    stateManager.setState(30, obviLixOptionToolPanel, PanelCallRegistry.layerOperator);
                }
                if (stateManager.hasState("ObviLixLayerSettings.CONFIG")) {
                    obviLixOptionToolPanel.setSelection();
                }
                // Any of the three history events queues one ObviLixStateUpdate. Several of them
                // together still queue only one, because they are joined by OR.
                if (stateManager.hasState("HistoryState.UNDO") || stateManager.hasState("HistoryState.REDO") || stateManager.hasState("HistoryState.HISTORY_CREATED")) {
                    ThreadUtils.runOnMainThread(new ObviLixStateUpdate(stateManager, obviLixOptionToolPanel));
                }
                if (stateManager.hasState("LayerListSettings.LAYER_LIST") || stateManager.hasState("LayerListSettings.SELECTED_LAYER")) {
                    ThreadUtils.runOnMainThread(new ObviLixRefresh(obviLixOptionToolPanel));
                }
                if (stateManager.hasState("UiStateMenu.TOOL_STACK_CHANGED")) {
                    ThreadUtils.runOnMainThread(new ObviLixEventSender(stateManager, obviLixOptionToolPanel));
                    return;
                }
                return;
            }
            case 2: {
                RoxOperatorCall layerOperator = PanelCallRegistry.layerOperator;
                ((ObviLixOptionToolPanel) obj).updateOptionStates(stateManager.getState(HistoryState.class));
                return;
            }
            case 3: {
                ToolPanelUpdater action = TextOptionCallRegistry.firstAction;
                ((TextOptionToolPanel) obj).updateSelection();
                return;
            }
            case 4: {
                ToolPanelUpdater action = TextOptionCallRegistry.firstAction;
                ((TextOptionToolPanel) obj).refreshOptions();
                return;
            }
            // Cases 5 and 7 make the same onMenuChanged call, so either id gives this reaction.
            case 5: {
                ToolPanelUpdater action = VideoCompositionCallRegistry.firstAction;
                ((VideoCompositionToolPanel) obj).onMenuChanged(stateManager.getState(HistoryState.class));
                return;
            }
            case 6: {
                ToolPanelUpdater action = VideoCompositionCallRegistry.firstAction;
                VideoCompositionToolPanel videoCompositionToolPanel = (VideoCompositionToolPanel) obj;
                // A delayed invoke does nothing. Otherwise the panel and
                // VideoCompositionCallRegistry.firstAction go to setState with 100, not the 30
                // used in case 1.
                if (!delayed) {
                    stateManager.setState(100, videoCompositionToolPanel, VideoCompositionCallRegistry.firstAction);
                    return;
                }
                return;
            }
            case 7: {
                ToolPanelUpdater action = VideoCompositionCallRegistry.firstAction;
                ((VideoCompositionToolPanel) obj).onMenuChanged(stateManager.getState(HistoryState.class));
                return;
            }
            case 8: {
                HashMap<String, PlaybackCallbacks.PlaybackCallback> synchronyCalls = TrimCallRegistry.synchronyCalls;
                ((VideoCompositionTrimToolPanel) obj).onMenuChanged(stateManager.getState(HistoryState.class));
                return;
            }
            case 9: {
                HashMap<String, PlaybackCallbacks.PlaybackCallback> synchronyCalls = TrimCallRegistry.synchronyCalls;
                VideoCompositionTrimToolPanel videoCompositionTrimToolPanel = (VideoCompositionTrimToolPanel) obj;
                // Six events (the three history events, mute, video start and video stop) queue
                // one history task. The three time events separately queue one panel task, so an
                // invoke that sees both groups queues both, history first.
                if (stateManager.hasState("HistoryState.UNDO") || stateManager.hasState("HistoryState.REDO") || stateManager.hasState("HistoryState.HISTORY_CREATED") || stateManager.hasState("TrimSettings.MUTE_STATE") || stateManager.hasState("VideoState.VIDEO_START") || stateManager.hasState("VideoState.VIDEO_STOP")) {
                    ThreadUtils.runOnMainThread(new VideoCompositionTrimHistoryTask(videoCompositionTrimToolPanel, stateManager));
                }
                if (stateManager.hasState("VideoState.PRESENTATION_TIME") || stateManager.hasState("TrimSettings.START_TIME") || stateManager.hasState("TrimSettings.END_TIME")) {
                    ThreadUtils.runOnMainThread(new VideoCompositionTrimPanelTask(videoCompositionTrimToolPanel));
                    return;
                }
                return;
            }
            // VideoTrimCallRegistry maps VideoState.VIDEO_START to this id, so that event reaches
            // syncPlayPauseToggle.
            case 10: {
                HashMap<String, PlaybackCallbacks.PlaybackCallback> synchronyCalls = VideoTrimCallRegistry.synchronyCalls;
                ((VideoTrimToolPanel) obj).syncPlayPauseToggle();
                return;
            }
            case 11: {
                HashMap<String, PlaybackCallbacks.PlaybackCallback> synchronyCalls = ImageFilterViewHolderCalls.synchronyCalls;
                ((ImageFilterViewHolder) obj).onValueChanged(stateManager.getState(FilterSettings.class));
                return;
            }
            // The root view is enabled only while ProgressState's isExporting reads false: true
            // gives setEnabled(false) and false gives setEnabled(true). ToolPanelCallHandler id 14
            // does the same.
            case 12: {
                HashMap<String, PlaybackCallbacks.PlaybackCallback> synchronyCalls = LoadingProgressCalls.synchronyCalls;
                ((EditorRootView) obj).setEnabled(!stateManager.getState(ProgressState.class).isExporting.get());
                return;
            }
            case 13: {
                HashMap<String, PlaybackCallbacks.PlaybackCallback> synchronyCalls = UiStateMenuCalls.synchronyCalls;
                ImgLyTitleBar imgLyTitleBar = (ImgLyTitleBar) obj;
                // Both checks can match in one invoke; TitleBarUpdateTask is then queued before
                // TitleBarResetTask.
                if (stateManager.hasState("UiStateMenu.ENTER_TOOL")) {
                    ThreadUtils.runOnMainThread(new TitleBarUpdateTask(imgLyTitleBar));
                }
                if (stateManager.hasState("UiStateMenu.LEAVE_TOOL") || stateManager.hasState("UiStateMenu.LEAVE_AND_REVERT_TOOL")) {
                    ThreadUtils.runOnMainThread(new TitleBarResetTask(imgLyTitleBar));
                    return;
                }
                return;
            }
            case 14: {
                HashMap<String, PlaybackCallbacks.PlaybackCallback> synchronyCalls = ExportProgressCalls.synchronyCalls;
                ((ProgressView) obj).bindState(stateManager.getState(ProgressState.class));
                return;
            }
            case 15: {
                HashMap<String, PlaybackCallbacks.PlaybackCallback> synchronyCalls = VideoCompositionCalls.synchronyCalls;
                ((TrimSlider) obj).refresh();
                return;
            }
            // Visibility 0 is View.VISIBLE and 4 is View.INVISIBLE, so a broken source keeps the
            // button's layout space, and every other source status shows the button.
            case 16: {
                AcceptButtonCall action = AcceptButtonAdapter.action;
                // The accept button is hidden while the source is broken.
                ((AcceptButton) obj).setVisibility(stateManager.getState(LoadState.class).getSourceStatus() != LoadState.SourceStatus.BROKEN ? 0 : 4);
                return;
            }
            case 17: {
                ToolPanelUpdater action = ConfirmButtonTargetAdapter.action;
                ConfirmButtonTarget confirmButtonTarget = (ConfirmButtonTarget) obj;
                // The source-info and tool-change reactions are independent, so one invoke can
                // queue both tasks. ENTER, LEAVE and LEAVE_AND_REVERT share one tool-change task.
                if (stateManager.hasState("LoadState.SOURCE_INFO")) {
                    ThreadUtils.runOnMainThread(new ConfirmButtonSourceInfoTask(stateManager, confirmButtonTarget));
                }
                if (stateManager.hasState("UiStateMenu.ENTER_TOOL") || stateManager.hasState("UiStateMenu.LEAVE_TOOL")
                        || stateManager.hasState("UiStateMenu.LEAVE_AND_REVERT_TOOL")) {
                    ThreadUtils.runOnMainThread(new ConfirmButtonToolChangeTask(stateManager, confirmButtonTarget));
                    return;
                }
                return;
            }
            case 18: {
                VisibilityCallback action = CancelButtonAdapter.action;
                CancelButton cancelButton = (CancelButton) obj;
                // Here the cancel button reacts only to the three tool events and has no
                // source-info branch, unlike the confirm target in case 17.
                if (stateManager.hasState("UiStateMenu.ENTER_TOOL") || stateManager.hasState("UiStateMenu.LEAVE_TOOL")
                        || stateManager.hasState("UiStateMenu.LEAVE_AND_REVERT_TOOL")) {
                    ThreadUtils.runOnMainThread(new CancelButtonToolChangeTask(stateManager, cancelButton));
                    return;
                }
                return;
            }
            case 19: {
                VisibilityCallback action = CancelButtonTargetAdapter.action;
                CancelButtonTarget cancelButtonTarget = (CancelButtonTarget) obj;
                // Same three tool events as case 18, but the queued task is bound to the cancel
                // target rather than the button.
                if (stateManager.hasState("UiStateMenu.ENTER_TOOL") || stateManager.hasState("UiStateMenu.LEAVE_TOOL")
                        || stateManager.hasState("UiStateMenu.LEAVE_AND_REVERT_TOOL")) {
                    ThreadUtils.runOnMainThread(new CancelButtonTargetToolChangeTask(stateManager, cancelButtonTarget));
                    return;
                }
                return;
            }
            // Same call shape as cases 5 and 7, applied to the sprite duration panel.
            case 20: {
                SettingsChangedCall settingsChangedCall = EventCallRegistry.settingsCall;
                ((SpriteDurationToolPanel) obj).onMenuChanged(stateManager.getState(HistoryState.class));
                return;
            }
            case 21: {
                SettingsChangedCall settingsChangedCall = EventCallRegistry.settingsCall;
                SpriteDurationToolPanel spriteDurationToolPanel = (SpriteDurationToolPanel) obj;
                // As in case 6, a delayed invoke does nothing; otherwise setState receives 100 and
                // EventCallRegistry.settingsCall.
                if (!delayed) {
                    stateManager.setState(100, spriteDurationToolPanel, EventCallRegistry.settingsCall);
                    return;
                }
                return;
            }
            // Every id above 21 and every negative id ends here, calling onPlayStateChanged on a
            // sprite duration panel.
            default: {
                SettingsChangedCall settingsChangedCall = EventCallRegistry.settingsCall;
                ((SpriteDurationToolPanel) obj).onPlayStateChanged();
                return;
            }
        }
    }
}
