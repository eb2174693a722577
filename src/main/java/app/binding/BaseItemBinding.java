/*
 * Abstract data-binding base for an item layout: it keeps the title TextView and exposes the
 * selected flag and ViewMonthDuration item for a concrete subclass to bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.duration.ViewMonthDuration;

public abstract class BaseItemBinding extends ViewDataBinding {
    public Boolean selected;
    @NonNull
    public final TextView titleText;
    public ViewMonthDuration item;

    public BaseItemBinding(@Nullable Object bindingComponent, @NonNull View root, @NonNull TextView titleText) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
    }

}
