/*
 * Data binding for a PIN entry screen: it maps the keypad, six dot images, a message text and a
 * delete icon, and keeps them in step with a PinViewModel. Setting the view model, or a change in
 * its dialog-state or PIN-input LiveData, sets a dirty bit and requests a rebind; executeBindings
 * then snapshots and clears the bits and redraws only the views those bits cover. Key clicks go
 * through ClickDispatcher instances that call back into this binding as ClickHost with an id
 * naming the key.
 */
package app.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import app.pin.PinViewModel;
import app.ui.click.ClickDispatcher;
import id.co.velrotro.app.R;

public final class PinCodeBinding extends ChatFragmentState implements ClickDispatcher.ClickHost {
    /**
     * Maps views without binding expressions to slots 19 to 29 of the 30-slot array; the lower
     * slots are filled by mapBindings from the layout's binding tags, slot 0 being the root.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    // Dirty bits: 0x1 dialog state, 0x2 pin input, 0x4 view model, 0x8 invalidate all
    public long dirtyFlags = -1L;
    /**
     * Delete key, kept in this class rather than handed to the superclass; its visibility follows
     * the PIN length.
     */
    public final AppCompatImageView imageDelete;
    /**
     * Callback ids 1 to 9 are digit keys 1 to 9, 10 is key 0 and 11 is imageDelete, matching the
     * listener wiring in executeBindings().
     */
    public final ClickDispatcher keyCallback1;
    public final ClickDispatcher keyCallback10;
    public final ClickDispatcher keyCallback11;
    public final ClickDispatcher keyCallback2;
    public final ClickDispatcher keyCallback3;
    public final ClickDispatcher keyCallback4;
    public final ClickDispatcher keyCallback5;
    public final ClickDispatcher keyCallback6;
    public final ClickDispatcher keyCallback7;
    public final ClickDispatcher keyCallback8;
    public final ClickDispatcher keyCallback9;

    static {
        viewsWithIds.put(R.id.toolbar, 19);
        viewsWithIds.put(R.id.textTitle, 20);
        viewsWithIds.put(R.id.textSubtitle, 21);
        viewsWithIds.put(R.id.guideline, 22);
        viewsWithIds.put(R.id.layoutContainerPinCode, 23);
        viewsWithIds.put(R.id.textHint, 24);
        viewsWithIds.put(R.id.layoutContainerTopButton, 25);
        viewsWithIds.put(R.id.layoutContainerCenterButton, 26);
        viewsWithIds.put(R.id.layoutContainerBottomButton, 27);
        viewsWithIds.put(R.id.layoutContainerLastButton, 28);
        viewsWithIds.put(R.id.textForgot, 29);
    }

    public PinCodeBinding(DataBindingComponent bindingComponent, View root) {
        // Thirty slots: 0 is the root ConstraintLayout, 1 to 18 are the tagged views passed on or
        // kept here, 19 to 29 come from viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, null, viewsWithIds));
    }

