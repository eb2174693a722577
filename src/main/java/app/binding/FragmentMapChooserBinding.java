/*
 * Carries a root, two text views and an int named variant for a map chooser screen. With no
 * inflate or bind here, whoever builds it finds the views and supplies variant.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of layout/fragment_map_chooser.xml, as MapChooserBottomSheet looks them up. */
public final class FragmentMapChooserBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /** The Google Maps row; a tap chooses it. */
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView textTitle;
    public final int variant;

    /**
     * The textGoogleMap argument is stored in the titleView field, so later code reaches that view
     * as titleView.
     */
    public FragmentMapChooserBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textGoogleMap,
            @NonNull TextView textTitle, int variant) {
        this.rootView = rootView;
        this.titleView = textGoogleMap;
        this.textTitle = textTitle;
        this.variant = variant;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
