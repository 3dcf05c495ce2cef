package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.activity.coroutines.ClickHandler
import app.category.OnClickDispatcher
import app.contacts.CallDisplayUtils
import app.prefs.show
import app.ui.binding.CallerItemBinding
import app.ui.binding.ExtraCellBinding
import app.ui.binding.SearchContactItemBinding
import app.ui.binding.UserItemBinding
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.othermodel.ExtraCell
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaCallerInfo
import biz.obretia.fenvelor.data.othermodel.phonemodels.SimpleContact
import biz.obretia.fenvelor.data.response.sync.Obretia

/**
 * List of the caller-ID user search: section headers (String), app users (Obretia), phonebook
 * contacts (SimpleContact), caller-ID results and recent searches (ObretiaCallerInfo) and extra
 * cells (ExtraCell, e.g. "clear history"). Clicks on users, extra cells and the clear-history cell
 * go to actionListener; contact and caller rows go to their callbacks with an action tag.
 */
class ContactSearchAdapter(
    searchQuery: String,
    list: List<Any>,
    private val context: Context,
    @JvmField val actionListener: ActionListener,
    @JvmField val onContactClick: (SimpleContact, String) -> Unit,
    @JvmField val onCallerClick: (ObretiaCallerInfo, String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /** ExtraCell type of the cell that clears the caller-ID search history. */
        const val CLEAR_HISTORY = "CLEAR_HISTORY"

        private const val TYPE_HEADER = 0
        private const val TYPE_EXTRA_CELL = 704936566
        private const val TYPE_OBRETIA = 323005603
        private const val TYPE_CONTACT = 698745
        private const val TYPE_CALLER = 698746
    }

    /** The query the rows were found for; SyncItemDiffCallback compares it to the new query. */
    @JvmField
    var searchQuery: String = searchQuery

    @JvmField
    var items: List<Any> = list

    override fun getItemCount(): Int = items.size

    // Any unknown item shares the caller view type, as in SearchResultsAdapter.
    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is String -> TYPE_HEADER
            is ExtraCell -> TYPE_EXTRA_CELL
            is Obretia -> TYPE_OBRETIA
            is SimpleContact -> TYPE_CONTACT
            else -> TYPE_CALLER
        }

    /**
     * Swaps in rows found for query. The diff runs before searchQuery changes, so a new query makes
     * every row rebind (see SyncItemDiffCallback).
     */
    fun submitList(query: String, list: List<Any>) {
        val diff = DiffUtil.calculateDiff(SyncItemDiffCallback(this, list, query))
        searchQuery = query
        items = list
        diff.dispatchUpdatesTo(this)
    }

    /** Drops the recent searches from the list and asks the listener to clear the stored history. */
    fun onClearHistory() {
        submitList(searchQuery, items.filter { it !is ObretiaCallerInfo && !(it is ExtraCell && it.type == CLEAR_HISTORY) })
        actionListener.onAction(ClickAction.ClearHistory)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER -> HeaderViewHolder(inflater.inflate(R.layout.item_date, parent, false))
            TYPE_EXTRA_CELL -> ExtraCellViewHolder(ExtraCellBinding.inflate(inflater, parent, false))
            TYPE_OBRETIA -> ObretiaViewHolder(UserItemBinding.inflate(inflater, parent, false)).also { holder ->
                holder.binding.root.setOnClickListener(ViewClickListener(this, holder, 3))
                holder.binding.callNow.setOnClickListener {
                    if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    actionListener.onAction(ClickAction.PhoneCallClick((items[holder.bindingAdapterPosition] as Obretia).getNumber()))
                }
            }
            TYPE_CONTACT -> ContactViewHolder(SearchContactItemBinding.inflate(inflater, parent, false)).also { holder ->
                holder.binding.contactRow.setOnClickListener(ClickHandler(this, holder, 5))
                holder.binding.callNow.setOnClickListener {
                    if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    onContactClick(items[holder.bindingAdapterPosition] as SimpleContact, "CALL_CONTACT")
                }
            }
            else -> CallerViewHolder(CallerItemBinding.inflate(inflater, parent, false)).also { holder ->
                holder.binding.root.setOnClickListener(OnClickDispatcher(this, holder, 2))
                holder.binding.callNow.setOnClickListener(CallerDetailsClickListener(this, holder, 0))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[holder.bindingAdapterPosition]
        when (holder) {
            is HeaderViewHolder -> holder.title.text = item as String
            is ExtraCellViewHolder -> {
                val cell = item as ExtraCell
                (holder.binding.titleText as TextView).text = cell.title
                val icon = holder.binding.view as ImageView
                // A recycled cell without an icon must not keep the previous one.
                cell.icon?.let { icon.setImageResource(it) } ?: icon.setImageDrawable(null)
                // The clear-history cell clears the list itself; any other cell is reported as is.
                holder.itemView.setOnClickListener(
                    if (cell.type == CLEAR_HISTORY) app.ui.ViewClickListener(this, 8)
                    else OnClickDispatcher(this, holder, 1)
                )
            }
            is ObretiaViewHolder -> {
                val user = item as Obretia
                holder.binding.apply {
                    imgRead.visibility = View.GONE
                    obretiaTypeLayout.visibility = View.GONE
                    contactName.text = user.getName()
                    contactNumber.text = user.getNumber()
                    CallDisplayUtils.loadImage(context, user.getAvatar(), avatar, user.getName())
                }
            }
            is ContactViewHolder -> {
                val contact = item as SimpleContact
                holder.binding.apply {
                    nameText.text = contact.name
                    numberText.text = contact.getSingleNumber()
                    CallDisplayUtils.loadImage(context, contact.photoUri, avatar, contact.name)
                }
            }
            is CallerViewHolder -> {
                val callerInfo = item as ObretiaCallerInfo
                holder.binding.apply {
                    callNow.show()
                    // An unnamed caller shows the number in both lines.
                    contactName.text = callerInfo.name ?: callerInfo.mobileNo
                    contactNumber.text = callerInfo.mobileNo
                    verifiedBorder.visibility = if (callerInfo.isVerified == true) View.VISIBLE else View.GONE
                    loadingIndicator.visibility = if (callerInfo.status == "LOADING") View.VISIBLE else View.GONE
                    CallDisplayUtils.loadImage(context, callerInfo.picture, avatar, callerInfo.name ?: "")
                }
            }
        }
    }

    /* ================= HOLDERS ================= */

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById<TextView>(R.id.textViewDate)!!
    }

    class ExtraCellViewHolder(val binding: ExtraCellBinding) : RecyclerView.ViewHolder(binding.group as View)

    class ObretiaViewHolder(val binding: UserItemBinding) : RecyclerView.ViewHolder(binding.root)

    class ContactViewHolder(val binding: SearchContactItemBinding) : RecyclerView.ViewHolder(binding.root)

    class CallerViewHolder(val binding: CallerItemBinding) : RecyclerView.ViewHolder(binding.root)

    /* ================= ACTIONS ================= */

    sealed class ClickAction {
        data class ObretiaClick(val obretia: Obretia) : ClickAction()
        data class ExtraCellClick(val extraCell: ExtraCell) : ClickAction()
        data class PhoneCallClick(val phoneNumber: String) : ClickAction()
        object ClearHistory : ClickAction()
    }

    /** A single callback receives the user, extra-cell and clear-history actions. */
    interface ActionListener {
        fun onAction(action: ClickAction)
    }
}
