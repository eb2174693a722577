/*
 * Keeps the invoice detail screen's views as final fields: 29 public ones plus a private root,
 * each passed to the constructor once and never reassigned. Their names cover the receipt texts,
 * the monthly and yearly draw images, and the loading state. The class does no view lookup of its
 * own, so whatever builds it must pass every view in the constructor's fixed order. getRoot
 * returns the RelativeLayout type rather than a plain View.
 */
package bindings;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of layout activity_invoice_history_detail, as Android's build makes it. */
public final class DetailBinding implements ViewBinding {
    /**
     * Private, unlike the other views, so callers reach it only through getRoot.
     */
    @NonNull
    private final android.widget.RelativeLayout rootView;

    /**
     * The seven image views come first; monthly and yearly each have a status image and a win
     * badge.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageBack;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageBarcode;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageDottedLine;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageMonthlyLuckyDrawStatus;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageMonthlyWinBadge;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageYearlyLuckyDrawStatus;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageYearlyWinBadge;

    /**
     * Typed as ConstraintLayout rather than View, so callers get its own methods without a cast.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutReceiptBarcode;

    /**
     * Fields and constructor parameters both follow the alphabetical order of the names. A new
     * view must go in at the same place in the field list, the parameter list and every caller's
     * argument list.
     */
    @NonNull
    public final android.widget.ProgressBar progress;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textBarcode;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textClaimThePrize;

    /**
     * textLoading, textRetry and textUnableLoad are separate views, and nothing here switches
     * between them, so each one's visibility is set on its own.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textLoading;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textMonthlySubtitle;

    /**
     * Seven receipt subtitles follow, running alphabetically from Amount to Time.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textReceiptAmountSubtitle;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textReceiptAreaSubtitle;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textReceiptMerchantSubtitle;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textReceiptNumberSubtitle;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textReceiptSubtotalSubtitle;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textReceiptTaxSubtitle;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textReceiptTimeSubtitle;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textRetry;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textScannedFile;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textUnableLoad;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textYearlySubtitle;

    /**
     * viewBlock and viewBlock1 are typed only as View, so only View methods apply without a cast.
     */
    @NonNull
    public final android.view.View viewBlock;

    @NonNull
    public final android.view.View viewBlock1;

    /**
     * Typed as NestedScrollView, so its scroll methods are available without a cast.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView viewInvoice;

    /**
     * The two backgrounds pair with the monthly and yearly images and subtitles by name only;
     * nothing here links them.
     */
    @NonNull
    public final android.view.View viewMonthlyBackground;

    @NonNull
    public final android.view.View viewYearlyBackground;

    /**
     * Takes all thirty views by position. Many share the AppCompatTextView or AppCompatImageView
     * type, so swapping two arguments still compiles and binds the wrong view without any error.
     */
    public DetailBinding(@NonNull android.widget.RelativeLayout rootView, @NonNull androidx.appcompat.widget.AppCompatImageView imageBack, @NonNull androidx.appcompat.widget.AppCompatImageView imageBarcode, @NonNull androidx.appcompat.widget.AppCompatImageView imageDottedLine, @NonNull androidx.appcompat.widget.AppCompatImageView imageMonthlyLuckyDrawStatus, @NonNull androidx.appcompat.widget.AppCompatImageView imageMonthlyWinBadge, @NonNull androidx.appcompat.widget.AppCompatImageView imageYearlyLuckyDrawStatus, @NonNull androidx.appcompat.widget.AppCompatImageView imageYearlyWinBadge, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutReceiptBarcode, @NonNull android.widget.ProgressBar progress, @NonNull androidx.appcompat.widget.AppCompatTextView textBarcode, @NonNull androidx.appcompat.widget.AppCompatTextView textClaimThePrize, @NonNull androidx.appcompat.widget.AppCompatTextView textLoading, @NonNull androidx.appcompat.widget.AppCompatTextView textMonthlySubtitle, @NonNull androidx.appcompat.widget.AppCompatTextView textReceiptAmountSubtitle, @NonNull androidx.appcompat.widget.AppCompatTextView textReceiptAreaSubtitle, @NonNull androidx.appcompat.widget.AppCompatTextView textReceiptMerchantSubtitle, @NonNull androidx.appcompat.widget.AppCompatTextView textReceiptNumberSubtitle, @NonNull androidx.appcompat.widget.AppCompatTextView textReceiptSubtotalSubtitle, @NonNull androidx.appcompat.widget.AppCompatTextView textReceiptTaxSubtitle, @NonNull androidx.appcompat.widget.AppCompatTextView textReceiptTimeSubtitle, @NonNull androidx.appcompat.widget.AppCompatTextView textRetry, @NonNull androidx.appcompat.widget.AppCompatTextView textScannedFile, @NonNull androidx.appcompat.widget.AppCompatTextView textUnableLoad, @NonNull androidx.appcompat.widget.AppCompatTextView textYearlySubtitle, @NonNull android.view.View viewBlock, @NonNull android.view.View viewBlock1, @NonNull androidx.core.widget.NestedScrollView viewInvoice, @NonNull android.view.View viewMonthlyBackground, @NonNull android.view.View viewYearlyBackground) {
        // Each assignment only stores the reference; the NonNull marks add no runtime check here.
        this.rootView = rootView;
        this.imageBack = imageBack;
        this.imageBarcode = imageBarcode;
        this.imageDottedLine = imageDottedLine;
        this.imageMonthlyLuckyDrawStatus = imageMonthlyLuckyDrawStatus;
        this.imageMonthlyWinBadge = imageMonthlyWinBadge;
        this.imageYearlyLuckyDrawStatus = imageYearlyLuckyDrawStatus;
        this.imageYearlyWinBadge = imageYearlyWinBadge;
        this.layoutReceiptBarcode = layoutReceiptBarcode;
        this.progress = progress;
        this.textBarcode = textBarcode;
        this.textClaimThePrize = textClaimThePrize;
        this.textLoading = textLoading;
        this.textMonthlySubtitle = textMonthlySubtitle;
        this.textReceiptAmountSubtitle = textReceiptAmountSubtitle;
        this.textReceiptAreaSubtitle = textReceiptAreaSubtitle;
        this.textReceiptMerchantSubtitle = textReceiptMerchantSubtitle;
        this.textReceiptNumberSubtitle = textReceiptNumberSubtitle;
        this.textReceiptSubtotalSubtitle = textReceiptSubtotalSubtitle;
        this.textReceiptTaxSubtitle = textReceiptTaxSubtitle;
        this.textReceiptTimeSubtitle = textReceiptTimeSubtitle;
        this.textRetry = textRetry;
        this.textScannedFile = textScannedFile;
        this.textUnableLoad = textUnableLoad;
        this.textYearlySubtitle = textYearlySubtitle;
        this.viewBlock = viewBlock;
        this.viewBlock1 = viewBlock1;
        this.viewInvoice = viewInvoice;
        this.viewMonthlyBackground = viewMonthlyBackground;
        this.viewYearlyBackground = viewYearlyBackground;
    }

    /**
     * Declares RelativeLayout as the return type, narrower than ViewBinding's View, so callers get
     * it without a cast.
     */
    @Override
    @NonNull
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }
}
