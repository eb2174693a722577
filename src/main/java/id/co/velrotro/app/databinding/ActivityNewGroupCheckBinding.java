/*
 * Wraps a ConstraintLayout tree holding a back image, an avatar image and a camera image, a
 * group-name EditText with an underline view, textCharCount and textMemberCount, a members
 * RecyclerView and an AppCompatButton. inflate creates the tree and passes it to bind. bind finds
 * nine children by ID in order and returns a binding, or throws naming the first one that is
 * absent. layoutRoot and the private root are one and the same object.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;

/** Made by the build from layout/activity_new_group_check.xml, as Android's view binding makes it. */
public final class ActivityNewGroupCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageAvatarGroup;

  @NonNull
  public final ImageView imageCamera;

  @NonNull
  public final EditText editGroupName;

  @NonNull
  public final View viewUnderLine;

  @NonNull
  public final TextView textCharCount;

  @NonNull
  public final TextView textMemberCount;

  @NonNull
  public final RecyclerView recyclerViewMembers;

  @NonNull
  public final AppCompatButton buttonNewGroupCheck;

  /**
   * layoutRoot comes right after rootView, and bind passes the same object for both.
   */
  private ActivityNewGroupCheckBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutRoot, @NonNull ImageView imageBack, @NonNull ImageView imageAvatarGroup, @NonNull ImageView imageCamera, @NonNull EditText editGroupName, @NonNull View viewUnderLine, @NonNull TextView textCharCount, @NonNull TextView textMemberCount, @NonNull RecyclerView recyclerViewMembers, @NonNull AppCompatButton buttonNewGroupCheck) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.imageBack = imageBack;
    this.imageAvatarGroup = imageAvatarGroup;
    this.imageCamera = imageCamera;
    this.editGroupName = editGroupName;
    this.viewUnderLine = viewUnderLine;
    this.textCharCount = textCharCount;
    this.textMemberCount = textMemberCount;
    this.recyclerViewMembers = recyclerViewMembers;
    this.buttonNewGroupCheck = buttonNewGroupCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewGroupCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to decide where the returned
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewGroupCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater here; attaching the root is left to the
    // addView step that follows.
    View root = inflater.inflate(R.layout.activity_new_group_check, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewGroupCheckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null result jumps to the code after this block with id still set to the ID just searched,
    // so only the earliest absent view is reported and later lookups are skipped.
    missingId: {
      // No lookup for layoutRoot: bind fills it with rootView, so the first search is for
      // imageBack.
      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.imageAvatarGroup;
      ImageView imageAvatarGroup = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatarGroup == null) {
        break missingId;
      }

      id = R.id.imageCamera;
      ImageView imageCamera = ViewBindings.findChildViewById(rootView, id);
      if (imageCamera == null) {
        break missingId;
      }

      id = R.id.editGroupName;
      EditText editGroupName = ViewBindings.findChildViewById(rootView, id);
      if (editGroupName == null) {
        break missingId;
      }

      id = R.id.viewUnderLine;
      View viewUnderLine = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderLine == null) {
        break missingId;
      }

      id = R.id.textCharCount;
      TextView textCharCount = ViewBindings.findChildViewById(rootView, id);
      if (textCharCount == null) {
        break missingId;
      }

      id = R.id.textMemberCount;
      TextView textMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (textMemberCount == null) {
        break missingId;
      }

      id = R.id.recyclerViewMembers;
      RecyclerView recyclerViewMembers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMembers == null) {
        break missingId;
      }

      id = R.id.buttonNewGroupCheck;
      AppCompatButton buttonNewGroupCheck = ViewBindings.findChildViewById(rootView, id);
      if (buttonNewGroupCheck == null) {
        break missingId;
      }

      // rootView is passed twice, cast to ConstraintLayout, as both the private root and
      // layoutRoot, so layoutRoot and getRoot() return the same object. A root of any other type
      // throws ClassCastException here.
      return new ActivityNewGroupCheckBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, imageBack, imageAvatarGroup, imageCamera, editGroupName, viewUnderLine, textCharCount, textMemberCount, recyclerViewMembers, buttonNewGroupCheck);
    }
    // Example: if the first eight views are found but buttonNewGroupCheck is absent, id is
    // R.id.buttonNewGroupCheck on arrival, and getResourceName turns it into the name placed in
    // the exception message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
