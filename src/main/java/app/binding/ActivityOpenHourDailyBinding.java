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

/** View binding of layout/activity_open_hour_daily.xml, as Android's build makes it. */
public final class ActivityOpenHourDailyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final com.google.android.material.button.MaterialButton buttonExtra;
    @NonNull
    public final com.google.android.material.button.MaterialButton buttonSave;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutHours;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutHoursContent;
    @NonNull
    public final android.widget.ProgressBar layoutProgress;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchClosed;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchOpen24Hr;
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    @NonNull
    public final android.view.View viewBlocking;

    public ActivityOpenHourDailyBinding(@NonNull FrameLayout rootView, @NonNull com.google.android.material.button.MaterialButton buttonExtra, @NonNull com.google.android.material.button.MaterialButton buttonSave, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutHours, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutHoursContent, @NonNull android.widget.ProgressBar layoutProgress, @NonNull androidx.appcompat.widget.SwitchCompat switchClosed, @NonNull androidx.appcompat.widget.SwitchCompat switchOpen24Hr, @NonNull com.google.android.material.appbar.MaterialToolbar toolbar, @NonNull android.view.View viewBlocking) {
        this.rootView = rootView;
        this.buttonExtra = buttonExtra;
        this.buttonSave = buttonSave;
        this.layoutHours = layoutHours;
        this.layoutHoursContent = layoutHoursContent;
        this.layoutProgress = layoutProgress;
        this.switchClosed = switchClosed;
        this.switchOpen24Hr = switchOpen24Hr;
        this.toolbar = toolbar;
        this.viewBlocking = viewBlocking;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOpenHourDailyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOpenHourDailyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_open_hour_daily, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOpenHourDailyBinding bind(@NonNull View rootView) {
        int id = 0;
        id = R.id.buttonExtra;
        com.google.android.material.button.MaterialButton buttonExtra = ViewBindings.findChildViewById(rootView, id);
        if (buttonExtra == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.buttonSave;
        com.google.android.material.button.MaterialButton buttonSave = ViewBindings.findChildViewById(rootView, id);
        if (buttonSave == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layoutHours;
        androidx.constraintlayout.widget.ConstraintLayout layoutHours = ViewBindings.findChildViewById(rootView, id);
        if (layoutHours == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layoutHoursContent;
        androidx.constraintlayout.widget.ConstraintLayout layoutHoursContent = ViewBindings.findChildViewById(rootView, id);
        if (layoutHoursContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layoutProgress;
        android.widget.ProgressBar layoutProgress = ViewBindings.findChildViewById(rootView, id);
        if (layoutProgress == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.switchClosed;
        androidx.appcompat.widget.SwitchCompat switchClosed = ViewBindings.findChildViewById(rootView, id);
        if (switchClosed == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.switchOpen24Hr;
        androidx.appcompat.widget.SwitchCompat switchOpen24Hr = ViewBindings.findChildViewById(rootView, id);
        if (switchOpen24Hr == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.toolbar;
        com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.viewBlocking;
        android.view.View viewBlocking = ViewBindings.findChildViewById(rootView, id);
        if (viewBlocking == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new ActivityOpenHourDailyBinding((FrameLayout) rootView, buttonExtra, buttonSave, layoutHours, layoutHoursContent, layoutProgress, switchClosed, switchOpen24Hr, toolbar, viewBlocking);
    }
}
