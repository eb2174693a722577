package ly.img.android.lannovo.ui.panels.item

import android.os.Parcel
import ly.img.android.lannovo.backend.decoder.ImageSource

/**
 * An entry of the tools' option and quick option lists: a [ListItem] whose [type] tells the tool
 * what the entry does (undo, redo, play, a text style, ...).
 */
abstract class CompositionItem : ListItem {

    constructor() : super()

    constructor(nameRes: Int, id: String?, imageSource: ImageSource?) : super(nameRes, id, imageSource)

    constructor(parcel: Parcel) : super(parcel)

    /** The number that tells the entry's job, as the option filters match it. */
    val typeId: Int get() = type
}
