/*
 * Wraps the pending-invoice detail layout in a binding whose fields point at its back image, three
 * receipt subtitles, loading and retry views, receipt info and barcode layouts, invoice, merchant
 * and draw-number texts, and barcode image. bind looks up all sixteen child views in a fixed order
 * inside a labeled block. It constructs the binding only when none is missing and otherwise throws
 * with the first missing id's resource name. Both inflate overloads inflate
 * activity_invoice_pending_detail and then call bind. The binding only finds these views and never
 * changes their visibility or content.
 */
package id.co.velrotro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;

/** Made by the build from layout/activity_invoice_pending_detail.xml, as Android's view binding makes it. */
public final class ActivityInvoicePendingDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final TextView textReceiptMerchantSubtitle;

  @NonNull
  public final TextView textReceiptNumberSubtitle;

  @NonNull
  public final TextView textReceiptAreaSubtitle;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textLoading;

  @NonNull
  public final View viewBlock;

  @NonNull
  public final TextView textUnableLoad;

  @NonNull
  public final TextView textRetry;

  @NonNull
  public final LinearLayout layoutReceiptInfo;

  @NonNull
  public final LinearLayout layoutReceiptBarcode;

  @NonNull
  public final TextView textInvoiceNumber;

  @NonNull
  public final TextView textMerchantName;

  @NonNull
  public final TextView textMerchantArea;

  @NonNull
  public final TextView textLuckyDrawNumber;

  @NonNull
  public final ImageView imageBarcode;

  /**
   * Sixteen child views are passed positionally, and ten of them are TextViews. Reordering
   * arguments here or in bind still compiles but would bind the wrong text view to a field, so
   * parameter order must keep matching the order in bind. rootView and layoutRoot receive the same
   * object.
   */
  private ActivityInvoicePendingDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutRoot, @NonNull ImageView imageBack, @NonNull TextView textReceiptMerchantSubtitle, @NonNull TextView textReceiptNumberSubtitle, @NonNull TextView textReceiptAreaSubtitle, @NonNull ProgressBar progress, @NonNull TextView textLoading, @NonNull View viewBlock, @NonNull TextView textUnableLoad, @NonNull TextView textRetry, @NonNull LinearLayout layoutReceiptInfo, @NonNull LinearLayout layoutReceiptBarcode, @NonNull TextView textInvoiceNumber, @NonNull TextView textMerchantName, @NonNull TextView textMerchantArea, @NonNull TextView textLuckyDrawNumber, @NonNull ImageView imageBarcode) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.imageBack = imageBack;
    this.textReceiptMerchantSubtitle = textReceiptMerchantSubtitle;
    this.textReceiptNumberSubtitle = textReceiptNumberSubtitle;
    this.textReceiptAreaSubtitle = textReceiptAreaSubtitle;
    this.progress = progress;
    this.textLoading = textLoading;
    this.viewBlock = viewBlock;
    this.textUnableLoad = textUnableLoad;
    this.textRetry = textRetry;    this.layoutReceiptInfo = layoutReceiptInfo;
    this.layoutReceiptBarcode = layoutReceiptBarcode;
    this.textInvoiceNumber = textInvoiceNumber;
    this.textMerchantName = textMerchantName;
    this.textMerchantArea = textMerchantArea;
    this.textLuckyDrawNumber = textLuckyDrawNumber;
    this.imageBarcode = imageBarcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvoicePendingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvoicePendingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False lets a non-null parent supply layout params without attaching. The manual addView that
    // follows for attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_invoice_pending_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvoicePendingDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each of the sixteen lookups, so a break leaves it naming the view that
    // returned null, and all later lookups are skipped.
    missingId: {
      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.textReceiptMerchantSubtitle;
      TextView textReceiptMerchantSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textReceiptMerchantSubtitle == null) {
        break missingId;
      }

      id = R.id.textReceiptNumberSubtitle;
      TextView textReceiptNumberSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textReceiptNumberSubtitle == null) {
        break missingId;
      }

      id = R.id.textReceiptAreaSubtitle;
      TextView textReceiptAreaSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textReceiptAreaSubtitle == null) {
        break missingId;
      }

      // progress must be a ProgressBar. A view of another class with this id fails as a
      // ClassCastException at this assignment, not as a missing-view error.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.textLoading;
      TextView textLoading = ViewBindings.findChildViewById(rootView, id);
      if (textLoading == null) {
        break missingId;
      }

      // viewBlock is typed as plain View, so any widget class under this id passes and only its
      // absence stops bind.
      id = R.id.viewBlock;
      View viewBlock = ViewBindings.findChildViewById(rootView, id);
      if (viewBlock == null) {
        break missingId;
      }

      id = R.id.textUnableLoad;
      TextView textUnableLoad = ViewBindings.findChildViewById(rootView, id);
      if (textUnableLoad == null) {
        break missingId;
      }

      // If textRetry is missing, the nine views already found are discarded and the message names
      // textRetry. The receipt views from layoutReceiptInfo on are never looked up.
      id = R.id.textRetry;
      TextView textRetry = ViewBindings.findChildViewById(rootView, id);
      if (textRetry == null) {
        break missingId;
      }

      // Both receipt containers are LinearLayouts. A different layout class under either id throws
      // a ClassCastException at its assignment.
      id = R.id.layoutReceiptInfo;
      LinearLayout layoutReceiptInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutReceiptInfo == null) {
        break missingId;
      }

      id = R.id.layoutReceiptBarcode;
      LinearLayout layoutReceiptBarcode = ViewBindings.findChildViewById(rootView, id);
      if (layoutReceiptBarcode == null) {
        break missingId;
      }

      id = R.id.textInvoiceNumber;
      TextView textInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (textInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.textMerchantName;
      TextView textMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (textMerchantName == null) {
        break missingId;
      }

      id = R.id.textMerchantArea;
      TextView textMerchantArea = ViewBindings.findChildViewById(rootView, id);
      if (textMerchantArea == null) {
        break missingId;
      }

      id = R.id.textLuckyDrawNumber;
      TextView textLuckyDrawNumber = ViewBindings.findChildViewById(rootView, id);
      if (textLuckyDrawNumber == null) {
        break missingId;
      }

      // imageBarcode is the last lookup, so it is reported only when all fifteen earlier views
      // were found.
      id = R.id.imageBarcode;
      ImageView imageBarcode = ViewBindings.findChildViewById(rootView, id);
      if (imageBarcode == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null. The root is cast once for each of its
      // two fields and throws a ClassCastException if it is not a ConstraintLayout.
      return new ActivityInvoicePendingDetailBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, imageBack, textReceiptMerchantSubtitle, textReceiptNumberSubtitle, textReceiptAreaSubtitle, progress, textLoading, viewBlock, textUnableLoad, textRetry, layoutReceiptInfo, layoutReceiptBarcode, textInvoiceNumber, textMerchantName, textMerchantArea, textLuckyDrawNumber, imageBarcode);
    }
    // Example: imageBack found but textReceiptMerchantSubtitle missing leaves id at
    // R.id.textReceiptMerchantSubtitle. The exception text ends with that id's full
    // package:type/entry resource name.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
