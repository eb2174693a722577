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

/** View binding of layout/activity_poi_info.xml, as Android's build makes it. */
public final class ActivityPoiInfoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appbarLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutPoiDetail;
    @NonNull
    public final android.view.View pager;
    @NonNull
    public final android.view.View tab;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewInfo;
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    @NonNull
    public final android.view.View viewMapPreview;

    public ActivityPoiInfoBinding(@NonNull FrameLayout rootView, @NonNull com.google.android.material.appbar.AppBarLayout appBarLayout, @NonNull com.google.android.material.appbar.AppBarLayout appbarLayout, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutPoiDetail, @NonNull android.view.View pager, @NonNull android.view.View tab, @NonNull androidx.appcompat.widget.AppCompatTextView textViewInfo, @NonNull com.google.android.material.appbar.MaterialToolbar toolbar, @NonNull android.view.View viewMapPreview) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.appbarLayout = appbarLayout;
        this.layoutPoiDetail = layoutPoiDetail;
        this.pager = pager;
        this.tab = tab;
        this.textViewInfo = textViewInfo;
        this.toolbar = toolbar;
        this.viewMapPreview = viewMapPreview;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPoiInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPoiInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_poi_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPoiInfoBinding bind(@NonNull View rootView) {
        int id = 0;
        id = R.id.appBarLayout;
        com.google.android.material.appbar.AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.appbarLayout;
        com.google.android.material.appbar.AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appbarLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layoutPoiDetail;
        androidx.constraintlayout.widget.ConstraintLayout layoutPoiDetail = ViewBindings.findChildViewById(rootView, id);
        if (layoutPoiDetail == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.pager;
        android.view.View pager = ViewBindings.findChildViewById(rootView, id);
        if (pager == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tab;
        android.view.View tab = ViewBindings.findChildViewById(rootView, id);
        if (tab == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textViewInfo;
        androidx.appcompat.widget.AppCompatTextView textViewInfo = ViewBindings.findChildViewById(rootView, id);
        if (textViewInfo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.toolbar;
        com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.viewMapPreview;
        android.view.View viewMapPreview = ViewBindings.findChildViewById(rootView, id);
        if (viewMapPreview == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new ActivityPoiInfoBinding((FrameLayout) rootView, appBarLayout, appbarLayout, layoutPoiDetail, pager, tab, textViewInfo, toolbar, viewMapPreview);
    }
}
