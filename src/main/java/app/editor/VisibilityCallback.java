/*
 * A state callback that picks one of five behaviors in invoke according to its integer type. Type
 * 0 posts a SyncTransformSettings for an EditorShowState owner through ThreadUtils.d_2. Types 1
 * and 2 show a panel's quick-option view only while that panel is the current UiStateMenu item.
 * Type 3 and all other values switch a cancel button between VISIBLE and GONE.
 */
package app.editor;

import android.view.View;

import ly.img.android.lannovo.backend.model.state.EditorShowState;
import ly.img.android.lannovo.ui.model.state.UiStateMenu;
import ly.img.android.lannovo.ui.panels.AbstractToolPanel;
import ly.img.android.lannovo.ui.panels.MenuToolPanel;
import ly.img.android.lannovo.ui.panels.ObviLixOptionToolPanel;
import ly.img.android.lannovo.ui.panels.MenuCallRegistry;
import ly.img.android.lannovo.ui.panels.PanelCallRegistry;
import ly.img.android.lannovo.ui.widgets.buttons.CancelButton;
import ly.img.android.lannovo.utils.ThreadUtils;
import app.playback.StateManager;
import buttoncalls.CancelButtonAdapter;
import buttoncalls.CancelButtonTarget;
import buttoncalls.CancelButtonTargetAdapter;

/** Handles a state change, picking the work by type. */
public final class VisibilityCallback implements StateManager.StateCallback {
  /**
   * Branch selector: 0, 1, 2 and 3 have their own cases, and any other value, negative ones
   * included, falls to the default branch.
   */
  public final int type;


  public VisibilityCallback(int type) {
    this.type = type;
  }


  @Override
  public void invoke(StateManager stateManager, Object owner) {
    switch (type) {
      case 0: {
        // The owner must be an EditorShowState; any other object makes this cast throw
        // ClassCastException.
        final EditorShowState eState = (EditorShowState) owner;
        ThreadUtils.d_2.d(new SyncTransformSettings(eState));
      }
      break;

      case 1: {
        final VisibilityCallback menuPanelCallback = MenuCallRegistry.clickCall;
        final MenuToolPanel menuToolPanel = (MenuToolPanel) owner;
        final UiStateMenu stateHandler = stateManager.getState(UiStateMenu.class);
        final View menuQuickOptionView = menuToolPanel.quickOptionView;
        if (menuQuickOptionView != null) {
          // Compared by identity: VISIBLE only when the current item's panel is this very panel,
          // otherwise INVISIBLE, which keeps the layout space; a null view is skipped.
          menuQuickOptionView.setVisibility(
              stateHandler.getCurrentItem().toolPanel == menuToolPanel ? View.VISIBLE : View.INVISIBLE);
        }
      }
      break;

      case 2: {
        final VisibilityCallback obviLixCallback = PanelCallRegistry.obviLixAction;
        final ObviLixOptionToolPanel obviLixOptionToolPanel =
            (ObviLixOptionToolPanel) owner;
        final UiStateMenu stateHandler = stateManager.getState(UiStateMenu.class);
        View view = obviLixOptionToolPanel.getQuickOptionList();
        if (view != null) {
          view.setVisibility(
              stateHandler.getCurrentItem().toolPanel == obviLixOptionToolPanel ? View.VISIBLE : View.INVISIBLE);
        }
      }
      break;

      case 3: {
        final VisibilityCallback cancelButtonCallback = CancelButtonAdapter.visibilityCallback;
        final CancelButton cancelButton = (CancelButton) owner;
        final UiStateMenu stateHandler = cancelButton.F;
        final AbstractToolPanel current = stateHandler != null ? stateHandler.getCurrentItem().toolPanel : null;
        // With no UiStateMenu, no current panel or a detached panel, the button keeps whatever
        // visibility it already had.
        if (current != null && current.isAttached()) {

          // A cancelable panel always shows the button; a non-cancelable one shows it only if the
          // equals check holds, otherwise GONE removes it from layout.
          final boolean showState =
              current.isCancelable() || cancelButton.F.m().b().equals(cancelButton.F.p());
          cancelButton.setVisibility(
              showState ? View.VISIBLE : View.GONE
          );
        }

      }
      break;

      default: {
        final VisibilityCallback targetCallback = CancelButtonTargetAdapter.visibilityCallback;
        final CancelButtonTarget cancelButton = (CancelButtonTarget) owner;
        final UiStateMenu stateHandler = cancelButton.uiStateMenu;
        final AbstractToolPanel current = stateHandler != null ? stateHandler.getCurrentItem().toolPanel : null;
        if (current != null && current.isAttached()) {
          // Same rule as type 3, but the tool id is compared through getCurrentItem().b() and
          // getCurrentToolId().
          final boolean showState =
              current.isCancelable()
                  || cancelButton.uiStateMenu.getCurrentItem().b().equals(cancelButton.uiStateMenu.getCurrentToolId());
          cancelButton.setVisibility(
              showState ? View.VISIBLE : View.GONE
          );
        }
      }
      break;
    }

  }
}
