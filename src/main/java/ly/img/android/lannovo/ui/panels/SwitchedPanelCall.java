/*
 * A single PlaybackCallback class that carries a kind code, and in invoke runs one of twenty
 * branches: kinds 0 to 18 each have a case, and every other value takes the default. Each branch
 * casts the incoming object to the panel, view or button type it expects. It then does one of
 * three things: calls a refresh-style method on that object, reads a state such as HistoryState or
 * ProgressState from the state manager and passes it in, or forwards the object to setState with a
 * code of 30 or 100 and an action taken from a registry or adapter class. PanelCallRegistry, for
 * one, stores a kind-0 instance under LayerListSettings.LAYER_LIST. Only the default and kind-4
 * branches look at the suppressed flag.
 */
package ly.img.android.lannovo.ui.panels;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import buttoncalls.AcceptButtonAdapter;
import buttoncalls.AcceptButtonCall;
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
import ly.img.android.lannovo.ui.viewholder.ColorViewHolder;
import ly.img.android.lannovo.ui.viewholder.ColorViewHolderCalls;
import ly.img.android.lannovo.ui.widgets.EditorRootView;
import ly.img.android.lannovo.ui.widgets.ExportProgressCalls;
import ly.img.android.lannovo.ui.widgets.ImgLyTitleBar;
import ly.img.android.lannovo.ui.widgets.LoadingProgressCalls;
import ly.img.android.lannovo.ui.widgets.ProgressView;
import ly.img.android.lannovo.ui.widgets.ToolContainer;
import ly.img.android.lannovo.ui.widgets.ToolStackCalls;
import ly.img.android.lannovo.ui.widgets.ToolContainerAttachTask;
import ly.img.android.lannovo.ui.widgets.UiStateMenuCalls;
import ly.img.android.lannovo.ui.widgets.buttons.AcceptButton;
import ly.img.android.lannovo.ui.widgets.buttons.CancelButton;
import ly.img.android.lannovo.utils.ThreadUtils;
import ly.img.android.lannovo_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel;
import app.playback.PlaybackCallbacks;
import app.playback.StateManager;

public final class SwitchedPanelCall implements PlaybackCallbacks.PlaybackCallback {
    /**
     * Fixed at construction and checked on every invoke; the object passed to invoke must match
     * the type this kind's branch casts to, or a ClassCastException is thrown.
     */
    public final int kind;

    public SwitchedPanelCall(int kind) {
        this.kind = kind;
    }

