/*
 * Maps twelve UI state, panel, view holder, widget and button classes to the PlaybackCallbacks
 * instance each one uses, in a static HashMap filled once when the class initializes. Each adapter
 * is built once, and the same instance is returned for every lookup of its key. Keys are compared
 * as exact Class objects, so a subclass of any listed type needs its own entry.
 */
package app.adapters;

import java.util.HashMap;

import buttoncalls.AcceptButtonAdapter;
import buttoncalls.CancelButtonAdapter;
import buttoncalls.CancelButtonTarget;
import buttoncalls.CancelButtonTargetAdapter;
import buttoncalls.ConfirmButtonTarget;
import buttoncalls.ConfirmButtonTargetAdapter;
import app.playback.PlaybackCallbacks;
import app.uistate.UiStateAdapter;
import app.uistate.UiStateMenuAdapter;
import ly.img.android.lannovo.ui.model.state.UiState;
import ly.img.android.lannovo.ui.model.state.UiStateMenu;
import ly.img.android.lannovo.ui.panels.ColorOptionToolPanel;
import ly.img.android.lannovo.ui.viewholder.ColorViewHolder;
import ly.img.android.lannovo.ui.widgets.EditorRootView;
import ly.img.android.lannovo.ui.widgets.ImgLyTitleBar;
import ly.img.android.lannovo.ui.widgets.ProgressView;
import ly.img.android.lannovo.ui.widgets.ToolContainer;
import ly.img.android.lannovo.ui.widgets.buttons.AcceptButton;
import ly.img.android.lannovo.ui.widgets.buttons.CancelButton;

public final class UiComponentAdapters {
    public static final HashMap<Class<?>, PlaybackCallbacks> adapters = new HashMap<>();

    static {
        adapters.put(UiState.class, new UiStateAdapter());
        adapters.put(UiStateMenu.class, new UiStateMenuAdapter());
        adapters.put(ColorOptionToolPanel.class, new ly.img.android.lannovo.ui.panels.ColorPipetteCallRegistry());
        adapters.put(ColorViewHolder.class, new ly.img.android.lannovo.ui.viewholder.ColorViewHolderCalls());
        adapters.put(EditorRootView.class, new ly.img.android.lannovo.ui.widgets.LoadingProgressCalls());
        adapters.put(ImgLyTitleBar.class, new ly.img.android.lannovo.ui.widgets.UiStateMenuCalls());
        adapters.put(ProgressView.class, new ly.img.android.lannovo.ui.widgets.ExportProgressCalls());
        adapters.put(ToolContainer.class, new ly.img.android.lannovo.ui.widgets.ToolStackCalls());
        // Buttons and their targets are registered separately. AcceptButton, ConfirmButtonTarget,
        // CancelButton and CancelButtonTarget each have their own key and adapter, so a lookup for
        // one never returns another's.
        adapters.put(AcceptButton.class, new AcceptButtonAdapter());
        adapters.put(ConfirmButtonTarget.class, new ConfirmButtonTargetAdapter());
        adapters.put(CancelButton.class, new CancelButtonAdapter());
        adapters.put(CancelButtonTarget.class, new CancelButtonTargetAdapter());
    }
}
