/*
 * Binds small media layouts that share two generic view slots, primaryView and secondaryView, with
 * type telling the shapes apart. bindMgmActions and bindSharedMedia look up two children of an
 * existing view by id and build bindings of type 3 and type 4, and the typed constructor makes
 * type 1. getRoot and getLayout cast the stored root according to the type, and the two getters at
 * the end cast the slots back for the shared media shape.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;
import androidx.viewbinding.ViewBinding;

public final class MediaManagementBinding implements ViewBinding {
  public final int type;

  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final View primaryView;

  @NonNull
  public final View secondaryView;

  public MediaManagementBinding(@NonNull ViewGroup rootView, @NonNull View primaryView,
      @NonNull View secondaryView, int type) {
    this.type = type;
    this.rootView = rootView;
    this.primaryView = primaryView;
    this.secondaryView = secondaryView;
  }

  /**
   * Type 1: the text goes into primaryView and the chip group into secondaryView, the reverse of
   * the parameter order.
   */
  public MediaManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup secondaryView, @NonNull AppCompatTextView primaryView) {
    this.type = 1;
    this.rootView = rootView;
    this.secondaryView = secondaryView;
    this.primaryView = primaryView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Type 0 needs a LinearLayout root; every other type goes through getLayout and needs a
    // ConstraintLayout, so a root of another class throws ClassCastException on this call rather
    // than at construction.
    switch (type) {
      case 0:
       return (LinearLayout) rootView;
      case 1:
       return getLayout();
      case 2:
       return getLayout();
      case 3:
       return getLayout();
      default:
       return getLayout();
    }
  }

  /**
   * Every case casts to ConstraintLayout, so on a type 0 binding with a LinearLayout root this
   * call throws.
   */
  @NonNull
  public final ConstraintLayout getLayout() {
    switch (type) {
      case 1:
       return (ConstraintLayout) rootView;
      case 2:
       return (ConstraintLayout) rootView;
      case 3:
       return (ConstraintLayout) rootView;
      default:
       return (ConstraintLayout) rootView;
    }
  }

  /**
   * imageMgmClose lands in primaryView and imageMgmEvent in secondaryView. id is set before each
   * lookup, so a break out of the labelled block leaves the missing id for the exception message.
   */
  @NonNull
  public static MediaManagementBinding bindMgmActions(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageMgmClose;
      ImageView imageMgmClose = (ImageView) ViewBindings.findChildViewById(
          rootView, id);
      if (imageMgmClose == null) {
        break missingId;
      }

      id = R.id.imageMgmEvent;
      ImageView imageMgmEvent = (ImageView) ViewBindings.findChildViewById(
          rootView, id);
      if (imageMgmEvent == null) {
        break missingId;
      }

      return new MediaManagementBinding((ConstraintLayout) rootView, imageMgmClose, imageMgmEvent,
          3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MediaManagementBinding bindSharedMedia(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerViewSharedMedia;
      RecyclerView recyclerViewSharedMedia = (RecyclerView) ViewBindings.findChildViewById(
          rootView, id);
      if (recyclerViewSharedMedia == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(
          rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new MediaManagementBinding((ConstraintLayout) rootView, recyclerViewSharedMedia,
          textTitle, 4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Shared media strip (bindSharedMedia): the list is primaryView, the title secondaryView. */
  public RecyclerView getRecyclerView() {
    // These casts hold only for a binding from bindSharedMedia; on a type 3 binding primaryView is
    // an ImageView and this cast throws.
    return (RecyclerView) primaryView;
  }

  public TextView getTextTitle() {
    return (TextView) secondaryView;
  }
}
