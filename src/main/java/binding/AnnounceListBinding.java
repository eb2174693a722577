/*
 * Keeps the five views of an announcement list screen as final fields set once by the constructor,
 * so the screen can reach the progress bar, the list and the empty text directly.
 */
package binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout activity_announce_notification_list, made as the view-binding generator
 * makes it; the activity reads the root as rootLayout.
 */
public final class AnnounceListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textEmpty;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Each argument is only stored; the NonNull marks leave it to callers not to pass null.
   */
  public AnnounceListBinding(@NonNull ConstraintLayout rootLayout, @NonNull ProgressBar progress,
      @NonNull RecyclerView recyclerView, @NonNull TextView textEmpty, @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.textEmpty = textEmpty;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    // rootLayout is both the public field and the root view, so the two always refer to the same
    // layout.
    return rootLayout;
  }
}
