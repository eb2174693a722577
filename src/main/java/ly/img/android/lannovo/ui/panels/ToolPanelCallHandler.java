/*
 * Performs one state-event reaction, chosen by a call id fixed at construction, with its own
 * numbering separate from PanelStateCallHandler's: ids 0 to 23 have their own case and any other
 * id reaches the default. invoke casts the given object to the type its id expects. It then calls
 * a method on that object directly, queues a main-thread task for each named event
 * stateManager.hasState reports, or passes the object and a registry callback to setState. Several
 * cases repeat PanelStateCallHandler reactions under different ids.
 */
package ly.img.android.lannovo.ui.panels;

import java.util.HashMap;

import buttoncalls.AcceptButtonAdapter;
import buttoncalls.AcceptButtonCall;
import buttoncalls.AcceptButtonSourceInfoTask;
import buttoncalls.AcceptButtonToolChangeTask;
import buttoncalls.CancelButtonAdapter;
import buttoncalls.CancelButtonTarget;
import buttoncalls.CancelButtonTargetAdapter;
import buttoncalls.ConfirmButtonTarget;
import buttoncalls.ConfirmButtonTargetAdapter;
import galderex.EventCallRegistry;
import galderex.SettingsChangedCall;
import app.editor.VisibilityCallback;
import ly.img.android.lannovo.backend.model.state.HistoryState;
import ly.img.android.lannovo.backend.model.state.ProgressState;
import ly.img.android.lannovo.backend.operator.calls.RoxOperatorCall;
import ly.img.android.lannovo.ui.model.state.UiStateMenu;
import ly.img.android.lannovo.ui.viewholder.ColorViewHolderCalls;
import ly.img.android.lannovo.ui.viewholder.ColorPipettePositionTask;
import ly.img.android.lannovo.ui.viewholder.ColorPipetteSmoothColorTask;
import ly.img.android.lannovo.ui.viewholder.ColorViewHolder;
import ly.img.android.lannovo.ui.widgets.EditorRootView;
import ly.img.android.lannovo.ui.widgets.ExportProgressCalls;
import ly.img.android.lannovo.ui.widgets.ImgLyTitleBar;
import ly.img.android.lannovo.ui.widgets.LoadingProgressCalls;
import ly.img.android.lannovo.ui.widgets.ProgressView;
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
 * MenuCallRegistry stores id 0 under HistoryState.UNDO, and VideoTrimCallRegistry stores id 12
 * under VideoState.PRESENTATION_TIME.
 */
public final class ToolPanelCallHandler implements PlaybackCallbacks.PlaybackCallback {
    /**
     * Ids do not share meaning with PanelStateCallHandler: there id 12 sets the root view's
     * enabled state, here id 14 does.
     */
    public final int callId;

    public ToolPanelCallHandler(int callId) {
        this.callId = callId;
    }

