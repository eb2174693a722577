/*
 * Binds a layout with one text view: bind finds the text view under the given root, throws if it
 * is absent and wraps both in an immutable holder. inflate creates the view tree first and then
 * delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;

/** View binding of layout/item_open_hour_sub_text.xml (one row of text), as Android's build makes it. */
public final class ItemOpenHourSubTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView textContent;

    /**
     * Private, so an instance exists only after bind has found textContent.
     */
    private ItemOpenHourSubTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textContent) {
        this.rootView = rootView;
        this.textContent = textContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOpenHourSubTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_open_hour_sub_text, parent, false);
        // parent may be null only when attachToParent is false; otherwise addView is called on
        // null and throws NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemOpenHourSubTextBinding bind(@NonNull View rootView) {
        // Returns null rather than throwing when no view under rootView has this id, which is why
        // the explicit null check follows.
        TextView textContent = ViewBindings.findChildViewById(rootView, R.id.textContent);
        if (textContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textContent));
        }
        // A root whose class is not ConstraintLayout throws ClassCastException here, after the
        // child lookup.
        return new ItemOpenHourSubTextBinding((ConstraintLayout) rootView, textContent);
    }
}
