/*
 * Abstract base for a data-binding class over a registration screen. It stores references to the
 * screen's views (the next button, the referral code input and its status texts, the toolbar, the
 * countdown and code or call request texts, and several underline and divider views) and declares
 * a PhoneVerificationViewModel variable. Subclasses implement setViewModel and the binding passes;
 * this class only fixes the set of views and the protected viewModel field that getViewModel
 * reads.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import verification.PhoneVerificationViewModel;

public abstract class RegisterBinding extends ViewDataBinding {

    /**
     * Protected so that a subclass's setViewModel can store the variable here; nothing in this
     * class writes it, so getViewModel returns null until a subclass does.
     */
    protected PhoneVerificationViewModel viewModel;

    @NonNull
    public final FloatingActionButton nextButton;

    @NonNull
    public final TextView accountErrorText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView referralTitleText;

    @NonNull
    public final TextView referralCodeText;

    @NonNull
    public final TextView referralCodePassText;

    @NonNull
    public final TextView referralCodeInvalidText;

    @NonNull
    public final TextView switchLoginSignUpText;

    @NonNull
    public final ConstraintLayout referralContainer;

    @NonNull
    public final TextView termsLabelText;

    @NonNull
    public final TextView titleText;

    /**
     * textLabelInvisible and textTitle are separate views from titleText, and textTitle alone is
     * typed as an AppCompatTextView.
     */
    @NonNull
    public final TextView textLabelInvisible;

    @NonNull
    public final AppCompatTextView textTitle;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final EditText referralCodeInput;

    /**
     * progressView, referralPassImageView and the underline, option and divider views are typed as
     * plain View, so callers that need a specific widget type must cast.
     */
    @NonNull
    public final View progressView;

    @NonNull
    public final View referralPassImageView;

    @NonNull
    public final View underlineView;

    @NonNull
    public final View referralUnderlineView;

    @NonNull
    public final View registerOptionView;

    @NonNull
    public final View termsDividerView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final View loginOptionView;

    @NonNull
    public final TextView countdownText;

    @NonNull
    public final TextView codeRequestText;

    @NonNull
    public final TextView callRequestText;

    @NonNull
    public final TextView referralCodeLabel;

    /**
     * The first argument is the DataBindingComponent, passed as Object and allowed to be null; the
     * view arguments follow the field declarations one for one and are stored as given.
     */
    public RegisterBinding(@Nullable Object obj, @NonNull View view, @NonNull FloatingActionButton nextButton, @NonNull TextView accountErrorText, @NonNull TextView descriptionText, @NonNull TextView referralTitleText, @NonNull TextView referralCodeText, @NonNull TextView referralCodePassText, @NonNull TextView referralCodeInvalidText, @NonNull TextView switchLoginSignUpText, @NonNull ConstraintLayout referralContainer, @NonNull TextView termsLabelText, @NonNull TextView titleText, @NonNull TextView textLabelInvisible, @NonNull AppCompatTextView textTitle, @NonNull MaterialToolbar toolbar, @NonNull TextView subtitleText, @NonNull EditText referralCodeInput, @NonNull View progressView, @NonNull View referralPassImageView, @NonNull View underlineView, @NonNull View referralUnderlineView, @NonNull View registerOptionView, @NonNull View termsDividerView, @NonNull View dividerView, @NonNull View loginOptionView, @NonNull TextView countdownText, @NonNull TextView codeRequestText, @NonNull TextView callRequestText, @NonNull TextView referralCodeLabel) {
        // The 2 is the local field count passed to ViewDataBinding, so subclasses may register
        // observables under ids 0 and 1 with updateLiveDataRegistration.
        super(obj, view, 2);
        this.nextButton = nextButton;
        this.accountErrorText = accountErrorText;
        this.descriptionText = descriptionText;
        this.referralTitleText = referralTitleText;
        this.referralCodeText = referralCodeText;
        this.referralCodePassText = referralCodePassText;
        this.referralCodeInvalidText = referralCodeInvalidText;
        this.switchLoginSignUpText = switchLoginSignUpText;
        this.referralContainer = referralContainer;
        this.termsLabelText = termsLabelText;
        this.titleText = titleText;
        this.textLabelInvisible = textLabelInvisible;
        this.textTitle = textTitle;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
        this.referralCodeInput = referralCodeInput;
        this.progressView = progressView;
        this.referralPassImageView = referralPassImageView;
        this.underlineView = underlineView;
        this.referralUnderlineView = referralUnderlineView;
        this.registerOptionView = registerOptionView;
        this.termsDividerView = termsDividerView;
        this.dividerView = dividerView;
        this.loginOptionView = loginOptionView;
        this.countdownText = countdownText;
        this.codeRequestText = codeRequestText;
        this.callRequestText = callRequestText;
        this.referralCodeLabel = referralCodeLabel;
    }

    public abstract void setViewModel(@Nullable PhoneVerificationViewModel viewModel);

    /** Kotlin callers assign the view model through setViewModel with this getter. */
    public PhoneVerificationViewModel getViewModel() {
        return viewModel;
    }
}
