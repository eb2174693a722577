/*
 * Bottom sheet offering three audio outputs, Bluetooth, earpiece and speaker, whose rows call the
 * three assignable callbacks. onCreateView builds the binding by hand from the layout.
 * onViewCreated hides the Bluetooth row when no Bluetooth SCO output is found and wires the
 * clicks, and show adds the fragment through a plain transaction. The callbacks default to no-op
 * objects, so the caller assigns them before the user taps, and no row dismisses the sheet by
 * itself.
 */
package app.call.ui

import android.app.Dialog
import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import app.action.setVisibleOrGone
import app.binding.ItemThreeImageBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import id.co.velrotro.app.R

class AudioOutputDialog : BottomSheetDialogFragment() {
    lateinit var binding: ItemThreeImageBinding
    /**
     * Resolved on first access through requireContext, so it is valid only while the fragment is
     * attached. onViewCreated is the first reader here.
     */
    val audioManager: Lazy<AudioManager> =
        lazy { requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager }
    /**
     * Called for the first row (Bluetooth). onSecondaryAction and onDismissAction are called for
     * the second and third rows.
     */
    var onPrimaryAction: () -> Unit = ConfirmCallback
    var onSecondaryAction: () -> Unit = CancelCallback
    var onDismissAction: () -> Unit = DismissCallback

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Show over the lock screen, wake the screen and keep it on.
        dialog.window?.addFlags(
            WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        )
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.layout_choose_audio_output, container, false)
        // missingId tracks the lookup in progress, so the exception names the first row id not
        // found. For example, it names the earpiece id when the Bluetooth row exists but the
        // earpiece row does not.
        var missingId = R.id.layoutBluetooth
        val layoutBluetooth = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layoutBluetooth)
        if (layoutBluetooth != null) {
            missingId = R.id.layoutEarpiece
            val layoutEarpiece = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layoutEarpiece)
            if (layoutEarpiece != null) {
                missingId = R.id.layoutSpeaker
                val layoutSpeaker = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layoutSpeaker)
                if (layoutSpeaker != null) {
                    val root = view as LinearLayout
                    // The layout root must be a LinearLayout, and any other root type throws
                    // ClassCastException here.
                    binding = ItemThreeImageBinding(root, layoutBluetooth, layoutEarpiece, layoutSpeaker, 2)
                    return root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On API 23 and up the check lists the current output devices for a Bluetooth SCO entry,
        // and older versions fall back to isBluetoothScoOn.
        val isBlueToothUsed = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioManager.value.run { getDevices(AudioManager.GET_DEVICES_OUTPUTS).any { it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO } }
        } else {
            audioManager.value.run { isBluetoothScoOn }
        }
        binding.run {
            // The Bluetooth row is shown only when that check is true and is gone otherwise.
            firstItem.setVisibleOrGone(isBlueToothUsed)
            firstItem.setOnClickListener {
                onPrimaryAction()
            }
            secondItem.setOnClickListener {
                onSecondaryAction()
            }
            thirdItem.setOnClickListener {
                onDismissAction()
            }
        }
    }

    /**
     * Replaces the standard show. The tag argument is ignored and the class simple name is used as
     * the tag instead. Container id 0 adds the fragment with no parent view, and commit applies
     * the transaction asynchronously.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.commit {
            add(0, this@AudioOutputDialog, AudioOutputDialog::class.java.simpleName)
        }
    }

    private object ConfirmCallback : () -> Unit {
        override fun invoke() {
        }
    }

    private object CancelCallback : () -> Unit {
        override fun invoke() {
        }
    }

    private object DismissCallback : () -> Unit {
        override fun invoke() {
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
