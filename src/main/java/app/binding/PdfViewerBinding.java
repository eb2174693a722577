package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;

import app.healthcard.HealthCardDetailViewModel;

/**
 * The views of the health card detail screen (layout/activity_health_card_detail.xml) and its
 * view model: the card's PDF, the page count that opens it full screen, a progress bar while it
 * loads, and the toolbar. PdfViewerBindingImpl supplies setViewModel and the binding logic.
 */
public abstract class PdfViewerBinding extends ViewDataBinding {
  @NonNull
  public final TextView countText;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @Nullable
  protected HealthCardDetailViewModel viewModel;

  protected PdfViewerBinding(Object bindingComponent, View root, TextView countText,
      PDFView pdfView, ProgressBar progressBar, Toolbar toolbar) {
    super(bindingComponent, root, 1);
    this.countText = countText;
    this.pdfView = pdfView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable HealthCardDetailViewModel viewModel);

  @Nullable
  public HealthCardDetailViewModel getViewModel() {
    return viewModel;
  }
}
