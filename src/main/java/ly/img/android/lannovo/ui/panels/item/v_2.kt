package ly.img.android.lannovo.ui.panels.item

/** The shrunk name under which the text design panel names its design entries. */
typealias v_2 = DesignItem
