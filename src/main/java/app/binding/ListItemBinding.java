/*
 * Binds a screen with a list, a date strip and two text views, keeping them under row-style field
 * names. bind resolves four ids in one loop, stops at the first one missing, and builds the
 * binding with kind 0; the public constructor accepts any kind, and getRoot returns the same
 * layout whatever kind holds.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;

public final class ListItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final View footerView;

    @NonNull
    public final ViewGroup container;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Tag passed to the constructor; bind always supplies 0.
     */
    public final int kind;
    public ListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View footer,
                                 ViewGroup imageView, @NonNull AppCompatTextView title, @NonNull TextView subtitle, int kind) {
        this.kind = kind;
        this.layout = rootView;
        this.footerView = footer;
        this.container = imageView;
        this.titleText = title;
        this.subtitleText = subtitle;
    }

    /** Binds layout/fragment_receipt_history.xml: the receipts list and the month strip (kind 0). */
    @NonNull
    public static ListItemBinding bind(@NonNull View view) {
        // Order matters: the loop fills views in this order, and the constructor call below takes
        // views[0] as footerView and views[1] as container, so reordering the ids reassigns
        // fields.
        int[] ids = {R.id.recyclerView, R.id.recyclerViewDate, R.id.textTitle, R.id.textSubtitle};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // Throws on the first missing id, so ids later in the array are never looked up.
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        return new ListItemBinding((ConstraintLayout) view, views[0], (ViewGroup) views[1], (AppCompatTextView) views[2],
                (TextView) views[3], 0);
    }

    @Override
    @NonNull
    public View getRoot() {
        switch (kind) {
            case 0:
                return layout;
            case 1:
                return layout;
        }
        return layout;
    }

}
