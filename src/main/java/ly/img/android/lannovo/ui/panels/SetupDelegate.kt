package ly.img.android.lannovo.ui.panels

import ly.img.android.lannovo.backend.layer.base.GlLayerBase

/** A GL object made on its first use on the GL thread and kept after. */
typealias SetupDelegate<T> = GlLayerBase.SetupInit<T>
