/*
 * Holds the views of a settings panel with two parallel rows, each a LinearLayout with a
 * SwitchCompat and a label, plus an icon, under a ConstraintLayout that getRoot returns.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SettingsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final SwitchCompat firstSwitch;

    @NonNull
    public final SwitchCompat secondSwitch;

    @NonNull
    public final AppCompatTextView firstLabel;

    @NonNull
    public final AppCompatTextView secondLabel;

    /**
     * favoriteLabel is stored as firstLabel and messageLabel as secondLabel; rows, switches and
     * labels are paired only by argument position, so swapping two arguments moves a view to the
     * other row.
     */
    public SettingsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView iconView,
                           @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow,
                           @NonNull SwitchCompat firstSwitch, @NonNull SwitchCompat secondSwitch,
                           @NonNull AppCompatTextView favoriteLabel, @NonNull AppCompatTextView messageLabel) {
        this.rootLayout = rootView;
        this.iconView = iconView;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.firstLabel = favoriteLabel;
        this.secondLabel = messageLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
