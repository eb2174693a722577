/*
 * Groups the LinearLayout root, two RecyclerViews, two TextViews and a toolbar of the read record
 * screen. It has no inflate or bind, so whoever constructs it must already have found each view.
 * The constructor checks nothing, and getRoot returns exactly the root passed in.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_read_record: who read a message and who only received it.
 */
public final class ActivityReadRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView recyclerDelivered;
    @NonNull
    public final RecyclerView recyclerRecord;
    @NonNull
    public final TextView textDeliveredEmptyDash;
    @NonNull
    public final TextView textReadEmptyDash;
    @NonNull
    public final Toolbar toolbar;

    /**
     * recyclerDelivered and recyclerRecord share a type, as do the two TextViews, so swapped
     * arguments compile and only show up on screen.
     */
    public ActivityReadRecordBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerDelivered,
            @NonNull RecyclerView recyclerRecord, @NonNull TextView textDeliveredEmptyDash,
            @NonNull TextView textReadEmptyDash, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.recyclerDelivered = recyclerDelivered;
        this.recyclerRecord = recyclerRecord;
        this.textDeliveredEmptyDash = textDeliveredEmptyDash;
        this.textReadEmptyDash = textReadEmptyDash;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
