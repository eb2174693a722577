package app.poi

import androidx.lifecycle.i
import android.content.Context
import app.action.setHiddenOrInvisible
import app.action.show
import app.binding.ItemPoiMarkerBinding
import app.binding.ItemPoiMarkerSelectedBinding
import app.cluster.appoint
import app.resource.ResourceHelper
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.poi.map.PoiMapActivity

/**
 * Draws POI markers and clusters from one shared pair of marker views. The selected layout is used
 * when the item's needsRefresh is set.
 */
class PoiMapRenderer(
    activity: PoiMapActivity,
    map: zb.a_2,
    val poiMapClusterManager: kh.c_2<PoiMarker>
) : mh.b_2<PoiMarker>(activity, map, poiMapClusterManager) {

    init {
        j = 2
    }

    // 本地缓存
    val unselectedBinding: ItemPoiMarkerBinding by lazy(PoiMarkerViewFactory(this))
    val selectedBinding: ItemPoiMarkerSelectedBinding by lazy(SelectedPoiMarkerViewFactory(this))
    val defaultIcon: rh.b_2 by lazy(DefaultMarkerIconFactory(this))
    val selectedIcon: rh.b_2 by lazy(SelectedMarkerIconFactory(this))

    val context: Context = activity

    /**
     * 唯一点
     */
    override fun l(clusterItem: PoiMarker, markerOptions: bc.d_2) {
        val (marker, fraction) = buildMarkerIcon(clusterItem, null)
        markerOptions.d = rd.d_2.j(marker.a())
        markerOptions.i(clusterItem.position)
        markerOptions.s = 0.5f
        markerOptions.C = fraction
        val logger = g50.a_2.a
        logger.l("PoiMapRenderer")
        logger.a("onBeforeClusterItemRendered")
    }

    /**
     * 聚类
     */
    override fun m(cluster: kh.a_2<PoiMarker>, markerOptions: bc.d_2) {
        val poi: PoiMarker = cluster.appoint()
        // The count leaves out the item drawn on the marker, so a cluster of 5 reads as 4 more
        // locations.
        val (marker, fraction) = buildMarkerIcon(poi, cluster.size - 1)
        markerOptions.d = rd.d_2.j(marker.a())
        markerOptions.i(cluster.appoint().position)
        markerOptions.s = 0.5f
        markerOptions.C = fraction
        val logger = g50.a_2.a
        logger.l("PoiMapRenderer")
        logger.a("onBeforeClusterRendered:" + cluster.a())
    }

    /**
     * 更新Marker唯一点
     */
    override fun n(clusterItem: PoiMarker, markerUpdate: bc.c_2) {
        val (marker, fraction) = buildMarkerIcon(clusterItem, null)
        markerUpdate.b(rd.d_2.j(marker.a()))
        markerUpdate.a(fraction)

        val logger = g50.a_2.a
        logger.l("PoiMapRenderer")
        logger.a("onClusterItemUpdated")
    }

    /**
     * 更新Marker聚类
     */
    override fun o(cluster: kh.a_2<PoiMarker>, markerUpdate: bc.c_2) {
        val poi: PoiMarker = cluster.appoint()
        val (marker, fraction) = buildMarkerIcon(poi, cluster.size - 1)
        markerUpdate.b(rd.d_2.j(marker.a()))
        markerUpdate.a(fraction)
        val logger = g50.a_2.a
        logger.l("PoiMapRenderer")
        logger.a("onClusterUpdated:" + cluster.appoint())
    }

    /**
     * Returns the icon plus an inner view's height as a fraction of the whole view, e.g. 30 px of
     * 120 px gives 0.25. A null clusterSize means a single item, which hides the count.
     */
    fun buildMarkerIcon(poi: PoiMarker, clusterSize: Int?): Pair<rh.b_2, Float> {
        return if (poi.needsRefresh) {
            // 绘制选中的 marker
            selectedBinding.markerImage.setImageURI(poi.iconUri)
            selectedBinding.title.text = poi.title
            if (clusterSize != null) {
                selectedBinding.textGroup.text =
                    ResourceHelper.getString(R.string.String_MoreLocations).format(clusterSize)
                selectedBinding.textGroup.show()
            } else {
                // Needed because the shared view may still show an earlier cluster's count.
                selectedBinding.textGroup.setHiddenOrInvisible(false)
            }
            // The selected layout measures its container, while the unselected one measures only
            // the image.
            selectedIcon to selectedBinding.container.height / selectedBinding.root.height.toFloat()
        } else {
            // 绘制未选中的 marker
            unselectedBinding.markerImage.setImageURI(poi.iconUri)
            unselectedBinding.title.text = poi.title
            if (clusterSize != null) {
                unselectedBinding.textGroup.text =
                    ResourceHelper.getString(R.string.String_MoreLocations).format(clusterSize)
                unselectedBinding.textGroup.show()
            } else {
                unselectedBinding.textGroup.setHiddenOrInvisible(false)
            }
            defaultIcon to unselectedBinding.markerImage.height / unselectedBinding.root.height.toFloat()
        }
    }

}
