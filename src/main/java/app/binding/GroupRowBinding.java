/*
 * Binds an existing row view, with its card, image, name text, validity text and mask, checking
 * that each required child exists. bind looks the children up in a chain, and both getRoot and
 * rootLayout return the root layout.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;

public final class GroupRowBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout rootView;
    public final ViewGroup groupView;
    public final View firstView;
    public final TextView textView;
    public final View secondView;
    public final View thirdView;

    public GroupRowBinding(ConstraintLayout rootView, ViewGroup groupView, View firstView, TextView textView, View secondView, View thirdView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.groupView = groupView;
        this.firstView = firstView;
        this.textView = textView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    /** Binds layout/item_my_voucher.xml: its card, image, name, valid-till text and mask. */
    public static GroupRowBinding bind(View view) {
        int id = R.id.cardCommodity;
        // Each later lookup runs only if the one before succeeded, and id is reassigned inside
        // each lookup, so id ends on the first view not found. For example, a found card but no
        // image leaves id at imageCommodity, every later value is null, and the exception names
        // imageCommodity.
        ViewGroup card = ViewBindings.findChildViewById(view, id);
        View image = card == null ? null : ViewBindings.findChildViewById(view, id = R.id.imageCommodity);
        TextView name = image == null ? null : ViewBindings.findChildViewById(view, id = R.id.textCommodityName);
        View validTill = name == null ? null : ViewBindings.findChildViewById(view, id = R.id.textCommodityValidTill);
        View mask = validTill == null ? null : ViewBindings.findChildViewById(view, id = R.id.viewMask);
        if (mask == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The root view must be a ConstraintLayout or this cast throws; bind always passes variant
        // 0.
        return new GroupRowBinding((ConstraintLayout) view, card, image, name, validTill, mask, 0);
    }

    public final ConstraintLayout rootLayout() {
        return this.rootView;
    }

    @Override
    public final View getRoot() {
        int variant = this.variant;
        ConstraintLayout rootView = this.rootView;
        // Every variant falls to the default branch and returns the same layout.
        switch (variant) {
            default:
                return rootView;
        }
    }
}
