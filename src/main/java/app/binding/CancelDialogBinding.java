/*
 * Wraps either of two layouts behind one type and tells them apart by variant. inflate builds
 * variant 0 from dialog_cancel, finds its doing and cancel texts, and leaves recyclerView null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.velrotro.app.R;

/**
 * Two layouts under one binding: variant 0 is dialog_cancel (a progress text and its cancel text),
 * variant 1 is fragment_receipt_pending (the pending receipts list, its empty text and its info
 * text, in doingText).
 */
public final class CancelDialogBinding implements ViewBinding {
  /**
   * 0 for the dialog_cancel form that inflate returns.
   */
  public final int variant;

  @NonNull
  public final View dialogLayout;

  /**
   * Not marked NonNull; inflate leaves it null.
   */
  public final View recyclerView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView doingText;

  public CancelDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View recyclerView,
      @NonNull TextView cancelText, @NonNull TextView doingText, int variant) {
    // Casting to View selects the private constructor rather than calling this one again.
    this((View) rootView, recyclerView, cancelText, doingText, variant);
  }

  private CancelDialogBinding(View rootView, View recyclerView, TextView cancelText, TextView doingText,
      int variant) {
    this.dialogLayout = rootView;
    this.recyclerView = recyclerView;
    this.cancelText = cancelText;
    this.doingText = doingText;
    this.variant = variant;
  }

  /** Inflates dialog_cancel, not attached to [parent]. */
  @NonNull
  public static CancelDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.dialog_cancel, parent, false);
    // id is reassigned inside the next lookup only when textDoing was found. So the exception
    // names textDoing if that view is missing, and textCancel otherwise.
    int id = R.id.textDoing;
    TextView doing = ViewBindings.findChildViewById(root, id);
    // cancel stays null whenever doing is null, so the single null check below covers both
    // lookups.
    TextView cancel = doing == null ? null : ViewBindings.findChildViewById(root, id = R.id.textCancel);
    if (cancel == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    // root has static type View, so this call reaches the private constructor.
    return new CancelDialogBinding(root, null, cancel, doing, 0);
  }

  @Override
  @NonNull
  public View getRoot() {
    return dialogLayout;
  }
}
