/*
 * Inflates layoutResId for every view type and binds each position's item through the holder's
 * bind.
 */
package app.ui.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<T>(var items: MutableList<T>, var layoutResId: Int) : RecyclerView.Adapter<BaseViewHolder<T>>() {

  /**
   * Returns null for positions outside 0 until size, such as -1 or size, instead of throwing.
   */
  fun getItem(position: Int): T? {
    return if (position in 0 until this.items.size) {
      this.items[position]
    } else null
  }

  abstract fun createViewHolder(view: View, viewType: Int): BaseViewHolder<T>

  override fun getItemCount(): Int {
    return this.items.size
  }

  override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
    holder.bind(this.getItem(position))
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
    return this.createViewHolder(LayoutInflater.from(parent.context).inflate(this.layoutResId, parent, false), viewType)
  }

  /**
   * Refills the existing items list in place rather than replacing the reference, then signals a
   * full refresh.
   */
  open fun setItems(data: Collection<T>) {
    this.items.clear()

    this.items.addAll(data)

    this.notifyDataSetChanged()
  }
}
