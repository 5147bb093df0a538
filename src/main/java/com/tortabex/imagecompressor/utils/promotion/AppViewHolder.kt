/*
 * Fills one promotion card with an app's name, text and icon, plus a nested horizontal list of its
 * images.
 */
package com.tortabex.imagecompressor.utils.promotion

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rx.ViewIds
import com.bumptech.glide.Glide

class AppViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun loadData(appInfo: AppInfo) {
        itemView.findViewById<TextView>(ViewIds.tvTitle).text = appInfo.name
        itemView.findViewById<TextView>(ViewIds.tvMessage).text = appInfo.text
        // Glide loads the icon string asynchronously and puts the result into the card's icon
        // view.
        Glide.with(itemView.context).load(appInfo.icon).into(itemView.findViewById<ImageView>(ViewIds.ivIcon))
        // The nested list gets a fresh layout manager and ImageAdapter on every bind, so a
        // recycled card shows only the current app's images.
        itemView.findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        itemView.findViewById<RecyclerView>(ViewIds.recyclerView).adapter = ImageAdapter(appInfo.image)
        itemView.findViewById<RecyclerView>(ViewIds.recyclerView).setHasFixedSize(true)
    }
}
