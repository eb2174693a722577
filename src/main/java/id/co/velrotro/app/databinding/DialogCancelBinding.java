/*
 * Binds the cancel dialog's layout: a LinearLayout root and two text views. inflate builds the
 * tree and passes the root to bind, which finds both texts and calls the private constructor. The
 * root also fills layoutDialog, so both fields refer to one object.
 */
package id.co.velrotro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;

/** Made by the build from layout/dialog_cancel.xml, as Android's view binding makes it. */
public final class DialogCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutDialog;

  /**
   * The field names differ from the ids: doingText comes from R.id.textDoing and cancelText from
   * R.id.textCancel, so a search of the layout for the field names will not find them.
   */
  @NonNull
  public final TextView doingText;

  @NonNull
  public final TextView cancelText;

  private DialogCancelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutDialog, @NonNull TextView doingText, @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.layoutDialog = layoutDialog;
    this.doingText = doingText;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout parameters. With attachToParent true, the root is
    // added on the next line, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // textDoing is searched first. If it is missing, textCancel is never looked up and the
    // exception names textDoing, since id still holds that value at the break.
    missingId: {
      id = R.id.textDoing;
      TextView doingText = ViewBindings.findChildViewById(rootView, id);
      if (doingText == null) {
        break missingId;
      }

      id = R.id.textCancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // The same root is cast to LinearLayout for both rootView and layoutDialog; a root of
      // another type throws ClassCastException here.
      return new DialogCancelBinding((LinearLayout) rootView, (LinearLayout) rootView, doingText, cancelText);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
