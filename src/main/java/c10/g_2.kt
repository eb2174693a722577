package c10

import ly.img.android.lannovo.backend.model.config.TextStickerConfig

/** The text layer's name for the text config it draws. */
typealias g_2 = TextStickerConfig