    @Override
    public final void invoke(StateManager stateManager, Object object, boolean suppressed) {
        int kind = this.kind;
        switch (kind) {
            // Reached by any kind outside 0 to 18, such as 19 or -1. The cast runs before the
            // suppressed check, so an object of the wrong type throws even when suppressed is
            // true. When not suppressed, the sprite-duration panel is forwarded with code 100 and
            // EventCallRegistry.settingsCall.
            default: {
                SettingsChangedCall action = EventCallRegistry.settingsCall;
                boolean skip = suppressed;
                SpriteDurationToolPanel spriteDurationToolPanel = (SpriteDurationToolPanel)object;
                if (skip) {
                    return;
                }
                stateManager.setState(100, spriteDurationToolPanel, EventCallRegistry.settingsCall);
                return;
            }
            // Reads HistoryState at call time and hands it to the sprite-duration panel's
            // onMenuChanged.
            case 18: {
                SettingsChangedCall action = EventCallRegistry.settingsCall;
                SpriteDurationToolPanel spriteDurationToolPanel = (SpriteDurationToolPanel)object;
                HistoryState historyState = stateManager.getState(HistoryState.class);
                spriteDurationToolPanel.onMenuChanged(historyState);
                return;
            }
            // Kinds 14 to 17 each pass a button or button target to setState with code 30, using
            // the firstAction of the adapter class that matches the cast type.
            case 17: {
                VisibilityCallback action = CancelButtonTargetAdapter.firstAction;
                stateManager.setState(30, (CancelButtonTarget)object, CancelButtonTargetAdapter.firstAction);
                return;
            }
            case 16: {
                VisibilityCallback action = CancelButtonAdapter.firstAction;
                stateManager.setState(30, (CancelButton)object, CancelButtonAdapter.firstAction);
                return;
            }
            case 15: {
                ToolPanelUpdater action = ConfirmButtonTargetAdapter.firstAction;
                stateManager.setState(30, (ConfirmButtonTarget)object, ConfirmButtonTargetAdapter.firstAction);
                return;
            }
            case 14: {
                AcceptButtonCall action = AcceptButtonAdapter.firstAction;
                stateManager.setState(30, (AcceptButton)object, AcceptButtonAdapter.firstAction);
                return;
            }
            // Attaches only when the state manager reports UiStateMenu.TOOL_STACK_CHANGED;
            // otherwise the call does nothing. The attach work is posted to the main thread as a
            // ToolContainerAttachTask built with the same state manager, not run inline.
            case 13: {
                HashMap<String, PlaybackCallbacks.PlaybackCallback> calls = ToolStackCalls.synchronyCalls;
                ToolContainer toolContainer = (ToolContainer)object;
                if (stateManager.hasState("UiStateMenu.TOOL_STACK_CHANGED")) {
                    ToolContainerAttachTask toolStackUpdate = new ToolContainerAttachTask(toolContainer, stateManager);
                    ThreadUtils.runOnMainThread(toolStackUpdate);
                    return;
                }
                return;
            }
            // Binds the current ProgressState to the ProgressView each time this fires.
            case 12: {
                HashMap<String, PlaybackCallbacks.PlaybackCallback> calls = ExportProgressCalls.synchronyCalls;
                ProgressView progressView = (ProgressView)object;
                ProgressState progressState = stateManager.getState(ProgressState.class);
                progressView.bindState(progressState);
                return;
            }
            // Needs no state from the manager; the title bar updates from its own data.
            case 11: {
                HashMap<String, PlaybackCallbacks.PlaybackCallback> calls = UiStateMenuCalls.synchronyCalls;
                ImgLyTitleBar imgLyTitleBar = (ImgLyTitleBar)object;
                imgLyTitleBar.updateTitle();
                return;
            }
            // The XOR with true negates isLoading, so the root view is enabled exactly when
            // loading is not in progress: isLoading true gives setEnabled(false), and false gives
            // setEnabled(true).
            case 10: {
                HashMap<String, PlaybackCallbacks.PlaybackCallback> calls = LoadingProgressCalls.synchronyCalls;
                EditorRootView editorRootView = (EditorRootView)object;
                ProgressState progressState = stateManager.getState(ProgressState.class);
                AtomicBoolean atomicBoolean = progressState.isLoading;
                boolean enabled = atomicBoolean.get() ^ true;
                editorRootView.setEnabled(enabled);
                return;
            }
            // Only notifies the holder; no state is read here.
            case 9: {
                HashMap<String, PlaybackCallbacks.PlaybackCallback> calls = ColorViewHolderCalls.synchronyCalls;
                ColorViewHolder colorViewHolder = (ColorViewHolder)object;
                colorViewHolder.onColorValueChanged();
                return;
            }
            case 8: {
                HashMap<String, PlaybackCallbacks.PlaybackCallback> calls = VideoTrimCallRegistry.synchronyCalls;
                VideoTrimToolPanel videoTrimToolPanel = (VideoTrimToolPanel)object;
                videoTrimToolPanel.refresh();
                return;
            }
            // Kinds 6 and 7 run identical steps, so either one produces the same onMenuChanged
            // call on the composition trim panel.
            case 7: {
                HashMap<String, PlaybackCallbacks.PlaybackCallback> calls = TrimCallRegistry.synchronyCalls;
                VideoCompositionTrimToolPanel videoCompositionTrimToolPanel = (VideoCompositionTrimToolPanel)object;
                HistoryState historyState = stateManager.getState(HistoryState.class);
                videoCompositionTrimToolPanel.onMenuChanged(historyState);
                return;
            }
            case 6: {
                HashMap<String, PlaybackCallbacks.PlaybackCallback> calls = TrimCallRegistry.synchronyCalls;
                VideoCompositionTrimToolPanel videoCompositionTrimToolPanel = (VideoCompositionTrimToolPanel)object;
                HistoryState historyState = stateManager.getState(HistoryState.class);
                videoCompositionTrimToolPanel.onMenuChanged(historyState);
                return;
            }
            // Kinds 3, 4 and 5 all target VideoCompositionToolPanel: 5 passes it the current
            // HistoryState, 4 forwards it to setState, and 3 refreshes it.
            case 5: {
                ToolPanelUpdater action = VideoCompositionCallRegistry.firstAction;
                VideoCompositionToolPanel videoCompositionToolPanel = (VideoCompositionToolPanel)object;
                HistoryState historyState = stateManager.getState(HistoryState.class);
                videoCompositionToolPanel.onMenuChanged(historyState);
                return;
            }
            // Works like the default branch, but with code 100 and
            // VideoCompositionCallRegistry.firstAction; when suppressed is true, it returns after
            // the cast without calling setState.
            case 4: {
                ToolPanelUpdater action = VideoCompositionCallRegistry.firstAction;
                boolean skip = suppressed;
                VideoCompositionToolPanel videoCompositionToolPanel = (VideoCompositionToolPanel)object;
                if (skip) {
                    return;
                }
                stateManager.setState(100, videoCompositionToolPanel, VideoCompositionCallRegistry.firstAction);
                return;
            }
            case 3: {
                ToolPanelUpdater action = VideoCompositionCallRegistry.firstAction;
                VideoCompositionToolPanel videoCompositionToolPanel = (VideoCompositionToolPanel)object;
                videoCompositionToolPanel.refresh();
                return;
            }
            case 2: {
                HashMap<String, PlaybackCallbacks.PlaybackCallback> calls = TransformCallRegistry.synchronyCalls;
                TransformToolPanel transformToolPanel = (TransformToolPanel)object;
                transformToolPanel.refresh();
                return;
            }
            // Does the same work as TextOptionStateUpdate, but directly on the invoking thread
            // instead of as a runnable.
            case 1: {
                ToolPanelUpdater action = TextOptionCallRegistry.firstAction;
                TextOptionToolPanel textOptionToolPanel = (TextOptionToolPanel)object;
                HistoryState historyState = stateManager.getState(HistoryState.class);
                textOptionToolPanel.onHistoryChanged(historyState);
                return;
            }
            // Does the same work as ObviLixRefresh, but directly on the invoking thread. As the
            // last case it ends without a return and simply falls out of the switch.
            case 0: {
                ObviLixOptionToolPanel obviLixOptionToolPanel = (ObviLixOptionToolPanel)object;
                obviLixOptionToolPanel.refresh();
            }
        }
    }
}
