/*
 * Holds view references for a detail layout with two images, a content layout and an empty layout,
 * a progress bar, seven text fields and a footer view. The constructor stores each argument in its
 * final field, and getRoot returns rootLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProgressDetailBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;     // Root layout utama screen
    public final AppCompatImageView iconView;
    public final AppCompatImageView photoView;
    /**
     * contentLayout and emptyLayout are independent views, so their visibilities are set
     * separately.
     */
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout emptyLayout;
    /**
     * The ProgressBar keeps the visibility and progress set in the layout until a caller changes
     * them.
     */
    public final ProgressBar progressBar;
    /**
     * The seven AppCompatTextView fields from dateText to statusText share one type. The
     * constructor's argument order alone maps each text to its name, and a swap compiles without
     * warning.
     */
    public final AppCompatTextView dateText;
    public final AppCompatTextView timeText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView nameText;
    public final AppCompatTextView addressText;
    public final AppCompatTextView phoneText;
    public final AppCompatTextView statusText;
    public final View footerView;

    public ProgressDetailBinding(ConstraintLayout rootLayout,
                                 AppCompatImageView iconView,
                                 AppCompatImageView photoView,
                                 ConstraintLayout contentLayout,
                                 ConstraintLayout emptyLayout,
                                 ProgressBar progressBar,
                                 AppCompatTextView dateText,
                                 AppCompatTextView timeText,
                                 AppCompatTextView priceText,
                                 AppCompatTextView nameText,
                                 AppCompatTextView addressText,
                                 AppCompatTextView phoneText,
                                 AppCompatTextView statusText,
                                 View footerView) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.photoView = photoView;
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.progressBar = progressBar;
        this.dateText = dateText;
        this.timeText = timeText;
        this.priceText = priceText;
        this.nameText = nameText;
        this.addressText = addressText;
        this.phoneText = phoneText;
        this.statusText = statusText;
        this.footerView = footerView;
    }

    /**
     * Returns rootLayout, the view to attach to a window or fragment.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
