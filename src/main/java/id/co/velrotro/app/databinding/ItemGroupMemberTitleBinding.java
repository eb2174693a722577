/*
 * Binds a group member section title: a FrameLayout root holding one text view. inflate builds the
 * tree and bind finds the text before calling the private constructor. The root fills both
 * rootView and layoutTitle.
 */
package id.co.velrotro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;

/** Made by the build from layout/item_group_member_title.xml, as Android's view binding makes it. */
public final class ItemGroupMemberTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutTitle;

  @NonNull
  public final TextView textTitle;

  /**
   * rootView and layoutTitle receive the same FrameLayout from bind, so setting properties on
   * either one changes the same view.
   */
  private ItemGroupMemberTitleBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutTitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupMemberTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupMemberTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the next line, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_group_member_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupMemberTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Only textTitle is looked up. If it is missing, id still equals R.id.textTitle, and the
    // exception below names it.
    missingId: {
      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout for both fields; a root of another type throws
      // ClassCastException here.
      return new ItemGroupMemberTitleBinding((FrameLayout) rootView, (FrameLayout) rootView, textTitle);
    }
    // Runs only after the break, turning the missing id into its package:type/entry name for the
    // message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
