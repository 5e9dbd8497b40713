/*
 * Holds one map point for the cluster manager: its position, title, snippet, the view drawn as its
 * icon, and a dataType that the renderer switches on. Items don't override equals or hashCode, so
 * maps keyed by items compare by instance.
 */
package com.valtafen.android.fragments.maps.clusters

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

class WxClusterItem(private val clusterView: WxClusterView, position: LatLng, snippet: String, title: String, val dataType: String): ClusterItem{
    private val mPosition: LatLng
    private val mTitle: String
    private val mSnippet: String
    init {
        mPosition = position
        mTitle = title
        mSnippet = snippet
    }
    fun getClusterView(): WxClusterView {
        return clusterView
    }
    override fun getPosition(): LatLng {
        return mPosition
    }
    override fun getTitle(): String {
        return mTitle
    }
    override fun getSnippet(): String {
        return mSnippet
    }



}
