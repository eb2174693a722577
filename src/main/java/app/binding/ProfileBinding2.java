/*
 * Holds the views of a profile layout, five TextViews for name, email, phone, address and bio plus
 * a divider, under a ConstraintLayout that getRoot returns.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProfileBinding2 implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView emailText;

    @NonNull
    public final TextView phoneText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView bioText;

    @NonNull
    public final View divider;

    /**
     * Stores the text views by position, tv through tv4 filling nameText through bioText in that
     * order, so passing them in another order silently relabels them.
     */
    public ProfileBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView tv,
                           @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
                           @NonNull View divider) {
        this.rootLayout = rootView;
        this.nameText = tv;
        this.emailText = tv1;
        this.phoneText = tv2;
        this.addressText = tv3;
        this.bioText = tv4;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
