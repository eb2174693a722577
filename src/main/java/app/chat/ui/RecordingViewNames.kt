package app.chat.ui

import id.co.velrotro.app.page.chat.view.RecordingView
import viewbinding.ViewRecordingBinding

// The hold-to-record overlay's views under the names the record button's touch handler uses.

/** The mic icon, which turns into the send icon once a drag sends the recording. */
internal val ViewRecordingBinding.icon get() = imageMic

/** The slide-to-cancel text. */
internal val ViewRecordingBinding.title get() = textRecordCancel

/** The mic's round background, which slides with the icon and the text. */
internal val ViewRecordingBinding.badge get() = imageMicBackground

/** The lock icon above the mic. */
internal val ViewRecordingBinding.image get() = imageLock

/** The overlay's listener of start, send and cancel. */
internal val RecordingView.listener: RecordingView.RecordingListener? get() = callback
