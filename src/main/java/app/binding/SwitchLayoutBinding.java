/*
 * View binding holder for a ConstraintLayout plus two other views and a viewType set by the
 * caller; getRoot returns the layout whatever viewType holds.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SwitchLayoutBinding implements androidx.viewbinding.ViewBinding {
    public final int viewType;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final View firstView;
    @NonNull
    public final View secondView;

    public SwitchLayoutBinding(@NonNull ConstraintLayout layout, @NonNull View firstView, @NonNull View secondView, int viewType) {
        this.viewType = viewType;
        this.layout = layout;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        int viewGroupType = this.viewType;
        ConstraintLayout root = this.layout;
        // The switch has only a default branch, so every viewType value, including 0 and
        // negatives, yields the same layout.
        switch (viewGroupType) {
            default:
                return root;
        }
    }
}
