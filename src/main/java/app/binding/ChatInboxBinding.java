/*
 * Holds direct references to the views of an inbox screen (a search input, pinned and conversation
 * lists, an empty-state layout, a compose button and several texts and images), so screen code
 * reaches them without repeated view lookups. Every view is supplied once to the constructor,
 * nothing changes afterwards, and getRoot hands back the top-level layout to attach.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;

public final class ChatInboxBinding implements ViewBinding {

    @NonNull
    public final AppCompatTextView badgeText;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView conversationList;

    @NonNull
    public final FloatingActionButton composeButton;

    @NonNull
    public final RecyclerView pinnedList;

    @NonNull
    public final ConstraintLayout emptyStateLayout;

    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final AppCompatImageView statusImage;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView headerText;

    /**
     * Parameters come in a different order from the field declarations, so callers must match them
     * by position; the two AppCompatImageView and the two RecyclerView arguments sit side by side,
     * and passing either pair swapped still compiles but binds the wrong view.
     */
    public ChatInboxBinding(View dividerView, TextView headerText, AppCompatEditText searchInput, AppCompatImageView avatarImage, AppCompatImageView statusImage, AppCompatTextView badgeText, ConstraintLayout rootView, ConstraintLayout emptyStateLayout, RecyclerView conversationList, RecyclerView pinnedList, FloatingActionButton composeButton) {
        this.searchInput = searchInput;
        this.pinnedList = pinnedList;
        this.avatarImage = avatarImage;
        this.conversationList = conversationList;
        this.badgeText = badgeText;
        this.dividerView = dividerView;
        this.headerText = headerText;
        this.statusImage = statusImage;
        this.composeButton = composeButton;
        this.rootView = rootView;
        this.emptyStateLayout = emptyStateLayout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // The outer layout is rootView; emptyStateLayout is a different ConstraintLayout and is
        // never returned here.
        return rootView;
    }
}
