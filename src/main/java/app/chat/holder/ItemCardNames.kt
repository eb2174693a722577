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

// The place message card built on the sticker pack row's views.

/** The place's name. */
val app.binding.ItemStickerPackBinding.textPoiName: TextView get() = subtitle

/** The date above the message. */
val app.binding.ItemStickerPackBinding.textTimestamp: AppCompatTextView get() = status

/** The time under the card. */
val app.binding.ItemStickerPackBinding.textTime: AppCompatTextView get() = price

/** The sender's avatar. */
val app.binding.ItemStickerPackBinding.imageAvatar: androidx.appcompat.widget.AppCompatImageView get() = buy
