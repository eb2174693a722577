/*
 * Holds views for a refreshable list with loading states: a SwipeRefreshLayout, a RecyclerView, a
 * ProgressBar, a ShimmerFrameLayout, a title, two subtitles and emptyText, inside a
 * ConstraintLayout root. Callers decide which of these show at a time; the binding only stores the
 * views and returns root from getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ShimmerListBinding
implements ViewBinding{

  public final ConstraintLayout root;

  public final ConstraintLayout container;

  public final SwipeRefreshLayout refreshLayout;

  public final ProgressBar progress;

  public final RecyclerView recyclerView;

  public final ShimmerFrameLayout shimmer;

  public final TextView title;

  public final AppCompatTextView subtitle1;

  public final AppCompatTextView subtitle2;

  public final TextView emptyText;

  /**
   * The title and emptyText TextViews and the two AppCompatTextView subtitles can be swapped
   * without a compile error, so keep argument order aligned with the fields.
   */
  public ShimmerListBinding(ConstraintLayout root, ConstraintLayout container,
      SwipeRefreshLayout refreshLayout, ProgressBar progress, RecyclerView recyclerView,
      ShimmerFrameLayout shimmer, TextView title, AppCompatTextView subtitle1,
      AppCompatTextView subtitle2, TextView emptyText) {
    this.root = root;
    this.container = container;
    this.refreshLayout = refreshLayout;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.shimmer = shimmer;
    this.title = title;
    this.subtitle1 = subtitle1;
    this.subtitle2 = subtitle2;
    this.emptyText = emptyText;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
