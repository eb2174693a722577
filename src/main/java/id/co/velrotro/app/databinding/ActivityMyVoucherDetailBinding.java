/*
 * Keeps typed references to the views of one ConstraintLayout screen: a commodity image, textName,
 * textTill, the gift code and serial number texts, remark and terms texts with their see-more
 * TextViews, copy and use buttons, a toolbar and a divider. Whoever builds it finds all fourteen
 * views first and passes them to the constructor in a single call. Every field is final, so a
 * binding keeps the same views for its whole life.
 */
package id.co.velrotro.app.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of layout activity_my_voucher_detail, as Android's build makes it. */
public final class ActivityMyVoucherDetailBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final com.google.android.material.button.MaterialButton buttonCopy;

    @NonNull
    public final android.widget.TextView buttonRemarkSeeMore;

    @NonNull
    public final android.widget.TextView buttonTermsSeeMore;

    @NonNull
    public final com.google.android.material.button.MaterialButton buttonUse;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageCommodity;

    @NonNull
    public final android.widget.TextView textGiftCode;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textName;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textRemarkContent;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textSerialNumberValue;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textTermsContent;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textTill;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.view.View viewDivider;

    /**
     * Argument order follows the field order. Several arguments share a type: five
     * AppCompatTextView, three TextView and two MaterialButton. Swapping two of the same type
     * still compiles but wires the wrong view to a field, and no argument is checked for null.
     */
    public ActivityMyVoucherDetailBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull com.google.android.material.button.MaterialButton buttonCopy, @NonNull android.widget.TextView buttonRemarkSeeMore, @NonNull android.widget.TextView buttonTermsSeeMore, @NonNull com.google.android.material.button.MaterialButton buttonUse, @NonNull androidx.appcompat.widget.AppCompatImageView imageCommodity, @NonNull android.widget.TextView textGiftCode, @NonNull androidx.appcompat.widget.AppCompatTextView textName, @NonNull androidx.appcompat.widget.AppCompatTextView textRemarkContent, @NonNull androidx.appcompat.widget.AppCompatTextView textSerialNumberValue, @NonNull androidx.appcompat.widget.AppCompatTextView textTermsContent, @NonNull androidx.appcompat.widget.AppCompatTextView textTill, @NonNull androidx.appcompat.widget.Toolbar toolbar, @NonNull android.view.View viewDivider) {
        this.rootView = rootView;
        this.buttonCopy = buttonCopy;
        this.buttonRemarkSeeMore = buttonRemarkSeeMore;
        this.buttonTermsSeeMore = buttonTermsSeeMore;
        this.buttonUse = buttonUse;
        this.imageCommodity = imageCommodity;
        this.textGiftCode = textGiftCode;
        this.textName = textName;
        this.textRemarkContent = textRemarkContent;
        this.textSerialNumberValue = textSerialNumberValue;
        this.textTermsContent = textTermsContent;
        this.textTill = textTill;
        this.toolbar = toolbar;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        // Returns the exact object passed in as rootView on every call, typed as ConstraintLayout
        // rather than ViewBinding's plain View.
        return rootView;
    }
}
