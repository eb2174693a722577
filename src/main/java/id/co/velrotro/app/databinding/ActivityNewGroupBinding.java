/*
 * Binds a ConstraintLayout tree that holds a separate rootLayout child, a back image, a
 * selected-count text, a search EditText with a delete image, an underline view, two
 * RecyclerViews, a no-result text and a FloatingActionButton. inflate builds the tree from the
 * layout resource and hands it to bind. bind looks up each required child by ID in a fixed order.
 * It either returns a binding with every field filled or throws, naming the first ID it could not
 * find.
 */
package id.co.velrotro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import id.co.velrotro.app.R;

/** Made by the build from layout/activity_new_group.xml, as Android's view binding makes it. */
public final class ActivityNewGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final TextView textSelectedCount;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final View viewUnderLine;

  @NonNull
  public final RecyclerView recyclerViewSelected;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textNoResult;

  @NonNull
  public final FloatingActionButton buttonNewGroupNext;

  /**
   * Private, so instances come only from bind, which has already confirmed every argument is
   * present.
   */
  private ActivityNewGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull ImageView imageBack, @NonNull TextView textSelectedCount, @NonNull EditText editSearch, @NonNull ImageView imageDelete, @NonNull View viewUnderLine, @NonNull RecyclerView recyclerViewSelected, @NonNull RecyclerView recyclerView, @NonNull TextView textNoResult, @NonNull FloatingActionButton buttonNewGroupNext) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.imageBack = imageBack;
    this.textSelectedCount = textSelectedCount;
    this.editSearch = editSearch;
    this.imageDelete = imageDelete;
    this.viewUnderLine = viewUnderLine;
    this.recyclerViewSelected = recyclerViewSelected;
    this.recyclerView = recyclerView;
    this.textNoResult = textNoResult;
    this.buttonNewGroupNext = buttonNewGroupNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to turn the root's layout_ attributes into
    // layout params, and the root stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while always passing false lets the inflater build layout params from parent
    // without attaching the root. Attachment, when asked for, is done separately with addView.
    View root = inflater.inflate(R.layout.activity_new_group, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException, so
    // attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, and a null result breaks out of the labeled
    // block. When control reaches the code after the block, id holds the first required ID that
    // was absent, and the IDs after it are never searched.
    missingId: {
      id = R.id.rootLayout;
      // findChildViewById searches the views below rootView, so rootLayout is a child found by its
      // own ID. The root itself is reached through getRoot.
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.textSelectedCount;
      TextView textSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (textSelectedCount == null) {
        break missingId;
      }

      id = R.id.editSearch;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.imageDelete;
      ImageView imageDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
        break missingId;
      }

      id = R.id.viewUnderLine;
      View viewUnderLine = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderLine == null) {
        break missingId;
      }

      id = R.id.recyclerViewSelected;
      RecyclerView recyclerViewSelected = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSelected == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textNoResult;
      TextView textNoResult = ViewBindings.findChildViewById(rootView, id);
      if (textNoResult == null) {
        break missingId;
      }

      id = R.id.buttonNewGroupNext;
      FloatingActionButton buttonNewGroupNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNewGroupNext == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root must be a ConstraintLayout;
      // otherwise this cast throws ClassCastException after the lookups have run.
      return new ActivityNewGroupBinding((ConstraintLayout) rootView, rootLayout, imageBack, textSelectedCount, editSearch, imageDelete, viewUnderLine, recyclerViewSelected, recyclerView, textNoResult, buttonNewGroupNext);
    }
    // Example: if every view through editSearch is found but imageDelete is absent, id is
    // R.id.imageDelete here. The message then reads Missing required view with ID: followed by
    // getResourceName's package:id/imageDelete form.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
