package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import id.co.velrotro.app.page.sticker.packdetail.StickerDetailRecyclerView;
import sticker.detail.StickerDetailViewModel;

/**
 * The views of the sticker pack screen (layout/activity_sticker_detail.xml) and its view model:
 * the download button, the pack icon, the preview of a pressed sticker, the shimmer shown while
 * loading, the sticker grid, creator, info and name texts, and the toolbar. A subclass supplies
 * setViewModel and the binding logic.
 */
public abstract class StickerDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageStart;

  @NonNull
  public final ImageView imageStickerPreview;

  @NonNull
  public final ShimmerFrameLayout loadingView;

  @NonNull
  public final StickerDetailRecyclerView recyclerView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View viewPreviewBackground;

  @Nullable
  protected StickerDetailViewModel viewModel;

  protected StickerDetailBinding(Object bindingComponent, View root, Button button,
      ImageView imageStart, ImageView imageStickerPreview, ShimmerFrameLayout loadingView,
      StickerDetailRecyclerView recyclerView, TextView text1, TextView text2, TextView text3,
      Toolbar toolbar, View viewPreviewBackground) {
    super(bindingComponent, root, 2);
    this.button = button;
    this.imageStart = imageStart;
    this.imageStickerPreview = imageStickerPreview;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.toolbar = toolbar;
    this.viewPreviewBackground = viewPreviewBackground;
  }

  public abstract void setViewModel(@Nullable StickerDetailViewModel viewModel);

  @Nullable
  public StickerDetailViewModel getViewModel() {
    return viewModel;
  }
}
