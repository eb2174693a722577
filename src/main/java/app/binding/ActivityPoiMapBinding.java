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

/** View binding of layout/activity_poi_map.xml, as Android's build makes it. */
public final class ActivityPoiMapBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appbarLayout;
    @NonNull
    public final com.google.android.material.button.MaterialButton buttonCardClose;
    @NonNull
    public final com.google.android.material.button.MaterialButton buttonExplore;
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardInfo;
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardLoading;
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardSearch;
    @NonNull
    public final android.view.View categoryTabs;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView exploreText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutBottomSheet;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutBsContent;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutBsHeader;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textHeader;
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;

    public ActivityPoiMapBinding(@NonNull FrameLayout rootView, @NonNull com.google.android.material.appbar.AppBarLayout appbarLayout, @NonNull com.google.android.material.button.MaterialButton buttonCardClose, @NonNull com.google.android.material.button.MaterialButton buttonExplore, @NonNull com.google.android.material.card.MaterialCardView cardInfo, @NonNull com.google.android.material.card.MaterialCardView cardLoading, @NonNull com.google.android.material.card.MaterialCardView cardSearch, @NonNull android.view.View categoryTabs, @NonNull androidx.appcompat.widget.AppCompatTextView exploreText, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutBottomSheet, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutBsContent, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutBsHeader, @NonNull androidx.appcompat.widget.AppCompatTextView textHeader, @NonNull com.google.android.material.appbar.MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.buttonCardClose = buttonCardClose;
        this.buttonExplore = buttonExplore;
        this.cardInfo = cardInfo;
        this.cardLoading = cardLoading;
        this.cardSearch = cardSearch;
        this.categoryTabs = categoryTabs;
        this.exploreText = exploreText;
        this.layoutBottomSheet = layoutBottomSheet;
        this.layoutBsContent = layoutBsContent;
        this.layoutBsHeader = layoutBsHeader;
        this.textHeader = textHeader;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPoiMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPoiMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_poi_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPoiMapBinding bind(@NonNull View rootView) {
        int id = 0;
        id = R.id.appbarLayout;
        com.google.android.material.appbar.AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appbarLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.buttonCardClose;
        com.google.android.material.button.MaterialButton buttonCardClose = ViewBindings.findChildViewById(rootView, id);
        if (buttonCardClose == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.buttonExplore;
        com.google.android.material.button.MaterialButton buttonExplore = ViewBindings.findChildViewById(rootView, id);
        if (buttonExplore == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.cardInfo;
        com.google.android.material.card.MaterialCardView cardInfo = ViewBindings.findChildViewById(rootView, id);
        if (cardInfo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.cardLoading;
        com.google.android.material.card.MaterialCardView cardLoading = ViewBindings.findChildViewById(rootView, id);
        if (cardLoading == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.cardSearch;
        com.google.android.material.card.MaterialCardView cardSearch = ViewBindings.findChildViewById(rootView, id);
        if (cardSearch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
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
        id = R.id.layoutBottomSheet;
        androidx.constraintlayout.widget.ConstraintLayout layoutBottomSheet = ViewBindings.findChildViewById(rootView, id);
        if (layoutBottomSheet == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layoutBsContent;
        androidx.constraintlayout.widget.ConstraintLayout layoutBsContent = ViewBindings.findChildViewById(rootView, id);
        if (layoutBsContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layoutBsHeader;
        androidx.constraintlayout.widget.ConstraintLayout layoutBsHeader = ViewBindings.findChildViewById(rootView, id);
        if (layoutBsHeader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textHeader;
        androidx.appcompat.widget.AppCompatTextView textHeader = ViewBindings.findChildViewById(rootView, id);
        if (textHeader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.toolbar;
        com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new ActivityPoiMapBinding((FrameLayout) rootView, appbarLayout, buttonCardClose, buttonExplore, cardInfo, cardLoading, cardSearch, categoryTabs, exploreText, layoutBottomSheet, layoutBsContent, layoutBsHeader, textHeader, toolbar);
    }
}
