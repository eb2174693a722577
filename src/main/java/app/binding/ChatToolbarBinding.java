/*
 * Keeps the views of a toolbar layout with a search field under a ConstraintLayout root: a
 * floating action button, an edit text, a clear icon, an inner constraint layout, a title, a
 * material toolbar and a divider. Instances are built by passing already-found views to the
 * constructor, and getRoot returns that root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;

public final class ChatToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton actionButton;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView clearButton;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View divider;

  /**
   * Parameter order is not field order: clearButton comes before contentLayout, and titleText
   * before toolbar. rootView and contentLayout share a type, so a positional mix-up between them
   * compiles silently.
   */
  public ChatToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton actionButton, @NonNull AppCompatEditText searchInput,
      @NonNull AppCompatImageView clearButton, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatTextView titleText, @NonNull MaterialToolbar toolbar,
      @NonNull View divider) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.searchInput = searchInput;
    this.contentLayout = contentLayout;
    this.clearButton = clearButton;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
