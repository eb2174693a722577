/*
 * Holds view references for a settings page: back and avatar images, six SettingProfileItemView
 * rows, a version text and a toolbar. The constructor stores each argument once, and getRoot
 * returns rootLayout.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import id.co.velrotro.app.widget.SettingProfileItemView;

public final class SettingsProfileBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;          // Root layout utama halaman setting
    /**
     * backImage and avatarImage share a type, so only argument order keeps them apart.
     */
    public final AppCompatImageView backImage;
    public final AppCompatImageView avatarImage;
    /**
     * The six SettingProfileItemView rows have the same type and are passed one after another.
     * Reordering the constructor's arguments would attach each name to a neighbouring row with no
     * compile error.
     */
    public final SettingProfileItemView accountItem;
    public final SettingProfileItemView notificationItem;
    public final SettingProfileItemView privacyItem;
    public final SettingProfileItemView securityItem;
    public final SettingProfileItemView languageItem;
    public final SettingProfileItemView helpItem;
    public final AppCompatTextView versionText;
    /**
     * The AppCompat Toolbar type, which an activity can pass to setSupportActionBar.
     */
    public final Toolbar toolbar;

    public SettingsProfileBinding(ConstraintLayout rootLayout,
                                  AppCompatImageView backImage,
                                  AppCompatImageView avatarImage,
                                  SettingProfileItemView accountItem,
                                  SettingProfileItemView notificationItem,
                                  SettingProfileItemView privacyItem,
                                  SettingProfileItemView securityItem,
                                  SettingProfileItemView languageItem,
                                  SettingProfileItemView helpItem,
                                  AppCompatTextView versionText,
                                  Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.backImage = backImage;
        this.avatarImage = avatarImage;
        this.accountItem = accountItem;
        this.notificationItem = notificationItem;
        this.privacyItem = privacyItem;
        this.securityItem = securityItem;
        this.languageItem = languageItem;
        this.helpItem = helpItem;
        this.versionText = versionText;
        this.toolbar = toolbar;
    }

    /**
     * Returns the ConstraintLayout root given first to the constructor.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
