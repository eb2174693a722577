/*
 * Binds a search result row built on a ConstraintLayout, with an avatar image, a name text and two
 * buttons. bind looks up the four children in a fixed order and throws with the first missing id's
 * resource name. The constructor stores the root in both rootView and viewSearchUsernameResultOA,
 * so those two fields always refer to the same view.
 */
package id.co.velrotro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;

/** Made by the build from layout/view_search_username_result_oa.xml, as Android's view binding makes it. */
public final class ViewSearchUsernameResultOaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout viewSearchUsernameResultOA;

  @NonNull
  public final Button buttonAddOrChat;

  @NonNull
  public final Button buttonProfile;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  private ViewSearchUsernameResultOaBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonAddOrChat, @NonNull Button buttonProfile, @NonNull ImageView ivAvatar, @NonNull TextView tvName) {
    this.rootView = rootView;
    // The root fills this field too, so it is not a separate child lookup in bind.
    this.viewSearchUsernameResultOA = rootView;
    this.buttonAddOrChat = buttonAddOrChat;
    this.buttonProfile = buttonProfile;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchUsernameResultOaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchUsernameResultOaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching below adds the root once, and a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_search_username_result_oa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchUsernameResultOaBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported: if both buttons are absent, only
    // buttonAddOrChat is named.
    missingId: {
      id = R.id.buttonAddOrChat;
      Button buttonAddOrChat = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddOrChat == null) {
        break missingId;
      }

      id = R.id.buttonProfile;
      Button buttonProfile = ViewBindings.findChildViewById(rootView, id);
      if (buttonProfile == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All four children were found, so every non-null field is set; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ViewSearchUsernameResultOaBinding((ConstraintLayout) rootView, buttonAddOrChat, buttonProfile, ivAvatar, tvName);
    }
    // Reached only by a break, with id holding the child that was not found.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
