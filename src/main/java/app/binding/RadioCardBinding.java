/*
 * View binding holder for a card layout: it keeps the CardView root and a RadioGroup, and getRoot
 * returns the CardView for the caller to attach.
 */
package app.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

public final class RadioCardBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final CardView rootView;

    public RadioCardBinding(@NonNull CardView rootView, @NonNull RadioGroup radioGroup) {
        this.rootView = rootView;
        this.radioGroup = radioGroup;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
