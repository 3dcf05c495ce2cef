/*
 * Shows a searchable contact list in a RecyclerView whose source list2 mixes three kinds of
 * entries: String entries become an add row, ExtraCell entries become icon-and-title cells, and
 * Obretia entries become rows with name, number and avatar. getItemViewType picks the row kind
 * from the runtime class of each entry in filteredList. onCreateViewHolder inflates the matching
 * binding and wires its click callback, and onBindViewHolder fills the row. ContactFilter rebuilds
 * filteredList from list2 on each search and notifies the adapter, so every position the other
 * methods read refers to filteredList, not list2.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppHelper
import app.prefs.AppUtils.applyThemeTint
import app.ui.binding.AdRowBinding
import app.ui.binding.ExtraCellBinding
import app.ui.binding.RegisteredUserItemBinding
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.othermodel.ExtraCell
import biz.obretia.fenvelor.data.response.sync.Obretia
import biz.obretia.fenvelor.data.response.sync.avatar
import biz.obretia.fenvelor.data.response.sync.name
import biz.obretia.fenvelor.data.response.sync.number
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.util.Locale

/**
 * list2 is the unfiltered source that every filter pass reads. The three callbacks receive the
 * clicked entry, or nothing for the add row.
 */
class ContactListAdapter(
    var list2: List<Any>,
    val context: Context,
    @JvmField
    val onObretiaClick: (item: Obretia) -> Unit,
    @JvmField
    val onExtraCellClick: (item: ExtraCell) -> Unit,
    @JvmField
    val onAddClick: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * These view type keys only need to differ from each other, and getItemViewType and
     * onCreateViewHolder must use the same constants.
     */
    private companion object {
        private const val VIEW_TYPE_OBRETIA = 323005603
        private const val VIEW_TYPE_MYCTUNES = -409178879
        private const val VIEW_TYPE_EXTRA_CELL = 704936566
    }

    /**
     * Holds the last trimmed search text. performFiltering writes it and publishResults reads it
     * to build the no-result message.
     */
    @JvmField
    var query = ""

    /**
     * Starts as a copy of list2, so later filtering never changes list2. setFilteredList and
     * publishResults replace it as a whole rather than editing it in place.
     */
    @JvmField
    var filteredList: ArrayList<Any> = ArrayList(list2)

    /** Java callers (ListChangeObserver) replace the shown list through this. */
    fun setFilteredList(list: ArrayList<Any>) {
        // Keeps the given list by reference and calls no notify method, so the caller must notify
        // the adapter. The next filter pass rebuilds from list2 and discards this list.
        filteredList = list
    }

    override fun getItemCount(): Int = filteredList.size
    /**
     * The checks run in order String, ExtraCell, Obretia, and any other class also maps to the
     * Obretia type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (filteredList[position] is String) {
            VIEW_TYPE_MYCTUNES
        } else if (filteredList[position] is ExtraCell) {
            VIEW_TYPE_EXTRA_CELL
        } else if(filteredList[position] is Obretia){
            VIEW_TYPE_OBRETIA
        } else {
            VIEW_TYPE_OBRETIA
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The add row has no per-item data, so binding only reapplies the theme tint to its card.
        if (holder is ContactViewHolder) {
            (holder.binding.contentLayout as CardView).applyThemeTint()
        } else if (holder is ExtraCellViewHolder) {
            // Reads the entry by bindingAdapterPosition, the same lookup the click listeners use.
            val cell = filteredList[holder.bindingAdapterPosition] as ExtraCell
            val h = holder.binding
            (h.titleText as TextView).text = cell.title
            // Clearing the image when icon is null stops a recycled holder from keeping the icon
            // of the cell it showed before.
            if (cell.icon != null) {
                (h.view as ImageView).setImageResource(cell.icon!!)

            } else {
                (h.view as ImageView).setImageDrawable(null)
            }
        } else if (holder is ObretiaViewHolder) {
            val obretia = filteredList[holder.bindingAdapterPosition] as Obretia
            holder.binding.let { h ->
                (h.nameText as TextView).text = obretia.name
                (h.numberText as TextView).text = obretia.number

                // The letter avatar built from the name shows while Glide loads the avatar, and
                // the circle crop applies to the loaded image.
                Glide.with(context)
                    .load(obretia.avatar)
                    .apply(RequestOptions.circleCropTransform())
                    .placeholder(AppHelper.instance.createLetterAvatar(context, obretia.name))
                    .into(h.avatar as ImageView)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Listeners are attached once per holder here rather than in onBindViewHolder. They look
        // up the entry at click time, so they stay correct after rebinding or filtering.
        if (viewType == VIEW_TYPE_EXTRA_CELL) {
            val binding = ExtraCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val holder = ExtraCellViewHolder(binding)
            holder.itemView.setOnClickListener {
                // NO_POSITION means the holder is not tied to an adapter position, for example
                // during removal, so the click is ignored.
                if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onExtraCellClick(filteredList[holder.bindingAdapterPosition] as ExtraCell)
            }
            return holder
        } else if (viewType == VIEW_TYPE_OBRETIA) {
            val binding = RegisteredUserItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val holder = ObretiaViewHolder(binding)
            holder.binding.relativeRoot.setOnClickListener {
                if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onObretiaClick(filteredList[holder.bindingAdapterPosition] as Obretia)
            }
            return holder
        } else if (viewType == VIEW_TYPE_MYCTUNES) {
            // Inflates item_myctunes and binds it as AdRowBinding, so that layout must contain the
            // views AdRowBinding expects.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_myctunes,parent,false)
            val binding = AdRowBinding.bind(view)
            val holder = ContactViewHolder(binding)
            (holder.binding.textContainer as LinearLayout).setOnClickListener { onAddClick() }
            return holder
        } else {
            // Reached only for a view type not listed above, and this holder gets no click
            // listener.
            val binding = RegisteredUserItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ObretiaViewHolder(binding)
        }
    }


    class ObretiaViewHolder(val binding: RegisteredUserItemBinding) : RecyclerView.ViewHolder(binding.relativeRoot)
    class ContactViewHolder(val binding: AdRowBinding) : RecyclerView.ViewHolder(binding.root)
    class ExtraCellViewHolder(val binding: ExtraCellBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Returns a new filter object on each call. State between searches lives in the adapter's
     * query and filteredList fields.
     */
    override fun getFilter(): Filter {
        return ContactFilter()
    }

    inner class ContactFilter : Filter() {
        /**
         * Android's Filter runs this off the main thread, then passes the result to publishResults
         * on the main thread.
         */
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            // Trimming makes "  ann " search as "ann" and turns an all-blank query into an empty
            // one.
            val query = charSequence.toString().trim()
            this@ContactListAdapter.query = query
            // This local list shadows the adapter field, which only changes in publishResults.
            val filteredList = mutableListOf<Any>()

            // An empty or all-blank query restores every entry, including the add row and extra
            // cells. Any other query keeps only Obretia items.
            if (query.isEmpty()) {
                filteredList.addAll(list2)
            } else {
                // Match on name or number: the phone contact if present, else the registered contact
                val obretiaList = list2.filterIsInstance<Obretia>()
                for (item in obretiaList) {
                    // A Obretia with a contact is matched on its contact fields only, never on
                    // registeredcontacts. Matching is a case-insensitive substring test, so "ann"
                    // matches "Joanne".
                    if (item.contact != null) {
                        // Both sides are lowercased with the default locale. A null field fails
                        // the test without throwing, because null == true is false.
                        val nameContact = item.contact?.display_name?.lowercase(Locale.getDefault())
                        val numberContact = item.contact?.display_phone?.lowercase(Locale.getDefault())

                        if (nameContact?.contains(query.lowercase(Locale.getDefault())) == true ||
                            numberContact?.contains(query.lowercase(Locale.getDefault())) == true
                        ) {
                            filteredList.add(item)
                        }
                    } else {
                        // An item with neither contact nor registeredcontacts never matches a
                        // non-empty query.
                        val nameContact = item.registeredcontacts?.contact_name?.lowercase(Locale.getDefault())
                        val numberContact = item.registeredcontacts?.phone?.lowercase(Locale.getDefault())

                        if (nameContact?.contains(query.lowercase(Locale.getDefault())) == true ||
                            numberContact?.contains(query.lowercase(Locale.getDefault())) == true
                        ) {
                            filteredList.add(item)
                        }
                    }
                }
            }
            // values holds the MutableList, which publishResults casts back to ArrayList.
            return FilterResults().also { it.values = filteredList }
        }

        override fun publishResults(
            charSequence: CharSequence,
            filterResults: FilterResults
        ) {
            // Assigns the adapter's field, because the local list from performFiltering is out of
            // scope here.
            filteredList = filterResults.values as ArrayList<Any>
            // Nothing matched: show a "no result" cell instead of an empty list
            if (filteredList.isEmpty()) {
                // Example: the query "zz" matches nothing, so the list becomes this one cell.
                // Being an ExtraCell, tapping it calls onExtraCellClick.
                val cell = ExtraCell("CELL_SEARCH_RESULT", context.getString(R.string.no_result, query), R.drawable.ic_search)
                filteredList.add(cell)
            }
            // A filter pass can change any row, so the whole list is rebound.
            notifyDataSetChanged()
        }
    }

}
