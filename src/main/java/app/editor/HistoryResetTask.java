/*
 * A main-thread runnable that resets part of a HistoryState: it empties index 0 of P, sets key 0
 * of O to 0 and clears R.a, then dispatches HISTORY_CREATED.
 */
package app.editor;

import ly.img.android.lannovo.backend.model.state.HistoryState;
import ly.img.android.lannovo.utils.ThreadUtils;

/** Clears the first history level and announces HISTORY_CREATED. */
   public final class HistoryResetTask extends ThreadUtils.MainThreadRunnable {
  public final HistoryState historyState;

  /** @param historyState HistoryState */
  public HistoryResetTask(final HistoryState historyState) {
    super();
    this.historyState = historyState;
  }

  @Override
  public void run() {
    HistoryState history = this.historyState;
    history.P.get(0).clear();
    history.O.put(0, 0);

                                 history.R.a.clear();
    // Dispatched only after all three resets, so listeners see the cleared state.
    history.dispatchEvent("HistoryState.HISTORY_CREATED", false);
  }
}
