/*
 * Holds an avatar image view, a content layout and a settable CertificateCategory item for a
 * data-binding item layout. The class is abstract, so the binding methods of ViewDataBinding are
 * left to subclasses.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model.CertificateCategory;

public abstract class BaseItemBinding2 extends ViewDataBinding {

    public final AppCompatImageView avatarImage;
    public final ConstraintLayout contentLayout;
    public CertificateCategory item;                   // Data model yang di-bind ke item

    public BaseItemBinding2(Object bindingComponent,
                            View root,
                            AppCompatImageView avatarImage,
                            ConstraintLayout contentLayout) {
        // Zero tells ViewDataBinding that this binding observes no local fields.
        super(bindingComponent, root, 0);
        this.avatarImage = avatarImage;
        this.contentLayout = contentLayout;
    }
}
