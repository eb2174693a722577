/*
 * View binding holder for a settings layout rooted in a LinearLayout: ten SettingItemView rows,
 * two image icons, a ConstraintLayout named itemsLayout and a version text view. It holds the
 * references the caller looked up and returns the root from getRoot; no listeners or values are
 * set here.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import id.co.velrotro.app.widget.SettingItemView;

public final class SettingsBinding3 implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final SettingItemView itemFirst;
    @NonNull
    public final SettingItemView itemSecond;
    @NonNull
    public final SettingItemView itemThird;
    @NonNull
    public final SettingItemView itemFour;
    @NonNull
    public final SettingItemView itemFive;

    @NonNull
    public final SettingItemView itemSix;
    @NonNull
    public final SettingItemView itemSeven;
    @NonNull
    public final SettingItemView itemEight;
    @NonNull
    public final SettingItemView itemNine;
    @NonNull
    public final SettingItemView itemTen;

    @NonNull
    public final AppCompatImageView iconOne;
    @NonNull
    public final AppCompatImageView iconTwo;
    @NonNull
    public final ConstraintLayout itemsLayout;
    @NonNull
    public final LinearLayout rootView;
    /**
     * The caller fills this text; this class never writes it.
     */
    @NonNull
    public final AppCompatTextView versionText;

    /**
     * itemsLayout comes between itemThird and itemFour in the parameter list, unlike the field
     * order; the ten SettingItemView arguments share a type, so a swap compiles and binds the
     * wrong row.
     */
    public SettingsBinding3(@NonNull
            LinearLayout rootView, @NonNull AppCompatImageView iconOne,
            @NonNull AppCompatImageView iconTwo, @NonNull SettingItemView itemFirst, @NonNull
            SettingItemView itemSecond, @NonNull SettingItemView itemThird,
            @NonNull ConstraintLayout itemsLayout, @NonNull SettingItemView itemFour,
            @NonNull SettingItemView itemFive, @NonNull SettingItemView itemSix,
            @NonNull SettingItemView itemSeven, @NonNull SettingItemView itemEight,
            @NonNull SettingItemView itemNine, @NonNull SettingItemView itemTen,
            @NonNull AppCompatTextView versionText) {
        // References are stored exactly as given; the order of these assignments has no effect.
        this.rootView = rootView;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.itemFirst = itemFirst;
        this.itemSecond = itemSecond;
        this.itemThird = itemThird;
        this.itemFour = itemFour;
        this.itemFive = itemFive;
        this.itemSix = itemSix;
        this.itemSeven = itemSeven;
        this.itemEight = itemEight;
        this.itemNine = itemNine;
        this.itemTen = itemTen;
        this.itemsLayout = itemsLayout;
        this.versionText = versionText;
    }

    /**
     * Returns the LinearLayout root, the view a caller attaches or sets as content.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
