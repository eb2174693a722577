package ly.img.android.lannovo.ui.panels.item

/** The name under which the id lists (DataSourceIdItemList) name [PanelItem]. */
typealias AbstractIdItem = PanelItem
