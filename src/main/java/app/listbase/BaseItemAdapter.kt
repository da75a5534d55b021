package app.listbase

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File

/** A list of one-line rows: a file's name, or the item's text; a tap goes to listener with the item as the view's tag. */
open class BaseItemAdapter(val items: List<*>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: View.OnClickListener? = null

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = TextView(parent.context)
        row.setPadding(24, 24, 24, 24)
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val row = holder.itemView as TextView
        row.text = if (item is File) item.name else item.toString()
        row.tag = item
        row.setOnClickListener(listener)
    }

    fun refresh() = notifyDataSetChanged()
}
