package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppUtils
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.ui.fragment.leftmenu.IncomingCallscreenFragment.AnswerStyleData

/**
 * The answering styles to choose from; the chosen one is checked, and a tap on a row reports it.
 */
class AnswerStyleAdapter(
    var items: List<AnswerStyleData>,
    private val context: Context,
    private val onStyleClick: (AnswerStyleData) -> Unit,
) : RecyclerView.Adapter<AnswerStyleAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val selected: RadioButton = view.findViewById(R.id.styleSelected)!!
        val name: TextView = view.findViewById(R.id.styleName)!!
        val info: TextView = view.findViewById(R.id.styleInfo)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_answer_style, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.info.text = item.info
        AppUtils.setVisible(holder.info, item.info.isNotEmpty())
        holder.selected.isChecked = item.isEnabled
        holder.itemView.setOnClickListener {
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) onStyleClick(items[current])
        }
    }

    override fun getItemCount(): Int = items.size
}
