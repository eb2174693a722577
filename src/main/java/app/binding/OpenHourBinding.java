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

/** View binding of layout/open_hour.xml, as Android's build makes it. */
public final class OpenHourBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final android.view.View categoryTabs;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView exploreText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageIcon;
    @NonNull
    public final android.view.View pager;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textContent;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textTitle;
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;

    public OpenHourBinding(@NonNull FrameLayout rootView, @NonNull android.view.View categoryTabs, @NonNull androidx.appcompat.widget.AppCompatTextView exploreText, @NonNull androidx.appcompat.widget.AppCompatImageView imageIcon, @NonNull android.view.View pager, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull androidx.appcompat.widget.AppCompatTextView textContent, @NonNull androidx.appcompat.widget.AppCompatTextView textTitle, @NonNull com.google.android.material.appbar.MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.categoryTabs = categoryTabs;
        this.exploreText = exploreText;
        this.imageIcon = imageIcon;
        this.pager = pager;
        this.recyclerView = recyclerView;
        this.textContent = textContent;
        this.textTitle = textTitle;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OpenHourBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OpenHourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.open_hour, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OpenHourBinding bind(@NonNull View rootView) {
        int id = 0;
        id = R.id.categoryTabs;
        android.view.View categoryTabs = ViewBindings.findChildViewById(rootView, id);
        if (categoryTabs == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.exploreText;
        androidx.appcompat.widget.AppCompatTextView exploreText = ViewBindings.findChildViewById(rootView, id);
        if (exploreText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imageIcon;
        androidx.appcompat.widget.AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
        if (imageIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.pager;
        android.view.View pager = ViewBindings.findChildViewById(rootView, id);
        if (pager == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.recyclerView;
        androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textContent;
        androidx.appcompat.widget.AppCompatTextView textContent = ViewBindings.findChildViewById(rootView, id);
        if (textContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textTitle;
        androidx.appcompat.widget.AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
        if (textTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.toolbar;
        com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new OpenHourBinding((FrameLayout) rootView, categoryTabs, exploreText, imageIcon, pager, recyclerView, textContent, textTitle, toolbar);
    }
}
