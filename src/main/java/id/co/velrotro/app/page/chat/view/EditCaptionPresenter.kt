package id.co.velrotro.app.page.chat.view

/** The photo-or-video chooser that the edit-caption screen shows when no multi-pick app exists. */
typealias EditCaptionPresenter = GalleryChooserDialog
