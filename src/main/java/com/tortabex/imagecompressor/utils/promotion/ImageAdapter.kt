/*
 * Adapter for an app's image strings; it creates a bare ImageView per item, and
 * ViewHolder.loadImage fills it.
 */
package com.tortabex.imagecompressor.utils.promotion

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

class ImageAdapter(val list: List<String>) : RecyclerView.Adapter<ViewHolder>() {
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.loadImage(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = ImageView(parent.context)
        // Height follows the parent list and width wraps the image; the 5 margins are raw pixels
        // on each side, not dp.
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        lp.leftMargin = 5
        lp.rightMargin = 5
        view.layoutParams = lp
        return ViewHolder(view)
    }

}
