/*
 * Binds each AppInfo in the list to a promotion card whose width is set from the screen width
 * rather than the layout file.
 */
package com.tortabex.imagecompressor.utils.promotion

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.tortabex.imagecompressor.R

class AppAdapter(val list: List<AppInfo>) : RecyclerView.Adapter<AppViewHolder>() {
    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        holder.loadData(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.promotion_app_detail, parent, false)
        val lp = view.getLayoutParams()
        // Cards take four fifths of the screen width; multiplying before dividing keeps integer
        // precision, e.g. 1080 px gives 1080*4/5 = 864 px.
        lp.width = ScreenUtils.getScreenWidth() * 4 / 5
        view.setLayoutParams(lp)
        return AppViewHolder(view)
    }

}
