/*
 * Wraps a voucher list layout, keeping its root as a ViewGroup plus a variant number that decides
 * how getRoot casts it. inflate builds the binding with variant 0 after finding a RecyclerView and
 * a text view by id. If a view is missing, it throws NullPointerException naming the first id it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import id.co.velrotro.app.R;

import androidx.viewbinding.ViewBinding;

public final class VoucherListBinding implements ViewBinding {
  // Selects the layout this binding wraps; 0 is R.layout.fragment_my_voucher.
  public final int variant;

  public final ViewGroup rootView;

  public final View emptyView;

  public final TextView emptyText;

  public VoucherListBinding(ViewGroup rootView, View emptyView, TextView emptyText,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.emptyText = emptyText;
  }

  public static VoucherListBinding inflate(LayoutInflater inflater) {
    // Inflating with a null parent and attachToParent false returns the layout's own root
    // unattached, so the caller must add it to a view hierarchy.
    View root = inflater.inflate(R.layout.fragment_my_voucher, null, false);
    int id;
    missingId: {
      id = R.id.recyclerView;
      // The RecyclerView found under R.id.recyclerView is what the constructor stores in
      // emptyView.
      RecyclerView emptyView = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.textNoActivity;
      AppCompatTextView emptyText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (emptyText == null) {
        break missingId;
      }

      // Variant 0 here is what makes getRoot cast the root to RelativeLayout, matching the cast on
      // this line.
      return new VoucherListBinding((RelativeLayout) root, emptyView, emptyText, 0);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ConstraintLayout getConstraintRoot() {
    switch (variant) {
      case 1:
        return (ConstraintLayout) rootView;
      case 2:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  @Override
  public View getRoot() {
    // Variant 0 casts to RelativeLayout, variants 1 to 3 go through getConstraintRoot, and any
    // other value casts to LinearLayout. For example, variant 5 returns the root as a
    // LinearLayout, and a root of another type throws ClassCastException.
    switch (variant) {
      case 0:
        return (RelativeLayout) rootView;
      case 1:
        return getConstraintRoot();
      case 2:
        return getConstraintRoot();
      case 3:
        return getConstraintRoot();
      default:
        return (LinearLayout) rootView;
    }
  }

  /** The row's root, as the opening-hours rows read it (their context and item view). */
  public ViewGroup getContentLayout() {
    return rootView;
  }
}
