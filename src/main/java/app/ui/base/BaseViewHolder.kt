/*
 * Its bind receives a possibly null item from the adapter.
 */
package app.ui.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(itemView: View): RecyclerView.ViewHolder(itemView) {
  abstract fun bind(item: T?)
}
