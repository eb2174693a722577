/*
 * Gives typed references to the lifestyle fragment's views under a ConstraintLayout root. These
 * are a no-result layout, a swipe-refresh container, a progress bar, the post recycler view, a
 * shimmer placeholder and four text views. inflate, with or without a parent, builds the tree and
 * passes its root to bind. bind looks up the nine children in field order and throws at the first
 * absent one, and only then calls the constructor. getRecyclerView returns the same post list as
 * its public field.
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

/** View binding of layout/fragment_life_style.xml, as Android's build makes it. */
public final class FragmentLifeStyleBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutPoiMapNoResult;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout layoutSwipeRefresh;
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewLifeStylePost;
    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerHashtagPhotoList;
    @NonNull
    public final android.widget.TextView textAction;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textNewPost;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textNoPost;
    @NonNull
    public final android.widget.TextView textNoResultTitle;

    /**
     * Public, so code may build an instance from views it already found. Unlike bind, nothing here
     * checks them.
     */
    public FragmentLifeStyleBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutPoiMapNoResult, @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout layoutSwipeRefresh, @NonNull android.widget.ProgressBar progress, @NonNull androidx.recyclerview.widget.RecyclerView recyclerViewLifeStylePost, @NonNull com.facebook.shimmer.ShimmerFrameLayout shimmerHashtagPhotoList, @NonNull android.widget.TextView textAction, @NonNull androidx.appcompat.widget.AppCompatTextView textNewPost, @NonNull androidx.appcompat.widget.AppCompatTextView textNoPost, @NonNull android.widget.TextView textNoResultTitle) {
        this.rootView = rootView;
        this.layoutPoiMapNoResult = layoutPoiMapNoResult;
        this.layoutSwipeRefresh = layoutSwipeRefresh;
        this.progress = progress;
        this.recyclerViewLifeStylePost = recyclerViewLifeStylePost;
        this.shimmerHashtagPhotoList = shimmerHashtagPhotoList;
        this.textAction = textAction;
        this.textNewPost = textNewPost;
        this.textNoPost = textNoPost;
        this.textNoResultTitle = textNoResultTitle;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLifeStyleBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root's layout params come later from
        // whatever container it is added to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLifeStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater returns the inflated root that bind must receive, not
        // the parent it would return with true. The parent still turns the root's layout
        // attributes into layout params. A true attachToParent with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_life_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLifeStyleBinding bind(@NonNull View rootView) {
        int id = 0;
        // id is reassigned before every lookup so that each exception message can name the missing
        // view's resource.
        id = R.id.layoutPoiMapNoResult;
        androidx.constraintlayout.widget.ConstraintLayout layoutPoiMapNoResult = ViewBindings.findChildViewById(rootView, id);
        if (layoutPoiMapNoResult == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layoutSwipeRefresh;
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout layoutSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
        if (layoutSwipeRefresh == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.progress;
        android.widget.ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
        if (progress == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.recyclerViewLifeStylePost;
        // findChildViewById returns null when no view carries this id, and the check below turns
        // that into the exception. The result is cast to the declared type through generic
        // inference, so a view of another type with this id throws ClassCastException here.
        androidx.recyclerview.widget.RecyclerView recyclerViewLifeStylePost = ViewBindings.findChildViewById(rootView, id);
        if (recyclerViewLifeStylePost == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.shimmerHashtagPhotoList;
        com.facebook.shimmer.ShimmerFrameLayout shimmerHashtagPhotoList = ViewBindings.findChildViewById(rootView, id);
        if (shimmerHashtagPhotoList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textAction;
        android.widget.TextView textAction = ViewBindings.findChildViewById(rootView, id);
        if (textAction == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textNewPost;
        androidx.appcompat.widget.AppCompatTextView textNewPost = ViewBindings.findChildViewById(rootView, id);
        if (textNewPost == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textNoPost;
        androidx.appcompat.widget.AppCompatTextView textNoPost = ViewBindings.findChildViewById(rootView, id);
        if (textNoPost == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textNoResultTitle;
        android.widget.TextView textNoResultTitle = ViewBindings.findChildViewById(rootView, id);
        if (textNoResultTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root cast runs only after all nine lookups succeed, and it requires the inflated top
        // view to be a ConstraintLayout.
        return new FragmentLifeStyleBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, layoutPoiMapNoResult, layoutSwipeRefresh, progress, recyclerViewLifeStylePost, shimmerHashtagPhotoList, textAction, textNewPost, textNoPost, textNoResultTitle);
    }

    /** The post list, under the name the post listener scrolls it by. */
    @NonNull
    public androidx.recyclerview.widget.RecyclerView getRecyclerView() {
        // Returns the same object as the recyclerViewLifeStylePost field. The method adds no
        // state, so both names always refer to one view.
        return recyclerViewLifeStylePost;
    }
}
