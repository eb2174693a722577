/*
 * Wraps the mention list layout in a binding that exposes its back image and one RecyclerView
 * named recyclerBlockedList, plus the root under two fields. bind checks the two children in order
 * inside a labeled block and constructs the binding only when both are present. Otherwise it
 * throws with the missing id's resource name. Both inflate overloads inflate activity_mention_list
 * and hand the view to bind.
 */
package id.co.velrotro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;

/** Made by the build from layout/activity_mention_list.xml, as Android's view binding makes it. */
public final class ActivityMentionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final RecyclerView recyclerBlockedList;

  /**
   * rootView and layoutRoot receive the same ConstraintLayout from bind.
   */
  private ActivityMentionListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutRoot, @NonNull ImageView imageBack, @NonNull RecyclerView recyclerBlockedList) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.imageBack = imageBack;
    this.recyclerBlockedList = recyclerBlockedList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMentionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMentionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False lets a non-null parent supply layout params without attaching. attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_mention_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMentionListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so after a break it names the view that was missing. For
    // example, a missing imageBack leaves R.id.imageBack and skips the list lookup.
    missingId: {
      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.recyclerBlockedList;
      RecyclerView recyclerBlockedList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBlockedList == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root is cast twice and must be a
      // ConstraintLayout, or a ClassCastException is thrown.
      return new ActivityMentionListBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, imageBack, recyclerBlockedList);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
