package app.cluster

import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem

/** The item that stands for the whole cluster on the map: its first one. */
fun <T : ClusterItem> Cluster<T>.appoint(): T = items.first()
