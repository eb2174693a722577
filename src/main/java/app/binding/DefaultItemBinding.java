/*
 * Binds the default_item layout: a FrameLayout root holding a content ConstraintLayout, an empty
 * text and an empty view. Each inflate overload funnels into the three-argument one, which creates
 * the tree unattached, adds it to the parent only on request and hands it to bind. bind resolves
 * the three children by id in turn and throws for the first one missing, so a binding returned by
 * bind carries all three.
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

/** View binding of layout/default_item.xml, as Android's build makes it. */
public final class DefaultItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView emptyText;
    /**
     * Typed as a plain View, so any widget carrying this id satisfies the lookup.
     */
    @NonNull
    public final android.view.View emptyView;

    public DefaultItemBinding(@NonNull FrameLayout rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout contentLayout, @NonNull androidx.appcompat.widget.AppCompatTextView emptyText, @NonNull android.view.View emptyView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.emptyText = emptyText;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DefaultItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflated for a row of [parent]; the caller adds the root. */
    @NonNull
    public static DefaultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Same as the three-argument call with attachToParent false, so a null parent is allowed
        // here.
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static DefaultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the layout root as the return value; the parent only supplies layout
        // params. Attaching afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.default_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DefaultItemBinding bind(@NonNull View rootView) {
        // id follows the current lookup; if contentLayout and emptyText are both missing, the
        // message names contentLayout.
        int id = 0;
        id = R.id.contentLayout;
        androidx.constraintlayout.widget.ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.emptyText;
        androidx.appcompat.widget.AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
        if (emptyText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.emptyView;
        android.view.View emptyView = ViewBindings.findChildViewById(rootView, id);
        if (emptyView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // A root of any type other than FrameLayout fails this cast.
        return new DefaultItemBinding((FrameLayout) rootView, contentLayout, emptyText, emptyView);
    }
}
