/*
 * Declares the data-binding base for a detail row: a title, an icon and five value text views,
 * plus the item, enabled flag and label that a concrete subclass binds into them through the
 * abstract setters.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import app.data.DateItem;

public abstract class ItemDetailBinding extends ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    public final TextView titleText;

    public final ImageView iconView;

    public final TextView valueOneText;

    public final TextView valueTwoText;

    public final TextView valueThreeText;

    public final TextView valueFourText;

    public final TextView valueFiveText;

    // variables
    public DateItem item;

    public Boolean enabled;

    public String label;

    /**
     * Passes 0 as the count of observable local fields to ViewDataBinding, so the base class
     * tracks none itself; value1 to value5 are stored in order as valueOneText to valueFiveText.
     */
    public ItemDetailBinding(Object component, View ur, TextView title, ImageView iconView, TextView value1, TextView value2
            , TextView value3, TextView value4, TextView value5) {
        super(component, ur, 0);
        this.titleText = title;
        this.iconView = iconView;
        this.valueOneText = value1;
        this.valueTwoText = value2;
        this.valueThreeText = value3;
        this.valueFourText = value4;
        this.valueFiveText = value5;
    }

    public abstract void setItem(DateItem item);

    public abstract void setEnabled(Boolean enabled);

    public abstract void setLabel(String label);
}
