/*
 * Holds the views of a screen that combines three icons, a RippleBackground, seven text views and
 * a WebView under one ConstraintLayout. The constructor stores views the caller has already
 * resolved. One-line getters at the end return six of these fields under other names, so two names
 * can lead to the same view.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.skyfishjy.library.RippleBackground;
import androidx.viewbinding.ViewBinding;

public final class RippleWebBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final AppCompatImageView rightIcon;

    @NonNull
    public final AppCompatImageView centerIcon;

    @NonNull
    public final RippleBackground rippleView;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView priceText;
    @NonNull
    public final AppCompatTextView dateText;
    @NonNull
    public final AppCompatTextView statusText;
    @NonNull
    public final AppCompatTextView infoText;
    @NonNull
    public final AppCompatTextView noteText;
    @NonNull
    public final WebView webView;

    /**
     * Assigns each argument to the field of the same name except webModal, which is stored as
     * webView; every field is final and set only here.
     */
    public RippleWebBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView leftIcon,
                            @NonNull AppCompatImageView rightIcon, @NonNull AppCompatImageView centerIcon,
                            @NonNull RippleBackground rippleView, @NonNull AppCompatTextView titleText,
                            @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView priceText,
                            @NonNull AppCompatTextView dateText, @NonNull AppCompatTextView statusText,
                            @NonNull AppCompatTextView infoText, @NonNull AppCompatTextView noteText,
                            @NonNull WebView webModal) {
        this.rootLayout = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.centerIcon = centerIcon;
        this.rippleView = rippleView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.infoText = infoText;
        this.noteText = noteText;
        this.webView = webModal;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /** The free WiFi screen's names for the views of activity_free_wifi (by their ids). */
    public RippleBackground getLayoutConnectionRipple() { return rippleView; }
    /**
     * Returns the right icon, so an image set through this getter or through rightIcon lands on
     * the same view.
     */
    public AppCompatImageView getImageStatus() { return rightIcon; }
    public AppCompatTextView getTextStatus() { return statusText; }
    /**
     * The connect control is titleText itself, so text or listeners set through this getter change
     * what titleText shows.
     */
    public AppCompatTextView getConnectButton() { return titleText; }
    /**
     * The two error getters map crosswise to the fields: getTextError returns dateText and
     * getTextErrorContent returns priceText.
     */
    public AppCompatTextView getTextError() { return dateText; }
    public AppCompatTextView getTextErrorContent() { return priceText; }

}
