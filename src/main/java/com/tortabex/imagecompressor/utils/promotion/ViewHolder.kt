/*
 * Holds one row whose whole view is an ImageView and fills it by handing a URL to Glide.
 */
package com.tortabex.imagecompressor.utils.promotion

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

class ViewHolder(private val imageView: ImageView) : RecyclerView.ViewHolder(imageView) {

    fun loadImage(url: String) {
        Glide.with(imageView.context).load(url).into(imageView)
    }
}
