/*
 * Wraps the group-name editor layout in a binding with typed fields for its toolbar, name input,
 * counter text and save button, plus the root kept under two fields. bind finds the four children
 * in order inside a labeled block and builds the binding only when every lookup succeeds.
 * Otherwise it throws with the resource name of the first missing id. Both inflate overloads
 * inflate activity_group_name_editor and pass the view to bind.
 */
package id.co.velrotro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;

/** Made by the build from layout/activity_group_name_editor.xml, as Android's view binding makes it. */
public final class ActivityGroupNameEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText editGroupName;

  @NonNull
  public final TextView textViewCounter;

  @NonNull
  public final AppCompatButton buttonSave;

  /**
   * rootView and layoutRoot are given the same ConstraintLayout by bind, so either one reaches the
   * layout's root.
   */
  private ActivityGroupNameEditorBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutRoot, @NonNull Toolbar toolbar, @NonNull EditText editGroupName, @NonNull TextView textViewCounter, @NonNull AppCompatButton buttonSave) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.toolbar = toolbar;
    this.editGroupName = editGroupName;
    this.textViewCounter = textViewCounter;
    this.buttonSave = buttonSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupNameEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupNameEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent shape layout params without attaching the view.
    // attachToParent true needs a non-null parent for the later addView.
    View root = inflater.inflate(R.layout.activity_group_name_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupNameEditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is recorded before its lookup so that, after a break, it points at the view that was
    // missing. Lookups after that one never run.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.editGroupName;
      EditText editGroupName = ViewBindings.findChildViewById(rootView, id);
      if (editGroupName == null) {
        break missingId;
      }

      id = R.id.textViewCounter;
      TextView textViewCounter = ViewBindings.findChildViewById(rootView, id);
      if (textViewCounter == null) {
        break missingId;
      }

      id = R.id.buttonSave;
      AppCompatButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      // The root is cast twice, once for each of the two root fields. A non-ConstraintLayout root
      // throws a ClassCastException here, after the four lookups have passed.
      return new ActivityGroupNameEditorBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, toolbar, editGroupName, textViewCounter, buttonSave);
    }
    // Example: toolbar and editGroupName found but textViewCounter missing leaves id at
    // R.id.textViewCounter. That id's full resource name is appended to the message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
