/*
 * Draws points of interest on a Google map with the clustering library, turning each single place
 * and each cluster into a bitmap icon made from inflated marker layouts. Every render and update
 * callback goes through buildMarkerIcon. It fills the selected or unselected layout according to
 * the place's needsRefresh flag and returns the matching icon generator with a vertical anchor
 * fraction. A cluster is drawn with the data of one place taken from it and a count of the rest.
 * The layouts and generators are created once and reused, so each call overwrites what the
 * previous one drew.
 */
package app.poi

import androidx.lifecycle.i
import android.content.Context
import app.action.setHiddenOrInvisible
import app.action.show
import app.binding.ItemPoiMarkerBinding
import app.binding.ItemPoiMarkerSelectedBinding
import app.cluster.appoint
import os.OsEmptyState as ResourceHelper
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.poi.map.PoiMapActivity

class PoiMapRenderer(
    activity: PoiMapActivity,
    map: GoogleMap,
    val poiMapClusterManager: ClusterManager<PoiMarker>
) : DefaultClusterRenderer<PoiMarker>(activity, map, poiMapClusterManager) {

    init {
        // A lone place stays a single marker, while two or more nearby places may already be
        // merged into one cluster marker.
        minClusterSize = 2
    }

    // 本地缓存
    val unselectedBinding: ItemPoiMarkerBinding by lazy(PoiMarkerViewFactory(this))
    val selectedBinding: ItemPoiMarkerSelectedBinding by lazy(SelectedPoiMarkerViewFactory(this))
    val defaultIcon: IconGenerator by lazy(DefaultMarkerIconFactory(this))
    val selectedIcon: IconGenerator by lazy(SelectedMarkerIconFactory(this))

    /**
     * The activity is kept only as a Context.
     */
    val context: Context = activity

    /**
     * 唯一点
     */
    override fun onBeforeClusterItemRendered(clusterItem: PoiMarker, markerOptions: MarkerOptions) {
        // A single place has no count, so the null size hides the extra-locations label.
        val (marker, fraction) = buildMarkerIcon(clusterItem, null)
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(marker.makeIcon()))
        markerOptions.position(clusterItem.position)
        // The anchor is centred horizontally, and vertically it sits at the fraction of icon
        // height from the top that buildMarkerIcon returned.
        markerOptions.anchor(0.5f, fraction)
        val logger = g50.a_2.a
        logger.l("PoiMapRenderer")
        logger.a("onBeforeClusterItemRendered")
    }

    /**
     * 聚类
     */
    override fun onBeforeClusterRendered(cluster: Cluster<PoiMarker>, markerOptions: MarkerOptions) {
        // A cluster takes the look of the place chosen by appoint; size - 1 counts the others, so
        // a cluster of 5 shows 4.
        val poi: PoiMarker = cluster.appoint()
        val (marker, fraction) = buildMarkerIcon(poi, cluster.size - 1)
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(marker.makeIcon()))
        markerOptions.position(cluster.appoint().position)
        markerOptions.anchor(0.5f, fraction)
        val logger = g50.a_2.a
        logger.l("PoiMapRenderer")
        logger.a("onBeforeClusterRendered:" + cluster.items)
    }

    /**
     * 更新Marker唯一点
     */
    override fun onClusterItemUpdated(clusterItem: PoiMarker, markerUpdate: Marker) {
        // Updates refresh only the icon and anchor, not the position, so a flag change redraws the
        // marker where it stands.
        val (marker, fraction) = buildMarkerIcon(clusterItem, null)
        markerUpdate.setIcon(BitmapDescriptorFactory.fromBitmap(marker.makeIcon()))
        markerUpdate.setAnchor(0.5f, fraction)

        val logger = g50.a_2.a
        logger.l("PoiMapRenderer")
        logger.a("onClusterItemUpdated")
    }

    /**
     * 更新Marker聚类
     */
    override fun onClusterUpdated(cluster: Cluster<PoiMarker>, markerUpdate: Marker) {
        // Follows the same steps as the cluster render: the place is chosen by appoint and the
        // other places are counted.
        val poi: PoiMarker = cluster.appoint()
        val (marker, fraction) = buildMarkerIcon(poi, cluster.size - 1)
        markerUpdate.setIcon(BitmapDescriptorFactory.fromBitmap(marker.makeIcon()))
        markerUpdate.setAnchor(0.5f, fraction)
        val logger = g50.a_2.a
        logger.l("PoiMapRenderer")
        logger.a("onClusterUpdated:" + cluster.appoint())
    }

    /**
     * Fills the layout chosen by needsRefresh with the place's icon Uri and title, then shows the
     * formatted count when clusterSize is non-null and hides the label when it is null. Callers
     * turn the returned generator into a bitmap at once, before the shared layout is filled again.
     */
    fun buildMarkerIcon(poi: PoiMarker, clusterSize: Int?): Pair<IconGenerator, Float> {
        return if (poi.needsRefresh) {
            // 绘制选中的 marker
            selectedBinding.markerImage.setImageURI(poi.iconUri)
            selectedBinding.title.text = poi.title
            if (clusterSize != null) {
                // String_MoreLocations is used as a format pattern that takes the number of other
                // places.
                selectedBinding.textGroup.text =
                    ResourceHelper.getString(R.string.String_MoreLocations).format(clusterSize)
                selectedBinding.textGroup.show()
            } else {
                selectedBinding.textGroup.setHiddenOrInvisible(false)
            }
            // For a selected place the anchor is the container's height over the root's height, so
            // 48 over 64 gives 0.75.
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
            // For an unselected place the marker image's height is used instead, so 40 over 60
            // gives about 0.67.
            defaultIcon to unselectedBinding.markerImage.height / unselectedBinding.root.height.toFloat()
        }
    }


    /** The cluster manager this renderer draws for, as the map screen names it. */
    val clusterManager: ClusterManager<PoiMarker> get() = poiMapClusterManager

    /** The markers drawn so far, looked up by place. */
    val markerStore: MarkerStore get() = MarkerStore(this)

    /**
     * A stateless wrapper around the renderer's getMarker; reading markerStore creates a new one
     * each time.
     */
    class MarkerStore(private val renderer: PoiMapRenderer) {
        // Returns the same store, so store.markers[poi] and store[poi] do the same lookup.
        val markers: MarkerStore get() = this

        /** The marker drawn for [poi], or null while it is inside a cluster or not drawn. */
        operator fun get(poi: PoiMarker): Marker? = renderer.getMarker(poi)
    }

    /** The map shows [markers] instead of the places it had, clustered again. */
    fun setMarkers(markers: List<PoiMarker>) {
        // The steps run in order: clear, then add, then cluster. The final cluster() makes the
        // manager cluster and render the new set.
        poiMapClusterManager.clearItems()
        poiMapClusterManager.addItems(markers)
        poiMapClusterManager.cluster()
    }
}
