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

/** View binding of layout/item_shimmer_row.xml, as Android's build makes it. */
public final class ItemShimmerRowBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageClose;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutContent;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutMute;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutPoiMapNoResult;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout layoutSwipeRefresh;
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewLifeStylePost;
    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerHashtagPhotoList;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textAction;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textNewPost;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textNoPost;

    public ItemShimmerRowBinding(@NonNull FrameLayout rootView, @NonNull androidx.appcompat.widget.AppCompatImageView imageClose, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutContent, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutMute, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutPoiMapNoResult, @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout layoutSwipeRefresh, @NonNull android.widget.ProgressBar progress, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull androidx.recyclerview.widget.RecyclerView recyclerViewLifeStylePost, @NonNull com.facebook.shimmer.ShimmerFrameLayout shimmerHashtagPhotoList, @NonNull androidx.appcompat.widget.AppCompatTextView textAction, @NonNull androidx.appcompat.widget.AppCompatTextView textNewPost, @NonNull androidx.appcompat.widget.AppCompatTextView textNoPost) {
        this.rootView = rootView;
        this.imageClose = imageClose;
        this.layoutContent = layoutContent;
        this.layoutMute = layoutMute;
        this.layoutPoiMapNoResult = layoutPoiMapNoResult;
        this.layoutSwipeRefresh = layoutSwipeRefresh;
        this.progress = progress;
        this.recyclerView = recyclerView;
        this.recyclerViewLifeStylePost = recyclerViewLifeStylePost;
        this.shimmerHashtagPhotoList = shimmerHashtagPhotoList;
        this.textAction = textAction;
        this.textNewPost = textNewPost;
        this.textNoPost = textNoPost;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemShimmerRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShimmerRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_shimmer_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShimmerRowBinding bind(@NonNull View rootView) {
        int id = 0;
        id = R.id.imageClose;
        androidx.appcompat.widget.AppCompatImageView imageClose = ViewBindings.findChildViewById(rootView, id);
        if (imageClose == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layoutContent;
        androidx.constraintlayout.widget.ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
        if (layoutContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layoutMute;
        androidx.constraintlayout.widget.ConstraintLayout layoutMute = ViewBindings.findChildViewById(rootView, id);
        if (layoutMute == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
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
        id = R.id.recyclerView;
        androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.recyclerViewLifeStylePost;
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
        androidx.appcompat.widget.AppCompatTextView textAction = ViewBindings.findChildViewById(rootView, id);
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
        return new ItemShimmerRowBinding((FrameLayout) rootView, imageClose, layoutContent, layoutMute, layoutPoiMapNoResult, layoutSwipeRefresh, progress, recyclerView, recyclerViewLifeStylePost, shimmerHashtagPhotoList, textAction, textNewPost, textNoPost);
    }
}
