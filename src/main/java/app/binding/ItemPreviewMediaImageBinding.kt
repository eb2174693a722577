package app.binding

/** item_preview_media_image: a LinearLayout holding one ImageView (type 1 of FragmentHostBinding). */
typealias ItemPreviewMediaImageBinding = FragmentHostBinding
