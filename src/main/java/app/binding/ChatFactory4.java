/*
 * Holds the views of the tip layout for a caller that finds them itself. There is no inflate or
 * bind, so the constructor is the only way to build one.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The views of view_tip: the tip body with its text and close icon, and the pointing triangle. */
public final class ChatFactory4 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView imageClose;
    @NonNull
    public final ImageView imageTriangle;
    @NonNull
    public final ConstraintLayout layoutTip;
    @NonNull
    public final TextView textTip;

    /**
     * Nothing here checks the views; they are stored as given.
     */
    public ChatFactory4(@NonNull ConstraintLayout rootView, @NonNull ImageView imageClose,
            @NonNull ImageView imageTriangle, @NonNull ConstraintLayout layoutTip, @NonNull TextView textTip) {
        this.rootView = rootView;
        this.imageClose = imageClose;
        this.imageTriangle = imageTriangle;
        this.layoutTip = layoutTip;
        this.textTip = textTip;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
