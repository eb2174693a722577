/*
 * Turns an inflated open_hour layout into typed references. inflate loads the layout, adds it to a
 * parent only on request, and hands the root to bind. bind looks up the icon, the list and the
 * title by id and throws as soon as one is absent. The resulting object keeps the root and those
 * three children for the caller to fill in and wire up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;

/** View binding of layout/open_hour.xml, as Android's build makes it. */
public final class OpenHourBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageIcon;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textTitle;

    public OpenHourBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.appcompat.widget.AppCompatImageView imageIcon, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull androidx.appcompat.widget.AppCompatTextView textTitle) {
        this.rootView = rootView;
        this.imageIcon = imageIcon;
        this.recyclerView = recyclerView;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OpenHourBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes have no parent to resolve against and
        // nothing is attached, so the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OpenHourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so inflate returns the layout's own root
        // rather than parent; parent still supplies the root's layout params, and the attach is
        // done by hand below.
        View root = inflater.inflate(R.layout.open_hour, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null when attachToParent is true, or this call
            // throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OpenHourBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so that each error message below can name the missing
        // one; its initial 0 is always overwritten before use.
        int id = 0;
        id = R.id.imageIcon;
        // Searches rootView's descendants for this id; null means the layout has no such view.
        androidx.appcompat.widget.AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
        if (imageIcon == null) {
            // A missing view fails here at bind time, naming its resource, rather than later on
            // first use.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.recyclerView;
        androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textTitle;
        androidx.appcompat.widget.AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
        if (textTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Requires the layout's root to be a ConstraintLayout; any other root makes this cast
        // throw ClassCastException.
        return new OpenHourBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, imageIcon, recyclerView, textTitle);
    }
}
