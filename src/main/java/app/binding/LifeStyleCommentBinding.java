/*
 * Builds a binding for one comment row inflated from item_life_style_all_comment. inflate creates
 * the row unattached and finds each required child by id. It binds the two included layouts, the
 * URL preview and its shimmer skeleton, through their own binding classes. Everything then goes to
 * the constructor with variant 0. Any missing child ends the lookup and raises a
 * NullPointerException naming that view's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import id.co.velrotro.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LifeStyleCommentBinding implements ViewBinding {
  /**
   * Selects how getRoot reads the root; inflate always passes 0, and getRoot returns the same root
   * for every value.
   */
  public final int variant;
  public final ConstraintLayout root;

  public final View barrier;

  public final View commentText;

  public final View guideline;

  public final View avatar;

  public final TextView nickNameText;

  /**
   * Holds the included layouts' binding objects rather than their views; inflate passes a
   * ListItemBinding2 here and a ShimmerSkeletonBinding in urlPreviewSkeleton.
   */
  public final Object urlPreview;

  public final Object urlPreviewSkeleton;

  public final View blockView;

  public LifeStyleCommentBinding(ConstraintLayout rootView, View barrier, View guideline,
      View avatar, Object urlPreview, Object urlPreviewSkeleton, View commentText,
      TextView nickNameText, View blockView, int variant) {
    this.variant = variant;
    this.root = rootView;
    this.barrier = barrier;
    this.guideline = guideline;
    this.avatar = avatar;
    this.urlPreview = urlPreview;
    this.urlPreviewSkeleton = urlPreviewSkeleton;
    this.commentText = commentText;
    this.nickNameText = nickNameText;
    this.blockView = blockView;
  }

  @Override
  public View getRoot() {
    switch (variant) {
      default:
      case 0:
        return root;
    }
  }

  public static LifeStyleCommentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Passing the parent with attachToRoot false lets the inflater build layout parameters from it
    // without adding the row, which leaves attaching to the caller.
    View rootView = inflater.inflate(R.layout.item_life_style_all_comment, parent, false);
    int id;
    // Each step records its id before the lookup, so a break out of this block leaves id set to
    // the missing view and the code after the block reports exactly that one.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageAvatar;
      AppCompatImageView imageAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.layoutUrlPreview;
      View urlPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (urlPreviewView == null) {
        break missingId;
      }
      // The include's root view is handed to the nested binding's own bind, which looks up that
      // layout's children in turn.
      ListItemBinding2 layoutUrlPreview = ListItemBinding2.bind(urlPreviewView);

      id = R.id.layoutUrlPreviewSkeleton;
      View skeletonView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }
      ShimmerSkeletonBinding layoutUrlPreviewSkeleton = ShimmerSkeletonBinding.bind(skeletonView);

      id = R.id.textComment;
      AppCompatTextView textComment = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textComment == null) {
        break missingId;
      }

      id = R.id.textNickName;
      AppCompatTextView textNickName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textNickName == null) {
        break missingId;
      }

      id = R.id.viewBlock;
      View viewBlock = ViewBindings.findChildViewById(rootView, id);
      if (viewBlock == null) {
        break missingId;
      }

      return new LifeStyleCommentBinding((ConstraintLayout) rootView, barrier, guideline,
          imageAvatar, layoutUrlPreview, layoutUrlPreviewSkeleton, textComment, textNickName,
          viewBlock, 0);
    }
    // This point is reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
