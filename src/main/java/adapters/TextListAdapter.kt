package adapters

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listbase.BaseItemAdapter

/** BaseItemAdapter's one-line rows, each showing [label] of its item; tapping a row runs [onClick] for its item. */
open class TextListAdapter<T>(items: List<T>, val label: (T) -> String, val onClick: (T) -> Unit) : BaseItemAdapter(items) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val item = items[position] as T
        (holder.itemView as TextView).text = label(item)
        holder.itemView.setOnClickListener { onClick(item) }
    }
}