    /**
     * Slot indices passed to the superclass must line up with its constructor parameters; a wrong
     * index fails with ClassCastException only when the types differ, and otherwise binds the
     * wrong view without error.
     */
    private PinCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[6],
                (AppCompatImageView) bindings[7], (TextView) bindings[1], (TextView) bindings[24],
                (TextView) bindings[15], (TextView) bindings[12], (TextView) bindings[11], (TextView) bindings[16],
                (TextView) bindings[8], (TextView) bindings[14], (TextView) bindings[13], (TextView) bindings[10],
                (TextView) bindings[9], (TextView) bindings[17], (TextView) bindings[21], (TextView) bindings[20],
                (MaterialToolbar) bindings[19]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.imageDelete = (AppCompatImageView) bindings[18];
        // Clearing tags removes the layout's binding markers from the views that were found by
        // tag.
        this.imageDelete.setTag(null);
        this.imagePin1.setTag(null);
        this.imagePin2.setTag(null);
        this.imagePin3.setTag(null);
        this.imagePin4.setTag(null);
        this.imagePin5.setTag(null);
        this.imagePin6.setTag(null);
        this.textMessage.setTag(null);
        // Each digit key gets a tag equal to its digit as a string, so the View alone identifies
        // which key it is.
        this.textKey8.setTag("8");
        this.textKey5.setTag("5");
        this.textKey4.setTag("4");
        this.textKey9.setTag("9");
        this.textKey1.setTag("1");
        this.textKey7.setTag("7");
        this.textKey6.setTag("6");
        this.textKey3.setTag("3");
        this.textKey2.setTag("2");
        this.textKey0.setTag("0");
        // Registers this binding on the root so data binding can look it up from the view.
        root.setTag(R.id.dataBinding, this);
        // These ids must agree with executeBindings(): keyCallback10 goes to textKey0 and keyCallback11 to
        // imageDelete.
        this.keyCallback11 = new ClickDispatcher(this, 11);
        this.keyCallback6 = new ClickDispatcher(this, 6);
        this.keyCallback2 = new ClickDispatcher(this, 2);
        this.keyCallback9 = new ClickDispatcher(this, 9);
        this.keyCallback5 = new ClickDispatcher(this, 5);
        this.keyCallback1 = new ClickDispatcher(this, 1);
        this.keyCallback8 = new ClickDispatcher(this, 8);
        this.keyCallback4 = new ClickDispatcher(this, 4);
        this.keyCallback10 = new ClickDispatcher(this, 10);
        this.keyCallback7 = new ClickDispatcher(this, 7);
        this.keyCallback3 = new ClickDispatcher(this, 3);
        // Replaces the initial -1 with 0x8 so the first executeBindings() pass wires listeners and fills every
        // view.
        invalidateAll();
    }

    /**
     * True from construction until the first executeBindings, and again whenever a LiveData change
     * or a new view model sets a bit.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x8, which every mask in executeBindings includes and which alone
            // rewires the key listeners.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the dialog-state LiveData and slot 1 the PIN-input LiveData, as registered in
        // executeBindings; only fieldId 0, a change of the whole value, marks anything.
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            case 1:
                return markViewModelChanged(fieldId);
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any id other than 8 returns false and leaves the view model and flags untouched.
        if (8 != variableId) {
            return false;
        }
        setViewModel((PinViewModel) variable);
        return true;
    }

    @Override
    public final void setViewModel(PinViewModel viewModel) {
        // Bit 0x4 is in both masks, so a new view model refreshes the message and all six dots and
        // moves both LiveData observers to the new model's data.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        // Notifies observers of this binding's own property 8 before scheduling the rebind.
        notifyPropertyChanged(8);
        requestRebind();
    }

    public final boolean markViewModelChanged(int fieldId) {
        // Sets the PIN-input bit 0x2; any other fieldId leaves the flags alone and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Copying and clearing under the lock means a change that arrives while views are being
        // written sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PinViewModel pinViewModel = this.viewModel;
        String pin = null;
        Drawable drawablePin1 = null;
        int messageVisibility;
        Drawable drawablePin2;
        Drawable drawablePin3;
        Drawable drawablePin4;
        Drawable drawablePin5;
        Drawable drawablePin6;
        int deleteVisibility;
        // Any of the four low bits means some view needs work; with none set, nothing below
        // reaches a view.
        if ((0xfL & dirty) != 0L) {
            // 0xd picks bits 0x1, 0x4 and 0x8: the dialog state changed, the view model changed,
            // or a full rebind was requested.
            long dialogStateDirty = dirty & 0xdL;
            if (dialogStateDirty != 0L) {
                androidx.lifecycle.MutableLiveData dialogState;
                if (pinViewModel != null) {
                    dialogState = pinViewModel.getDialogState();
                } else {
                    dialogState = null;
                }
                // Moves the slot 0 observer onto the current LiveData, or drops it when there is
                // none, so later changes come back through onFieldChange.
                updateLiveDataRegistration(0, dialogState);
                // safeUnbox turns a null view model, null LiveData or null value into false, which
                // hides the message.
                boolean show = ViewDataBinding.safeUnbox(dialogState != null ? (Boolean) dialogState.getValue() : null);
                if (dialogStateDirty != 0L) {
                    // Records which branch the dialog test took in the local copy only; what is
                    // written below depends on the low masked bits.
                    dirty |= show ? 512L : 256L;
                }
                // Visibility 4 is INVISIBLE and 0 is VISIBLE, so the message keeps its space in
                // the layout while hidden.
                if (!show) {
                    messageVisibility = 4;
                } else {
                    messageVisibility = 0;
                }
            } else {
                // Only satisfies definite assignment: textMessage is written under the same 0xd
                // mask, so this value never reaches it.
                messageVisibility = 0;
            }
            // 0xe picks bits 0x2, 0x4 and 0x8: the PIN text changed, the view model changed, or a
            // full rebind was requested.
            long pinInputDirty = dirty & 0xeL;
            if (pinInputDirty != 0L) {
                androidx.lifecycle.MutableLiveData pinInputView;
                if (pinViewModel != null) {
                    pinInputView = pinViewModel.getPinInputView();
                } else {
                    pinInputView = null;
                }
                // Moves the slot 1 observer onto the current PIN LiveData so each keystroke comes
                // back through onFieldChange.
                updateLiveDataRegistration(1, pinInputView);
                if (pinInputView != null) {
                    pin = (String) pinInputView.getValue();
                }
                int length;
                // A null PIN counts as length 0, so all dots show empty and the delete key hides.
                if (pin != null) {
                    length = pin.length();
                } else {
                    length = 0;
                }
                // Dot k is filled when the length exceeds k minus 1. Example: "1234" has length 4,
                // so dots 1 to 4 get the filled shape and dots 5 and 6 the empty one; any length
                // above 6 fills all six.
                boolean greaterThan3 = length > 3;
                boolean greaterThan0 = length > 0;
                boolean greaterThan4 = length > 4;
                boolean greaterThan5 = length > 5;
                boolean greaterThan1 = length > 1;
                boolean greaterThan2 = length > 2;
                if (pinInputDirty != 0L) {
                    dirty |= greaterThan3 ? 32768L : 16384L;
                }
                if ((dirty & 0xeL) != 0L) {
                    if (greaterThan0) {
                        dirty = dirty | 0x20000L | 524288L;
                    } else {
                        dirty = dirty | 0x10000L | 262144L;
                    }
                }
                if ((dirty & 0xeL) != 0L) {
                    dirty |= greaterThan4 ? 8192L : 4096L;
                }
                if ((dirty & 0xeL) != 0L) {
                    dirty |= greaterThan5 ? 128L : 64L;
                }
                if ((dirty & 0xeL) != 0L) {
                    dirty |= greaterThan1 ? 2048L : 1024L;
                }
                if ((dirty & 0xeL) != 0L) {
                    dirty |= greaterThan2 ? 32L : 16L;
                }
                // Each dot picks between shape_pin_code_key_already and
                // shape_pin_code_key_not_yet, loaded through its own view's context.
                drawablePin4 = greaterThan3
                        ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imagePin4.getContext(), R.drawable.shape_pin_code_key_already)
                        : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imagePin4.getContext(), R.drawable.shape_pin_code_key_not_yet);
                // The delete key is VISIBLE (0) once at least one digit is entered and INVISIBLE
                // (4) while the PIN is empty.
                deleteVisibility = greaterThan0 ? 0 : 4;
                Context context1 = this.imagePin1.getContext();
                drawablePin1 = greaterThan0
                        ? androidx.appcompat.content.res.AppCompatResources.getDrawable(context1, R.drawable.shape_pin_code_key_already)
                        : androidx.appcompat.content.res.AppCompatResources.getDrawable(context1, R.drawable.shape_pin_code_key_not_yet);
                Context context5 = this.imagePin5.getContext();
                drawablePin5 = greaterThan4
                        ? androidx.appcompat.content.res.AppCompatResources.getDrawable(context5, R.drawable.shape_pin_code_key_already)
                        : androidx.appcompat.content.res.AppCompatResources.getDrawable(context5, R.drawable.shape_pin_code_key_not_yet);
                Context context6 = this.imagePin6.getContext();
                drawablePin6 = greaterThan5
                        ? androidx.appcompat.content.res.AppCompatResources.getDrawable(context6, R.drawable.shape_pin_code_key_already)
                        : androidx.appcompat.content.res.AppCompatResources.getDrawable(context6, R.drawable.shape_pin_code_key_not_yet);
                Context context2 = this.imagePin2.getContext();
                drawablePin2 = greaterThan1
                        ? androidx.appcompat.content.res.AppCompatResources.getDrawable(context2, R.drawable.shape_pin_code_key_already)
                        : androidx.appcompat.content.res.AppCompatResources.getDrawable(context2, R.drawable.shape_pin_code_key_not_yet);
                drawablePin3 = greaterThan2
                        ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imagePin3.getContext(), R.drawable.shape_pin_code_key_already)
                        : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imagePin3.getContext(), R.drawable.shape_pin_code_key_not_yet);
            } else {
                // Only satisfies definite assignment: the dots and delete key are written under
                // the same 0xe mask, so these values never reach a view.
                drawablePin2 = null;
                drawablePin3 = null;
                drawablePin4 = null;
                drawablePin5 = null;
                drawablePin6 = null;
                deleteVisibility = 0;
            }
        } else {
            // No bit is set on this path, so none of these defaults is written.
            drawablePin2 = null;
            drawablePin3 = null;
            drawablePin4 = null;
            drawablePin5 = null;
            drawablePin6 = null;
            messageVisibility = 0;
            deleteVisibility = 0;
        }
        // Listeners are set only on a full rebind, since the dispatchers are final fields fixed in
        // the constructor and never change.
        if ((8L & dirty) != 0L) {
            this.imageDelete.setOnClickListener(this.keyCallback11);
            this.textKey8.setOnClickListener(this.keyCallback8);
            this.textKey5.setOnClickListener(this.keyCallback5);
            this.textKey4.setOnClickListener(this.keyCallback4);
            this.textKey9.setOnClickListener(this.keyCallback9);
            this.textKey1.setOnClickListener(this.keyCallback1);
            this.textKey7.setOnClickListener(this.keyCallback7);
            this.textKey6.setOnClickListener(this.keyCallback6);
            this.textKey3.setOnClickListener(this.keyCallback3);
            this.textKey2.setOnClickListener(this.keyCallback2);
            this.textKey0.setOnClickListener(this.keyCallback10);
        }
        // Writes the delete visibility and all six dots together whenever the PIN-input, view
        // model or full-rebind bit is set.
        if ((dirty & 0xeL) != 0L) {
            this.imageDelete.setVisibility(deleteVisibility);
            this.imagePin1.setImageDrawable(drawablePin1);
            this.imagePin2.setImageDrawable(drawablePin2);
            this.imagePin3.setImageDrawable(drawablePin3);
            this.imagePin4.setImageDrawable(drawablePin4);
            this.imagePin5.setImageDrawable(drawablePin5);
            this.imagePin6.setImageDrawable(drawablePin6);
        }
        // Writes the message visibility whenever the dialog-state, view model or full-rebind bit
        // is set.
        if ((dirty & 0xdL) != 0L) {
            this.textMessage.setVisibility(messageVisibility);
        }
    }
}
