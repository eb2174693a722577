/*
 * Binds a ConstraintLayout screen holding a Toolbar, a cardShop CardView, a textPoint TextView, a
 * TabLayout and a ViewPager2. bind checks five children by ID in declaration order: toolbar,
 * cardShop, textPoint, tabType, pager. It builds the binding only if all five are present;
 * otherwise it throws a NullPointerException naming the first absent ID. The TabLayout and
 * ViewPager2 are only held here, and nothing in this class links them.
 */
package id.co.velrotro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import id.co.velrotro.app.R;

/** Made by the build from layout/activity_point.xml, as Android's view binding makes it. */
public final class ActivityPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CardView cardShop;

  @NonNull
  public final TextView textPoint;

  @NonNull
  public final TabLayout tabType;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityPointBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutRoot, @NonNull Toolbar toolbar, @NonNull CardView cardShop, @NonNull TextView textPoint, @NonNull TabLayout tabType, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.toolbar = toolbar;
    this.cardShop = cardShop;
    this.textPoint = textPoint;
    this.tabType = tabType;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to turn the root's layout_ attributes into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params, while false keeps the inflater from attaching;
    // attachment, if requested, follows as a separate addView.
    View root = inflater.inflate(R.layout.activity_point, parent, false);
    // This branch needs a non-null parent; with null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPointBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // layoutRoot gets no lookup of its own, so the first search is for the toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.cardShop;
      CardView cardShop = ViewBindings.findChildViewById(rootView, id);
      if (cardShop == null) {
        break missingId;
      }

      id = R.id.textPoint;
      TextView textPoint = ViewBindings.findChildViewById(rootView, id);
      if (textPoint == null) {
        break missingId;
      }

      id = R.id.tabType;
      TabLayout tabType = ViewBindings.findChildViewById(rootView, id);
      if (tabType == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // rootView fills both the private root and layoutRoot, after a cast that throws
      // ClassCastException for any root that is not a ConstraintLayout.
      return new ActivityPointBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, toolbar, cardShop, textPoint, tabType, pager);
    }
    // Example: toolbar, cardShop and textPoint are found but tabType is missing. The block exits
    // with id equal to R.id.tabType, pager is never searched, and the message gives tabType's
    // resource name.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
