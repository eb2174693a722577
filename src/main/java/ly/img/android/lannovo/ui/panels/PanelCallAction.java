/*
 * Runs one of many panel and widget updates, chosen by the integer the callback was built with.
 * TextOptionCallRegistry, TrimCallRegistry and VideoCompositionCallRegistry put instances into
 * their event maps. invoke then receives the StateManager, the target object and the statesChanged
 * flag. Each case casts the target to the one type it expects, so pairing an id with the wrong
 * object throws ClassCastException. Some cases act at once. Others only test which event names the
 * StateManager holds and post ThreadUtils tasks.
 */
package ly.img.android.lannovo.ui.panels;

import app.playback.PlaybackCallbacks.PlaybackCallback;
import app.playback.StateManager;
import app.items.FilteredList;
import buttoncalls.AcceptButtonAdapter;
import buttoncalls.AcceptButtonCall;
import buttoncalls.ConfirmButtonTarget;
import buttoncalls.ConfirmButtonTargetAdapter;
import galderex.EventCallRegistry;
import galderex.SettingsChangedCall;
import java.util.HashMap;
import ly.img.android.lannovo.backend.model.state.HistoryState;
import ly.img.android.lannovo.backend.model.state.LoadState;
import ly.img.android.lannovo.backend.model.state.ProgressState;
import ly.img.android.lannovo.backend.operator.calls.RoxCallAction;
import ly.img.android.lannovo.ui.adapter.OptionAdapter;
import ly.img.android.lannovo.ui.panels.item.CompositionItem;
import ly.img.android.lannovo.ui.viewholder.ImageFilterIntensityTask;
import ly.img.android.lannovo.ui.viewholder.ImageFilterViewHolder;
import ly.img.android.lannovo.ui.viewholder.ImageFilterViewHolderCalls;
import ly.img.android.lannovo.ui.widgets.EditorRootEnabledTask;
import ly.img.android.lannovo.ui.widgets.EditorRootExportEnabledTask;
import ly.img.android.lannovo.ui.widgets.EditorRootView;
import ly.img.android.lannovo.ui.widgets.ExportProgressCalls;
import ly.img.android.lannovo.ui.widgets.LoadingProgressCalls;
import ly.img.android.lannovo.ui.widgets.ProgressView;
import ly.img.android.lannovo.ui.widgets.ProgressViewBindTask;
import ly.img.android.lannovo.ui.widgets.ProgressViewRefreshTask;
import ly.img.android.lannovo.ui.widgets.TrimSlider;
import ly.img.android.lannovo.ui.widgets.VideoCompositionCalls;
import ly.img.android.lannovo.ui.widgets.buttons.AcceptButton;
import ly.img.android.lannovo.utils.ThreadUtils;
import ly.img.android.lannovo_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel;

public final class PanelCallAction implements PlaybackCallback {
  /**
   * Fixed at construction; it picks the switch case. For example, TrimCallRegistry stores
   * PanelCallAction(10) under TrimSettings.START_TIME, so that event runs case 10 and refreshes
   * the trim panel's time labels.
   */
  public final int actionId;

  public PanelCallAction(int actionId) {
    this.actionId = actionId;
  }

