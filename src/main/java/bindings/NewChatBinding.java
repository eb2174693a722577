/*
 * Holds a new chat screen's views as final fields set once. It adds two second names for existing
 * views, so code that reads searchEditText or loadingView gets the same objects as searchInput and
 * textNoResult. The root is public here as well as through getRoot.
 */
package bindings;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.binding.ChipFilterBinding;

/** Made by the build from layout/activity_new_chat.xml, as Android's view binding makes it; the screen finds the views itself. */
public final class NewChatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final AppCompatImageView imageBack;

  @NonNull
  public final AppCompatImageView imageDelete;

  @NonNull
  public final AppCompatImageView imageDismiss;

  @NonNull
  public final AppCompatImageView imageSearch;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * embedded is a nested binding rather than a view, so its own views are reached through it.
   */
  @NonNull
  public final ChipFilterBinding embedded;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView textNoResult;

  /** The names the screen's handlers use: the search field, and the text shown when the list cannot load. */
  @NonNull
  public final AppCompatEditText searchEditText;
  @NonNull
  public final TextView loadingView;

  /**
   * Takes eleven arguments. The two alias fields get no parameter of their own and are filled from
   * searchInput and textNoResult.
   */
  public NewChatBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText searchInput, @NonNull AppCompatImageView imageBack, @NonNull AppCompatImageView imageDelete, @NonNull AppCompatImageView imageDismiss, @NonNull AppCompatImageView imageSearch, @NonNull ConstraintLayout contentLayout, @NonNull ChipFilterBinding embedded, @NonNull ConstraintLayout footerLayout, @NonNull RecyclerView listView, @NonNull TextView textNoResult) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.imageBack = imageBack;
    this.imageDelete = imageDelete;
    this.imageDismiss = imageDismiss;
    this.imageSearch = imageSearch;
    this.contentLayout = contentLayout;
    this.embedded = embedded;
    this.footerLayout = footerLayout;
    this.listView = listView;
    this.textNoResult = textNoResult;
    // Each alias holds the same reference as its twin, so hiding loadingView also hides
    // textNoResult.
    this.searchEditText = searchInput;
    this.loadingView = textNoResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
