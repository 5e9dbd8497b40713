/*
 * Draws cluster-manager markers from bitmaps of WxClusterView. A lone item shows its own view; a
 * cluster shows a storm-count badge for storm cells, or the plot view of one member for
 * temperature, rainfall and snowfall. shouldRenderAsCluster decides grouping from the first item's
 * dataType, with a higher threshold for storm cells. The pixel sizes are worked out once, from
 * display density, when the renderer is built.
 */
package com.valtafen.android.fragments.maps.clusters

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.valtafen.android.supportutils.GraphicsSupportUtils
import com.valtafen.android.supportutils.LogSupporter

class WxClusterRenderer(context: Context?, map: GoogleMap?, clusterManager: ClusterManager<WxClusterItem>?) : DefaultClusterRenderer<WxClusterItem>(context, map, clusterManager) {


    /**
     * Shared renderer state. Each rendered item or cluster overwrites it; shouldRenderAsCluster
     * reads the cluster's own type instead.
     */
    var dataType: String = "warning-storms"

    /**
     * The context must not be null, or this assertion throws while the renderer is being built.
     */
    val resources: Resources = context?.resources!!
    /**
     * 45 dp in pixels for the current density, for example 90 px at density 2.0; lone items and
     * plot clusters use this size.
     */
    val size = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 45f,
            resources.displayMetrics)

    /**
     * 80 dp, used only for the storm-count badge.
     */
    val largeSize = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 80f,
        resources.displayMetrics)

    val lcontext = context

    /**
     * The bitmap comes from the item's own view; anchor 0.25, 0.25 sets the point a quarter of the
     * way across and down the icon.
     */
    override fun onBeforeClusterItemRendered(item: WxClusterItem, markerOptions: MarkerOptions) {
      // Draw non clustered item

        LogSupporter.wLog("Draw non clustered storm")
        val clusterView = item.getClusterView()
        dataType = item.dataType
        val bitmap = GraphicsSupportUtils.getBitmapFromView(clusterView, size)

        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap)).title(item.title).snippet(item.snippet).anchor(0.25F, 0.25F)
    }

    /**
     * Draws the icon of a member whose position is the very object the cluster reports as its
     * position; if no member matches, markerOptions stays unchanged.
     */
    override fun onBeforeClusterRendered(cluster: Cluster<WxClusterItem>, markerOptions: MarkerOptions) {
        val items = cluster.items
        // The first item's type stands for the whole cluster.
        dataType = items.first().dataType

        LogSupporter.wLog("Draw non clustered storm (outside)" + dataType)
        if (dataType == "warning-storms") {
            for (i in cluster.items) {
                if (i.position === cluster.position) {
                    LogSupporter.wLog("Draw clustered storm")
                    // The badge shows the member count followed by " Storms", for example "5
                    // Storms".
                    val clusterView =  WxClusterView(lcontext, "warning-storms-cluster", cluster.items.size.toString() , " Storms")
                    val bitmap = GraphicsSupportUtils.getBitmapFromView(clusterView, largeSize)

                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap)).title("title").snippet("snippet").anchor(0.25F, 0.25F)
                    break
                }
                else {
                    LogSupporter.wLog("Didnt find cluster???")
                }
            }
        }
        else if (dataType == "rainfall") {
            // Rainfall, temperature and snowfall clusters reuse one member's view, title and
            // snippet, so the group looks like a single plot.
            for (i in cluster.items) {
                if (i.position === cluster.position) {
                    val clusterView = i.getClusterView()
                    val title = i.title
                    val snippet = i.snippet
                    val bitmap = GraphicsSupportUtils.getBitmapFromView(clusterView, size)
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap)).title(title).snippet(snippet).anchor(0.25F, 0.25F)
                    break
                }
            }
        }
        else if (dataType == "temperature") {
            for (i in cluster.items) {
                if (i.position === cluster.position) {
                    val clusterView = i.getClusterView()
                    val title = i.title
                    val snippet = i.snippet
                    val bitmap = GraphicsSupportUtils.getBitmapFromView(clusterView, size)
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap)).title(title).snippet(snippet).anchor(0.25F, 0.25F)
                    break
                }
            }
        }
        else if (dataType == "snowfall") {
            for (i in cluster.items) {
                if (i.position === cluster.position) {
                    val clusterView = i.getClusterView()
                    val title = i.title
                    val snippet = i.snippet
                    val bitmap = GraphicsSupportUtils.getBitmapFromView(clusterView, size)
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap)).title(title).snippet(snippet).anchor(0.25F, 0.25F)
                    break
                }
            }
        }
        else {
            LogSupporter.wLog("Missing data type??" + dataType )
        }


    }

    /**
     * Storm cells group only at four or more items, so three nearby cells stay as three markers;
     * every other type groups from two.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<WxClusterItem>): Boolean {
        var satisfied = false
        val dataType = cluster.items.first().dataType
        if (dataType == "warning-storms-cluster" || dataType == "warning-storms" ) {
            if (cluster.size > 3) satisfied = true
        } else {
            if (cluster.size > 1) satisfied = true
        }

        return satisfied
    }


}
