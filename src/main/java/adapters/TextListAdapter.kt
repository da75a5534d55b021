package adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A list of one-line rows; tapping a row runs [onClick] for its item. */
open class TextListAdapter<T>(val items: List<T>, val label: (T) -> String, val onClick: (T) -> Unit) :
    RecyclerView.Adapter<TextListAdapter.Holder>() {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply { setPadding(24, 24, 24, 24) })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = label(items[position])
        holder.text.setOnClickListener { onClick(items[position]) }
    }

    override fun getItemCount() = items.size
}
