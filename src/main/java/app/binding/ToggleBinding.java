/*
 * View binding holder for a root ViewGroup and a title text view, serving two layout variants told
 * apart by viewType.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ToggleBinding implements androidx.viewbinding.ViewBinding {
    public final int viewType;
    @NonNull
    public final ViewGroup rootGroup;
    @NonNull
    public final TextView titleText;

    public ToggleBinding(@NonNull ViewGroup rootGroup, @NonNull TextView titleText, int viewType) {
        this.viewType = viewType;
        this.rootGroup = rootGroup;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // viewType 0 returns the group cast to LinearLayout and any other value casts it to
        // ConstraintLayout; a group of a different class throws ClassCastException here.
        int viewGroupType = this.viewType;
        ViewGroup group = this.rootGroup;
        switch (viewGroupType) {
            case 0:
                return (LinearLayout) group;
            default:
                return (ConstraintLayout) group;
        }
    }
}
