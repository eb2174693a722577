package app.chat.holder

import androidx.appcompat.widget.AppCompatTextView
import android.widget.TextView
import app.binding.ItemCardBinding

// The location message card's views under the names its holder reads.

/** The place's name. */
val ItemCardBinding.textPoiName: TextView get() = title

/** The time under the card, with the message's status icon. */
val ItemCardBinding.textTime: AppCompatTextView get() = subtitle

/** The date above the message. */
val ItemCardBinding.textTimestamp: AppCompatTextView get() = description
