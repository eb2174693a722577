/*
 * Holds the views of a settings screen so code can reach each one without looking it up. It has no
 * inflate or bind method, so whoever builds it must find every view first and pass it to the
 * constructor. The constructor only stores what it gets. Every field is public and final, so the
 * set of views stays fixed for the life of the binding.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import id.co.velrotro.app.widget.SettingServiceItemView;

/** View binding of fragment_settings: the profile card, the service tiles and the version line. */
public final class SettingBinding2 implements ViewBinding {
    /**
     * The outermost view; it is public, and getRoot returns this same reference.
     */
    @NonNull public final ConstraintLayout root;
    @NonNull public final MaterialCardView cardProfile;
    /**
     * A ConstraintLayout helper that positions the views it references; it is a layout aid, not
     * drawn content.
     */
    @NonNull public final Flow flow;
    @NonNull public final AppCompatImageView imageAvatar;
    @NonNull public final AppCompatImageView imageMySid9;
    @NonNull public final ShapeableImageView imageNotification;
    @NonNull public final AppCompatImageView imageNotificationRemind;
    @NonNull public final ShapeableImageView imageSetting;
    @NonNull public final AppCompatImageView imageSettingRemind;
    @NonNull public final AppCompatImageView imageShare;
    /**
     * The seven SettingServiceItemView tiles share one type with each other, as the five
     * AppCompatImageView icons do.
     */
    @NonNull public final SettingServiceItemView layoutCertificate;
    @NonNull public final SettingServiceItemView layoutFreeWiFi;
    @NonNull public final SettingServiceItemView layoutGames;
    @NonNull public final SettingServiceItemView layoutPoint;
    @NonNull public final SettingServiceItemView layoutReceipt;
    @NonNull public final ConstraintLayout layoutServices;
    @NonNull public final SettingServiceItemView layoutShop;
    @NonNull public final SettingServiceItemView layoutStickerGallery;
    /**
     * Declared as a plain TextView, while the title and version texts are AppCompatTextView, so
     * only TextView methods are reachable on it without a cast.
     */
    @NonNull public final TextView textUserInfoSubtitle;
    @NonNull public final AppCompatTextView textUserInfoTitle;
    @NonNull public final AppCompatTextView textVersionName;

    /**
     * Takes the root and twenty views in field order. Arguments of the same type can be swapped
     * without a compile error, and that would put each view under the other's name, so keep this
     * order in step with the fields.
     */
    public SettingBinding2(@NonNull ConstraintLayout root, @NonNull MaterialCardView cardProfile, @NonNull Flow flow, @NonNull AppCompatImageView imageAvatar, @NonNull AppCompatImageView imageMySid9, @NonNull ShapeableImageView imageNotification, @NonNull AppCompatImageView imageNotificationRemind, @NonNull ShapeableImageView imageSetting, @NonNull AppCompatImageView imageSettingRemind, @NonNull AppCompatImageView imageShare, @NonNull SettingServiceItemView layoutCertificate, @NonNull SettingServiceItemView layoutFreeWiFi, @NonNull SettingServiceItemView layoutGames, @NonNull SettingServiceItemView layoutPoint, @NonNull SettingServiceItemView layoutReceipt, @NonNull ConstraintLayout layoutServices, @NonNull SettingServiceItemView layoutShop, @NonNull SettingServiceItemView layoutStickerGallery, @NonNull TextView textUserInfoSubtitle, @NonNull AppCompatTextView textUserInfoTitle, @NonNull AppCompatTextView textVersionName) {
        this.root = root;
        this.cardProfile = cardProfile;
        this.flow = flow;
        this.imageAvatar = imageAvatar;
        this.imageMySid9 = imageMySid9;
        this.imageNotification = imageNotification;
        this.imageNotificationRemind = imageNotificationRemind;
        this.imageSetting = imageSetting;
        this.imageSettingRemind = imageSettingRemind;
        this.imageShare = imageShare;
        this.layoutCertificate = layoutCertificate;
        this.layoutFreeWiFi = layoutFreeWiFi;
        this.layoutGames = layoutGames;
        this.layoutPoint = layoutPoint;
        this.layoutReceipt = layoutReceipt;
        this.layoutServices = layoutServices;
        this.layoutShop = layoutShop;
        this.layoutStickerGallery = layoutStickerGallery;
        this.textUserInfoSubtitle = textUserInfoSubtitle;
        this.textUserInfoTitle = textUserInfoTitle;
        this.textVersionName = textVersionName;
    }

    /**
     * Returns ConstraintLayout in place of ViewBinding's View, a covariant override that spares
     * callers a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
