/*
 * Wraps a row that is either a ConstraintLayout or a LinearLayout, with a header and a footer
 * view, and records which one it is in kind. The four-argument constructor takes a caller-chosen
 * kind for ConstraintLayout rows, the three-argument one fixes kind at 3 for LinearLayout rows,
 * and getRoot uses kind to pick the cast for the container.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MultiLayoutBinding implements ViewBinding {
    public final int kind;

    public final ViewGroup container;

    public final View footerView;

    public final View headerView;

    public MultiLayoutBinding(ConstraintLayout container, @NonNull View headerView, @NonNull View footerView, int kind) {
        this.kind = kind;
        this.container = container;
        this.headerView = headerView;
        this.footerView = footerView;
    }
    /**
     * Takes footer before header, the reverse of the other constructor, and fixes kind at 3, which
     * getRoot treats as the LinearLayout case.
     */
    public MultiLayoutBinding(@NonNull LinearLayout container, @NonNull TextView footerView, @NonNull TextView headerView) {
        this.kind = 3;
        this.container = container;
        this.footerView = footerView;
        this.headerView = headerView;
    }
    /**
     * Casts for every kind, so calling it on a LinearLayout row (kind 3) throws
     * ClassCastException; getRoot does not call it for that kind.
     */
    public ConstraintLayout getLayout() {
        switch (kind) {
            case 0:
                return (ConstraintLayout) container;
            case 1:
                return (ConstraintLayout) container;
            case 2:
                return (ConstraintLayout) container;
        }
        return (ConstraintLayout) container;
    }

    @Override
    @NonNull
    public View getRoot() {
        switch (kind) {
            case 0:
                return getLayout();
            case 1:
                return getLayout();
            case 2:
                return getLayout();
        }
        // Any kind outside 0 to 2 lands here, so a ConstraintLayout container built with such a
        // kind throws ClassCastException on this cast.
        return (LinearLayout) container;
    }

    /** The first view of the row: the header (a read record's avatar). */
    public View getFirstView() {
        return headerView;
    }

    /** The second view of the row: the footer (a read record's name). */
    public View getSecondView() {
        return footerView;
    }
}
