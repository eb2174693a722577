/*
 * Holds the views of a list screen under the root ConstraintLayout that getRoot returns. These are
 * a search field, filter and close icons, two RecyclerView lists, an empty-state layout, an
 * overlay and a floating add button.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;

public final class ListScreenBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FloatingActionButton addButton;

  public final AppCompatEditText searchInput;

  public final AppCompatImageView filterIcon;

  public final AppCompatImageView closeIcon;

  public final AppCompatTextView subtitleText;

  public final ConstraintLayout emptyState;

  public final RecyclerView primaryList;

  public final RecyclerView secondaryList;

  public final TextView titleText;

  public final View overlay;

  /**
   * The root is the seventh parameter, not the first: overlay leads and addButton comes last.
   * rootView and emptyState are both ConstraintLayout side by side, as are primaryList and
   * secondaryList, so a swap among them compiles but binds the wrong view.
   */
  public ListScreenBinding(View overlay, TextView titleText, AppCompatEditText searchInput,
      AppCompatImageView filterIcon, AppCompatImageView closeIcon,
      AppCompatTextView subtitleText, ConstraintLayout rootView,
      ConstraintLayout emptyState, RecyclerView primaryList,
      RecyclerView secondaryList, FloatingActionButton addButton) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.searchInput = searchInput;
    this.filterIcon = filterIcon;
    this.closeIcon = closeIcon;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
    this.emptyState = emptyState;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.overlay = overlay;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