  @Override
  public final void invoke(final StateManager stateManager, final Object object, boolean statesChanged) {
    switch (actionId) {
      // Runs only once, because defaultEnabled is cleared before anything else. A second call does
      // nothing, even if the list was null the first time. When the list exists it is refiltered,
      // and the adapter, if present, reloads its items and is marked changed.
      case 0:
        final MenuToolPanel that = (MenuToolPanel) object;
        if (that.defaultEnabled) {
          that.defaultEnabled = false;
          final FilteredList<CompositionItem> global = that.quickOptionItems;
          if (global != null) {
            global.refilter();
            final OptionAdapter globalAdapter = that.quickOptionAdapter;
            if (globalAdapter != null) {
              globalAdapter.updateItems();
              globalAdapter.itemsChanged = true;
            }
          }
        }

        break;
      case 1:
        MenuToolPanel panel = (MenuToolPanel) object;
        // A true statesChanged flag makes this case do nothing.
        if (!statesChanged) {
          stateManager.setState(30, panel, MenuCallRegistry.clickCall);
        }
        break;
      case 2 :
        // Updates the option panel from the HistoryState read at call time.
        RoxCallAction obviLixAction = PanelCallRegistry.updateAction;
        ((ObviLixOptionToolPanel) object).updateOptionStates(stateManager.getState(HistoryState.class));
        break;
      case 3 :
        ToolPanelUpdater textOptionAction = TextOptionCallRegistry.firstAction;
        TextOptionToolPanel textOptionPanel = (TextOptionToolPanel) object;
        // Unlike cases 1 and 21, this case has no statesChanged check. TextOptionCallRegistry
        // binds it to UiStateMenu.TOOL_STACK_CHANGED.
        stateManager.setState(30, textOptionPanel, TextOptionCallRegistry.secondAction);
        break;
      case 4 :
        ToolPanelUpdater doubleTapAction = TextOptionCallRegistry.firstAction;
        // Bound to EditorShowState.LAYER_DOUBLE_TAPPED. A detached panel ignores the tap.
        // Otherwise the end state is saved before the text tool is opened.
        if (((TextOptionToolPanel) object).isAttached()) {
          ((TextOptionToolPanel) object).saveEndState();
          ((TextOptionToolPanel) object).getMenuState().openTool("imgly_tool_text");
        }
        break;
      case 5 :
        ToolPanelUpdater layerAction = TextOptionCallRegistry.firstAction;
        ((TextOptionToolPanel) object).onSelectedLayerChanged();
        break;
      case 6 :
        // Bound to TrimSettings.START_TIME in the composition registry. It refreshes the labels
        // inline, while case 7 posts a task to do the same.
        ToolPanelUpdater compositionUpdater = VideoCompositionCallRegistry.firstAction;
        ((VideoCompositionToolPanel) object).updateTimeLabels();
        break;
      case 7 :
        ToolPanelUpdater compositionAction = VideoCompositionCallRegistry.firstAction;
        VideoCompositionToolPanel compositionPanel = (VideoCompositionToolPanel) object;
        // This is the composition registry's init callback, and it posts work instead of doing it.
        // Any history, mute or video start/stop event posts a task that reloads the panel from
        // HistoryState.
        if (stateManager.hasState("HistoryState.UNDO") || stateManager.hasState("HistoryState.REDO") || stateManager.hasState("HistoryState.HISTORY_CREATED") || stateManager.hasState("TrimSettings.MUTE_STATE") || stateManager.hasState("VideoState.VIDEO_START") || stateManager.hasState("VideoState.VIDEO_STOP")) {
          ThreadUtils.runOnMainThread(new VideoCompositionHistoryTask(compositionPanel, stateManager));
        }

        // Checked separately from the block above. A call holding both UNDO and START_TIME
        // therefore posts two tasks.
        if (stateManager.hasState("VideoState.PRESENTATION_TIME") || stateManager.hasState("TrimSettings.START_TIME") || stateManager.hasState("TrimSettings.END_TIME")) {
          ThreadUtils.runOnMainThread(new VideoCompositionPanelTask(compositionPanel));
        }
        break;
      case 8 :
        compositionAction = VideoCompositionCallRegistry.firstAction;
        ((VideoCompositionToolPanel) object).onMenuChanged(stateManager.getState(HistoryState.class));
        break;
      case 9 :
        // Does inline what VideoCompositionTrimHistoryTask does when posted. TrimCallRegistry
        // binds it to HistoryState.HISTORY_CREATED.
        HashMap<String, PlaybackCallback> trimCalls = TrimCallRegistry.synchronyCalls;
        ((VideoCompositionTrimToolPanel) object).onMenuChanged(stateManager.getState(HistoryState.class));
        break;
      case 10 :
        HashMap<String, PlaybackCallback> trimSyncCalls = TrimCallRegistry.synchronyCalls;
        ((VideoCompositionTrimToolPanel) object).updateTimeLabels();
        break;
      case 11:
        HashMap<String, PlaybackCallback> registryCalls = VideoTrimCallRegistry.synchronyCalls;
        TrimSlider trimSlider = ((VideoTrimToolPanel) object).C;
        // The slider held in field C may be null, and this case then does nothing.
        if (trimSlider != null) {
          trimSlider.update(false);
        }
        break;
      case 12 :
        registryCalls = VideoTrimCallRegistry.synchronyCalls;
        ((VideoTrimToolPanel) object).syncPlayPauseToggle();
        break;
      case 13 :
        registryCalls = ImageFilterViewHolderCalls.synchronyCalls;
        ImageFilterViewHolder holder = (ImageFilterViewHolder) object;
        // The holder is refreshed only when the filter intensity event is present, and the work is
        // posted rather than done inline.
        if (stateManager.hasState("FilterSettings.INTENSITY")) {
          ThreadUtils.runOnMainThread(new ImageFilterIntensityTask(holder, stateManager));
        }
        break;
      case 14 :
        registryCalls = LoadingProgressCalls.synchronyCalls;
        EditorRootView rootView = (EditorRootView) object;
        // Export start or finish posts EditorRootEnabledTask, and loading start or finish posts
        // EditorRootExportEnabledTask. The two checks are independent, so one call can post both.
        if (stateManager.hasState("ProgressState.EXPORT_START") || stateManager.hasState("ProgressState.EXPORT_FINISH")) {
          ThreadUtils.runOnMainThread(new EditorRootEnabledTask(rootView, stateManager));
        }

        if (stateManager.hasState("ProgressState.LOADING_START") || stateManager.hasState("ProgressState.LOADING_FINISH")) {
          ThreadUtils.runOnMainThread(new EditorRootExportEnabledTask(rootView, stateManager));
        }
        break;
      case 15:
        registryCalls = ExportProgressCalls.synchronyCalls;
        ((ProgressView) object).bindState(stateManager.getState(ProgressState.class));
        break;
      case 16 :
        registryCalls = ExportProgressCalls.synchronyCalls;
        ProgressView progressView = (ProgressView) object;
        // Any start or finish event posts a full bind. EXPORT_PROGRESS posts only a refresh. A
        // call carrying both kinds posts both tasks.
        if (stateManager.hasState("ProgressState.EXPORT_START") || stateManager.hasState("ProgressState.EXPORT_FINISH") || stateManager.hasState("ProgressState.LOADING_START") || stateManager.hasState("ProgressState.LOADING_FINISH")) {
          ThreadUtils.runOnMainThread(new ProgressViewBindTask(progressView, stateManager));
        }

        if (stateManager.hasState("ProgressState.EXPORT_PROGRESS")) {
          ThreadUtils.runOnMainThread(new ProgressViewRefreshTask(progressView, stateManager));
        }
        break;
      case 17 :
        registryCalls = VideoCompositionCalls.synchronyCalls;
        ((TrimSlider) object).invalidate();
        break;
      case 18 :
        AcceptButtonCall acceptCall = AcceptButtonAdapter.updateCall;
        // Unlike cases 1 and 21, this case has no statesChanged check.
        stateManager.setState(30, (AcceptButton) object, acceptCall);
        break;
      case 19 :
        ToolPanelUpdater confirmUpdater = ConfirmButtonTargetAdapter.firstAction;
        ConfirmButtonTarget target = (ConfirmButtonTarget) object;
        boolean notBroken;
        // A BROKEN source status gives 4 and any other status gives 0. On an Android View these
        // values are INVISIBLE and VISIBLE.
        if (stateManager.getState(LoadState.class).getSourceStatus() != LoadState.SourceStatus.BROKEN) {
          notBroken = true;
        } else {
          notBroken = false;
        }
        int visibility;
        if (notBroken) {
          visibility = 0;
        } else {
          visibility = 4;
        }

        target.setVisibility(visibility);
        break;
      case 20 :
        SettingsChangedCall durationCall = EventCallRegistry.settingsCall;
        ((SpriteDurationToolPanel) object).onMenuChanged(stateManager.getState(HistoryState.class));
        break;
      case 21 :
        durationCall = EventCallRegistry.settingsCall;
        SpriteDurationToolPanel durationPanel = (SpriteDurationToolPanel) object;
        // Uses the same guard as case 1, but passes 100 instead of 30 and uses
        // EventCallRegistry.settingsCall.
        if (!statesChanged) {
          stateManager.setState(100, durationPanel, EventCallRegistry.settingsCall);
        }
        break;
      default:
        // Any id outside 0 to 21, negative ids included, takes the same path as case 20.
        durationCall = EventCallRegistry.settingsCall;
        ((SpriteDurationToolPanel) object).onMenuChanged(stateManager.getState(HistoryState.class));
        break;
    }
  }

}