    // callId selects which event call this instance performs.
    @Override
    public final void invoke(StateManager stateManager, Object obj, boolean delayed) {
        // obj must match the cast of the selected case, or a ClassCastException is thrown before
        // the case acts.
        switch (this.callId) {
            case 0:
                ((MenuToolPanel) obj).updateQuickOptions();
                return;
            case 1: {
                RoxOperatorCall layerOperator = PanelCallRegistry.layerOperator;
                ObviLixOptionToolPanel obviLixOptionToolPanel = (ObviLixOptionToolPanel) obj;
                // Only an undelayed invoke reaches setState, with 30 and
                // PanelCallRegistry.obviLixAction; a delayed one does nothing.
                if (!delayed) {
                    stateManager.setState(30, obviLixOptionToolPanel, PanelCallRegistry.obviLixAction);
                    return;
                }
                return;
            }
            case 2: {
                RoxOperatorCall layerOperator = PanelCallRegistry.layerOperator;
                AbstractToolPanel abstractToolPanel = (ObviLixOptionToolPanel) obj;
                // A panel that is not attached ignores the call. When attached, its end state is
                // saved first, and then UiStateMenu is told to open imgly_tool_text_design through
                // the panel's own state handler rather than the stateManager argument.
                if (abstractToolPanel.isAttached()) {
                    abstractToolPanel.saveEndState();
                    abstractToolPanel.getStateHandler().getStateModel(UiStateMenu.class).openTool("imgly_tool_text_design");
                    return;
                }
                return;
            }
            case 3: {
                RoxOperatorCall layerOperator = PanelCallRegistry.layerOperator;
                ((ObviLixOptionToolPanel) obj).updateRevertOptionState();
                return;
            }
            case 4: {
                ToolPanelUpdater action = TextOptionCallRegistry.firstAction;
                // Unlike case 1, this setState call runs whether or not delayed is set.
                stateManager.setState(30, (TextOptionToolPanel) obj, TextOptionCallRegistry.firstAction);
                return;
            }
            case 5: {
                ToolPanelUpdater action = TextOptionCallRegistry.firstAction;
                ((TextOptionToolPanel) obj).onHistoryChanged(stateManager.getState(HistoryState.class));
                return;
            }
            case 6: {
                HashMap<String, PlaybackCallbacks.PlaybackCallback> synchronyCalls = TransformCallRegistry.synchronyCalls;
                TransformToolPanel transformToolPanel = (TransformToolPanel) obj;
                // The flip and aspect checks are independent: each matching event queues its own
                // task, so one invoke can queue both, flip first.
                if (stateManager.hasState("TransformSettings.HORIZONTAL_FLIP")) {
                    ThreadUtils.runOnMainThread(new TransformPanelTask(transformToolPanel));
                }
                if (stateManager.hasState("TransformSettings.ASPECT")) {
                    ThreadUtils.runOnMainThread(new TransformPanelSecondaryTask(transformToolPanel));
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
                ToolPanelUpdater action = VideoCompositionCallRegistry.firstAction;
                VideoCompositionToolPanel videoCompositionToolPanel = (VideoCompositionToolPanel) obj;
                // A delayed invoke does nothing; otherwise setState receives 100, matching
                // PanelStateCallHandler case 6.
                if (!delayed) {
                    stateManager.setState(100, videoCompositionToolPanel, VideoCompositionCallRegistry.firstAction);
                    return;
                }
                return;
            }
            // Cases 9, 10 and 12 each refresh time labels, on the composition, composition-trim
            // and video-trim panels respectively.
            case 9: {
                ToolPanelUpdater action = VideoCompositionCallRegistry.firstAction;
                ((VideoCompositionToolPanel) obj).updateTimeLabels();
                return;
            }
            case 10: {
                HashMap<String, PlaybackCallbacks.PlaybackCallback> synchronyCalls = TrimCallRegistry.synchronyCalls;
                ((VideoCompositionTrimToolPanel) obj).updateTimeLabels();
                return;
            }
            case 11: {
                HashMap<String, PlaybackCallbacks.PlaybackCallback> synchronyCalls = TrimCallRegistry.synchronyCalls;
                ((VideoCompositionTrimToolPanel) obj).onMenuChanged(stateManager.getState(HistoryState.class));
                return;
            }
            // VideoTrimCallRegistry routes VideoState.PRESENTATION_TIME here, and
            // VideoTrimUpdateTask performs the same update as a main-thread task.
            case 12: {
                HashMap<String, PlaybackCallbacks.PlaybackCallback> synchronyCalls = VideoTrimCallRegistry.synchronyCalls;
                ((VideoTrimToolPanel) obj).updateTimeLabels();
                return;
            }
            case 13: {
                HashMap<String, PlaybackCallbacks.PlaybackCallback> synchronyCalls = ColorViewHolderCalls.synchronyCalls;
                ColorViewHolder colorViewHolder = (ColorViewHolder) obj;
                // Position and smooth-colour events queue separate tasks on the colour view
                // holder, position first when both are present.
                if (stateManager.hasState("ColorPipetteState.POSITION")) {
                    ThreadUtils.runOnMainThread(new ColorPipettePositionTask(colorViewHolder));
                }
                if (stateManager.hasState("ColorPipetteState.SMOOTH_COLOR")) {
                    ThreadUtils.runOnMainThread(new ColorPipetteSmoothColorTask(colorViewHolder));
                    return;
                }
                return;
            }
            // Same as PanelStateCallHandler case 12: the root view is enabled only while
            // ProgressState's isExporting reads false.
            case 14: {
                HashMap<String, PlaybackCallbacks.PlaybackCallback> synchronyCalls = LoadingProgressCalls.synchronyCalls;
                ((EditorRootView) obj).setEnabled(!stateManager.getState(ProgressState.class).isExporting.get());
                return;
            }
            // Updates the title directly, whereas PanelStateCallHandler case 13 picks an update or
            // reset task from the tool events.
            case 15: {
                HashMap<String, PlaybackCallbacks.PlaybackCallback> synchronyCalls = UiStateMenuCalls.synchronyCalls;
                ((ImgLyTitleBar) obj).updateTitle();
                return;
            }
            // Cases 16 and 17 match PanelStateCallHandler cases 14 and 15.
            case 16: {
                HashMap<String, PlaybackCallbacks.PlaybackCallback> synchronyCalls = ExportProgressCalls.synchronyCalls;
                ((ProgressView) obj).bindState(stateManager.getState(ProgressState.class));
                return;
            }
            case 17: {
                HashMap<String, PlaybackCallbacks.PlaybackCallback> synchronyCalls = VideoCompositionCalls.synchronyCalls;
                ((TrimSlider) obj).refresh();
                return;
            }
            case 18: {
                AcceptButtonCall action = AcceptButtonAdapter.action;
                AcceptButton acceptButton = (AcceptButton) obj;
                // Like the confirm target in PanelStateCallHandler case 17, the accept button
                // queues a source-info task and a tool-change task independently.
                if (stateManager.hasState("LoadState.SOURCE_INFO")) {
                    ThreadUtils.runOnMainThread(new AcceptButtonSourceInfoTask(stateManager, acceptButton));
                }
                if (stateManager.hasState("UiStateMenu.ENTER_TOOL") || stateManager.hasState("UiStateMenu.LEAVE_TOOL")
                        || stateManager.hasState("UiStateMenu.LEAVE_AND_REVERT_TOOL")) {
                    ThreadUtils.runOnMainThread(new AcceptButtonToolChangeTask(stateManager, acceptButton));
                    return;
                }
                return;
            }
            // Cases 19 to 21 call setState with 30 without checking delayed, each passing the
            // callback from its own adapter class.
            case 19: {
                ToolPanelUpdater action = ConfirmButtonTargetAdapter.action;
                stateManager.setState(30, (ConfirmButtonTarget) obj, ConfirmButtonTargetAdapter.action);
                return;
            }
            case 20: {
                VisibilityCallback action = CancelButtonAdapter.action;
                stateManager.setState(30, (CancelButton) obj, CancelButtonAdapter.action);
                return;
            }
            case 21: {
                VisibilityCallback action = CancelButtonTargetAdapter.action;
                stateManager.setState(30, (CancelButtonTarget) obj, CancelButtonTargetAdapter.action);
                return;
            }
            // Same call as PanelStateCallHandler case 20.
            case 22: {
                SettingsChangedCall settingsChangedCall = EventCallRegistry.settingsCall;
                ((SpriteDurationToolPanel) obj).onMenuChanged(stateManager.getState(HistoryState.class));
                return;
            }
            case 23: {
                SettingsChangedCall settingsChangedCall = EventCallRegistry.settingsCall;
                SpriteDurationToolPanel spriteDurationToolPanel = (SpriteDurationToolPanel) obj;
                // As in case 8, a delayed invoke does nothing; otherwise setState receives 100 and
                // EventCallRegistry.settingsCall.
                if (!delayed) {
                    stateManager.setState(100, spriteDurationToolPanel, EventCallRegistry.settingsCall);
                    return;
                }
                return;
            }
            // Every id above 23 and every negative id ends here.
            default: {
                SettingsChangedCall settingsChangedCall = EventCallRegistry.settingsCall;
                ((SpriteDurationToolPanel) obj).onPlayStateChanged();
                return;
            }
        }
    }
}
