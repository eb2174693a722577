/*
 * Holds the views of the official account screen under its ConstraintLayout root, including a
 * nested binding for the profile block. With no inflate or bind here, the constructor takes every
 * view ready made. The binding only hands them back through its fields and getRoot.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import id.co.velrotro.app.page.contact.official.ClickFriendlyMotionLayout;

/** Made by the build from layout/activity_official_account.xml, as Android's view binding makes it; the screen finds the views itself. */
public final class ContactsPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final ImageView imageMenu;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ClickFriendlyMotionLayout motionLayout;

  @NonNull
  public final TextView textToolbarTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * A binding of its own with a separate root, so the profile's buttons and texts are reached
   * through it, not as fields of this class.
   */
  @NonNull
  public final ContactsPageProfileBinding viewProfile;

  /**
   * Views are stored as passed. Nothing checks that they share the root, and nothing enforces
   * non-null values beyond the annotations.
   */
  public ContactsPageBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView fragmentContainerView, @NonNull ImageView imageCover, @NonNull ImageView imageMenu, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ClickFriendlyMotionLayout motionLayout, @NonNull TextView textToolbarTitle, @NonNull MaterialToolbar toolbar, @NonNull ContactsPageProfileBinding viewProfile) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
    this.imageCover = imageCover;
    this.imageMenu = imageMenu;
    this.swipeRefresh = swipeRefresh;
    this.motionLayout = motionLayout;
    this.textToolbarTitle = textToolbarTitle;
    this.toolbar = toolbar;
    this.viewProfile = viewProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
