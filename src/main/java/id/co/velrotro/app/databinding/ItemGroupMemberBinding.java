/*
 * Binds one group member row: an avatar, an online indicator, title and subtitle texts, an admin
 * text and a trailing image, under a ConstraintLayout root. inflate builds the tree and passes its
 * root to bind. bind resolves six children in a fixed order and builds the binding only if all are
 * found. The root fills both rootView and layoutMember, so those two fields refer to the same
 * object.
 */
package id.co.velrotro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;

/** Made by the build from layout/item_group_member.xml, as Android's view binding makes it. */
public final class ItemGroupMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up: bind passes the root view itself here, so changes to layoutMember affect the
   * row root.
   */
  @NonNull
  public final ConstraintLayout layoutMember;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView imageOnlineIndicator;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textAdmin;

  @NonNull
  public final ImageView imageMore;

  private ItemGroupMemberBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutMember, @NonNull ImageView imageAvatar, @NonNull ImageView imageOnlineIndicator, @NonNull TextView textTitle, @NonNull TextView textSubtitle, @NonNull TextView textAdmin, @NonNull ImageView imageMore) {
    this.rootView = rootView;
    this.layoutMember = layoutMember;
    this.imageAvatar = imageAvatar;
    this.imageOnlineIndicator = imageOnlineIndicator;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.textAdmin = textAdmin;
    this.imageMore = imageMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout_* attributes are not resolved against any container.
   * Rows shown inside a parent should use the three-argument form with that parent and false.
   */
  @NonNull
  public static ItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads the parent for layout parameters. With attachToParent true, the next
    // line adds the root, which throws NullPointerException if the parent is null.
    View root = inflater.inflate(R.layout.item_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupMemberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Six lookups run in declaration order, and id tracks the current one. For example, if
    // imageOnlineIndicator is missing, imageAvatar is found, the four later ids are never
    // searched, and the exception names imageOnlineIndicator.
    missingId: {
      id = R.id.imageAvatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.imageOnlineIndicator;
      ImageView imageOnlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageOnlineIndicator == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textSubtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.textAdmin;
      TextView textAdmin = ViewBindings.findChildViewById(rootView, id);
      if (textAdmin == null) {
        break missingId;
      }

      id = R.id.imageMore;
      ImageView imageMore = ViewBindings.findChildViewById(rootView, id);
      if (imageMore == null) {
        break missingId;
      }

      // The one root is cast twice to ConstraintLayout, for rootView and for layoutMember. Any
      // other root type throws ClassCastException here.
      return new ItemGroupMemberBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, imageAvatar, imageOnlineIndicator, textTitle, textSubtitle, textAdmin, imageMore);
    }
    // Reached only through a break, so id is the first id that could not be found, and its full
    // resource name goes into the message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
