/*
 * Holds a root, its content view, and the list or text view it may be. There are two ways to build
 * one. inflate and bind find content, recyclerView and textView by id in view_switcher and mark
 * the binding as variant 1. The second constructor takes a root and a single child and fills the
 * typed fields from that child's class.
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

/** View binding of layout/view_switcher.xml, as Android's build makes it. */
public final class ViewSwitcherBinding implements ViewBinding {
    /**
     * Typed as ViewGroup so both constructors can store it: a FrameLayout from bind, or any
     * container passed by hand.
     */
    @NonNull
    public final ViewGroup rootView;

    /** Which layout the root is, for the screens that bind a root and its one child by hand. */
    public final int variant;
    @NonNull
    public final android.view.View content;
    @Nullable
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @Nullable
    public final androidx.appcompat.widget.AppCompatTextView textView;

    public ViewSwitcherBinding(@NonNull FrameLayout rootView, @NonNull android.view.View content, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull androidx.appcompat.widget.AppCompatTextView textView) {
        this.rootView = rootView;
        this.content = content;
        this.recyclerView = recyclerView;
        this.textView = textView;
        // Bindings made from the layout are always variant 1; only the second constructor sets
        // another value.
        this.variant = 1;
    }

    /** A root and its one child (a list, a text or a container), bound by hand; [variant] tells the layout. */
    public ViewSwitcherBinding(@NonNull ViewGroup rootView, @NonNull android.view.View content, int variant) {
        this.rootView = rootView;
        this.content = content;
        // Example: a RecyclerView child sets recyclerView and leaves textView null, and an
        // AppCompatTextView does the reverse. Any other container leaves both null, so callers
        // must check before use.
        this.recyclerView = content instanceof androidx.recyclerview.widget.RecyclerView ? (androidx.recyclerview.widget.RecyclerView) content : null;
        this.textView = content instanceof androidx.appcompat.widget.AppCompatTextView ? (androidx.appcompat.widget.AppCompatTextView) content : null;
        this.variant = variant;
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSwitcherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the root by hand, so bind receives the new root and not
        // parent; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.view_switcher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSwitcherBinding bind(@NonNull View rootView) {
        int id = 0;
        id = R.id.content;
        // content is read as a plain View, so its class is not checked. recyclerView and textView
        // are cast to their field types, so a view of another class under those ids throws
        // ClassCastException.
        android.view.View content = ViewBindings.findChildViewById(rootView, id);
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.recyclerView;
        androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textView;
        androidx.appcompat.widget.AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Reached only when all three lookups succeeded. The root must be a FrameLayout or the
        // cast throws.
        return new ViewSwitcherBinding((FrameLayout) rootView, content, recyclerView, textView);
    }
}
