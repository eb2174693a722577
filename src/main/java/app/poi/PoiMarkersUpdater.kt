/*
 * Brings the map's clustering in line with a new list of markers. Nothing happens without a
 * mapController or a selectionRelay. An empty algorithm simply takes the whole list. Otherwise old
 * and new items are compared by equality: items absent from the new list are removed and new ones
 * added. In every handled case the markers are then reclustered and the view model's
 * poiUpdateRelay refreshed.
 */
package app.poi

import id.co.velrotro.app.page.main.lifestyle.poi.map.PoiMapActivity

class PoiMarkersUpdater(private val activity: PoiMapActivity) : (List<PoiMarker>) -> Unit {
    override fun invoke(listPoi: List<PoiMarker>) {
        with(activity) {
            if (mapController != null) {
                val clusterer = selectionRelay ?: return
                val clusteringAlgorithm = clusterer.algorithm
                if (clusteringAlgorithm.items.isEmpty()) {
                    clusteringAlgorithm.lock()
                    try {
                        clusteringAlgorithm.addItems(listPoi)
                    } finally {
                        clusteringAlgorithm.unlock()
                    }
                } else {
                    // Refresh the current markers, then sync the algorithm's items with the new list
                    val oldPoiList = clusteringAlgorithm.items.onEach { it.refresh() }
                    // Items present in both lists are taken off the clusterer and then added back
                    // along with the new ones, so they are re-inserted rather than left in place.
                    val poiToRemove = oldPoiList.intersect(listPoi).toList()
                    val poiToDetach = clusteringAlgorithm.items.minus(listPoi)
                    val poiToAttach = listPoi.minus(clusteringAlgorithm.items)

                    poiToRemove.forEach { clusterer.removeItem(it) }
                    clusteringAlgorithm.lock()
                    try {
                        clusteringAlgorithm.removeItems(poiToDetach)
                    } finally {
                        clusteringAlgorithm.unlock()
                    }
                    clusteringAlgorithm.lock()
                    try {
                        clusteringAlgorithm.addItems(poiToAttach + poiToRemove)
                    } finally {
                        clusteringAlgorithm.unlock()
                    }
                }
                clusterer.cluster()
                mainViewModel.poiUpdateRelay.refresh()
            }
        }
    }
}
