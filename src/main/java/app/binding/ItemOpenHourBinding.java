/*
 * Holds direct references to a title text, a content container and a divider inside one inflated
 * row. Both inflate overloads end in bind, and callers can also call bind on an existing view.
 * bind checks layoutContent, textTitle and viewDivider in that order and stops at the first one
 * missing. Any binding returned by bind therefore has all three references.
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

/** View binding of layout/item_open_hour.xml, as Android's build makes it. */
public final class ItemOpenHourBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat layoutContent;
    @NonNull
    public final android.widget.TextView textTitle;
    @NonNull
    public final android.view.View viewDivider;

    /**
     * Public, unlike a bind-only factory, so callers can build a binding around views they found
     * themselves, without the null checks that bind performs.
     */
    public ItemOpenHourBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.appcompat.widget.LinearLayoutCompat layoutContent, @NonNull android.widget.TextView textTitle, @NonNull android.view.View viewDivider) {
        this.rootView = rootView;
        this.layoutContent = layoutContent;
        this.textTitle = textTitle;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOpenHourBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the root's layout_ attributes are not turned
        // into LayoutParams until some parent adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOpenHourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then calling addView keeps the returned root equal to the
        // layout's own root view. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_open_hour, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOpenHourBinding bind(@NonNull View rootView) {
        // The id variable is reassigned before each lookup, so each error message names the id
        // that just failed.
        int id = 0;
        id = R.id.layoutContent;
        androidx.appcompat.widget.LinearLayoutCompat layoutContent = ViewBindings.findChildViewById(rootView, id);
        if (layoutContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textTitle;
        android.widget.TextView textTitle = ViewBindings.findChildViewById(rootView, id);
        if (textTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.viewDivider;
        // A missing id throws rather than leaving a null field. getResourceName in the message
        // shows which of the three views the layout lacks.
        android.view.View viewDivider = ViewBindings.findChildViewById(rootView, id);
        if (viewDivider == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Cast after all three lookups. A root of another class throws ClassCastException here.
        return new ItemOpenHourBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, layoutContent, textTitle, viewDivider);
    }
}
