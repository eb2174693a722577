package poi.info.support

import app.binding.ActivityPoiInfoBinding

/** The place's detail section: the app bar's title turns to the place's name once it scrolls past it. */
internal val ActivityPoiInfoBinding.contentView get() = layoutPoiDetail

/** The nearby posts dialog's toolbar (its binding's fourth view). */
internal val app.binding.PostPhotoPreviewBinding.toolbar get() = imagePhoto
