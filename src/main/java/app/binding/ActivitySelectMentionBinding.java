/*
 * Holds the views of the mention picker screen exactly as they are passed to its constructor. It
 * has no inflate or bind, so the caller looks up each view first. The root comes seventh in the
 * argument list rather than first. getSearchEditText hands out the same object as editSearch.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** View binding of layout/activity_select_mention.xml, in the argument order the mention screen builds it. */
public final class ActivitySelectMentionBinding implements ViewBinding {
    @NonNull
    public final View viewUnderLine;
    @NonNull
    public final TextView textNoResult;
    @NonNull
    public final AppCompatEditText editSearch;
    @NonNull
    public final AppCompatImageView imageBack;
    @NonNull
    public final AppCompatImageView imageDelete;
    @NonNull
    public final AppCompatTextView textSelectedCount;
    /**
     * A separate field from layoutRoot, though both are ConstraintLayouts; whether they hold the
     * same view depends only on what the caller passes.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout layoutRoot;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RecyclerView recyclerViewSelected;
    @NonNull
    public final FloatingActionButton buttonNewGroupNext;

    /**
     * Arguments are positional, and several pairs share a type: rootView and layoutRoot, imageBack
     * and imageDelete, recyclerView and recyclerViewSelected. A swap within any pair compiles and
     * only shows at run time.
     */
    public ActivitySelectMentionBinding(@NonNull View viewUnderLine, @NonNull TextView textNoResult,
            @NonNull AppCompatEditText editSearch, @NonNull AppCompatImageView imageBack,
            @NonNull AppCompatImageView imageDelete, @NonNull AppCompatTextView textSelectedCount,
            @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutRoot,
            @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewSelected,
            @NonNull FloatingActionButton buttonNewGroupNext) {
        this.viewUnderLine = viewUnderLine;
        this.textNoResult = textNoResult;
        this.editSearch = editSearch;
        this.imageBack = imageBack;
        this.imageDelete = imageDelete;
        this.textSelectedCount = textSelectedCount;
        this.rootView = rootView;
        this.layoutRoot = layoutRoot;
        this.recyclerView = recyclerView;
        this.recyclerViewSelected = recyclerViewSelected;
        this.buttonNewGroupNext = buttonNewGroupNext;
    }

    /**
     * Returns rootView, not layoutRoot, so the view the caller passed seventh becomes the screen's
     * root.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** The search field, under the name the mention dispatcher uses. */
    @NonNull
    public AppCompatEditText getSearchEditText() {
        return editSearch;
    }
}
