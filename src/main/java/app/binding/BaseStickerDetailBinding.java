/*
 * Abstract data-binding base holding a sticker detail screen's views and the
 * StickerDetailViewModel bound to them. Subclasses implement setViewModel, which stores into the
 * protected viewModel field that getViewModel reads back. The constructor passes the binding
 * component and root to ViewDataBinding, then keeps each child view in a final field.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import id.co.velrotro.app.page.sticker.packdetail.StickerDetailRecyclerView;
import sticker.detail.StickerDetailViewModel;

public abstract class BaseStickerDetailBinding
extends ViewDataBinding{

  /**
   * Null until a subclass's setViewModel assigns it; getViewModel returns whatever is stored here.
   */
  protected StickerDetailViewModel viewModel;

  public final Button button;

  public final ImageView imageStart;

  public final ImageView imageEnd;

  public final ShimmerFrameLayout shimmer;

  public final StickerDetailRecyclerView recyclerView;

  public final TextView text1;

  public final TextView text2;

  public final TextView text3;

  public final Toolbar toolbar;

  public final View divider;

  public BaseStickerDetailBinding(Object BindingComponent, View View, Button button,
      ImageView imageStart, ImageView imageEnd, ShimmerFrameLayout shimmer,
      StickerDetailRecyclerView recyclerView, TextView text1, TextView text2, TextView text3,
      Toolbar toolbar, View divider) {
    // The third argument tells ViewDataBinding to reserve two local field slots for observed
    // values.
    super(BindingComponent, View, 2);
    this.button = button;
    this.imageStart = imageStart;
    this.imageEnd = imageEnd;
    this.shimmer = shimmer;
    this.recyclerView = recyclerView;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.toolbar = toolbar;
    this.divider = divider;
  }

  /**
   * Implemented by the concrete binding class, which decides how a new model reaches the views.
   */
  public abstract void setViewModel(StickerDetailViewModel viewModel);

  /** Kotlin callers assign the view model through setViewModel with this getter. */
  public StickerDetailViewModel getViewModel() {
    return viewModel;
  }
}
