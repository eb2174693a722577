/*
 * Wraps the single_text layout's root and holds no child views, only the root that getRoot
 * returns. The root is a FrameLayout when it comes from inflate or bind, or a TextView passed
 * straight to the second constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;

/** View binding of layout/single_text.xml, as Android's build makes it. */
public final class SingleTextBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    public SingleTextBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    /** A row that is one text view (the place search's no-result row). */
    public SingleTextBinding(@NonNull android.widget.TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container until
        // something adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.single_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleTextBinding bind(@NonNull View rootView) {
        int id = 0;
        // Casts the root to FrameLayout, so binding a root of another type throws
        // ClassCastException; no child is looked up.
        return new SingleTextBinding((FrameLayout) rootView);
    }
}
