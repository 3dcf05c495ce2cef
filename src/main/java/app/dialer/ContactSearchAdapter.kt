/*
 * Shows contact search results in a RecyclerView and marks where the current query appears in each
 * name and number. The owner swaps items and query through the setters. Binding reads both at bind
 * time, and the click listeners read items at click time. Each listener passes the chosen contact
 * and an action string to onContactSelected.
 */
package app.dialer

import android.content.Context
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.ViewGroup
import app.dialer.StringUtils
import androidx.recyclerview.widget.RecyclerView
import app.contacts.CallDisplayUtils
import app.prefs.AppUtils
import app.ui.binding.SearchContactItemBinding
import biz.obretia.fenvelor.data.othermodel.phonemodels.SimpleContact
import com.applovin.sdk.R

class ContactSearchAdapter(
    searchQuery: String,
    list: List<SimpleContact>,
    context: Context,
    onContactSelected: (SimpleContact, String) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField var query: String = searchQuery
    /**
     * Resolved once from the theme when the adapter is built, so a later theme change does not
     * reach it.
     */
    private val highlightColor: Int =
        AppUtils.resolveThemeAttribute(context, R.attr.colorPrimary)
    @JvmField var items: List<SimpleContact> = list
    fun getItems(): List<SimpleContact> = items
    fun setItems(value: List<SimpleContact>) { items = value }
    fun setQuery(value: String) { query = value }


    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Receives the contact with either "call_now" or "OPEN_DETAIL", the only two action strings
     * this adapter sends.
     */
    val onContactSelectedCallback: (SimpleContact, String) -> Unit = onContactSelected

    class ContactViewHolder(val binding: SearchContactItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SearchContactItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ContactViewHolder(binding)
        /**
         * The position is read at click time, so the item matches the current list; call-now
         * asks to call the contact's number.
         */
        holder.binding.callNow.setOnClickListener {
            if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val item = items[holder.bindingAdapterPosition]
            onContactSelectedCallback(item, "call_now")
        }
        /**
         * A tap on the row asks to open the contact.
         */
        holder.binding.contactRow.setOnClickListener {
            if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val item = items[holder.bindingAdapterPosition]
            onContactSelectedCallback(item, "OPEN_DETAIL")
        }
        return holder
    }

    private val context: Context = context

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Indexes items by the holder's current adapter position rather than by the position
        // argument.
        val pos = holder.bindingAdapterPosition

        val item = items[pos]
        // Turns the phone type code into a readable label such as "Mobile", which is shown before
        // the number when there is no query.
        val typeLabel = ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.resources, item.type, "") as String

        val itemBinding = (holder as ContactViewHolder).binding
        itemBinding.nameText.text = if(query.isEmpty()){
            item.name
        } else {
            // This test ignores case: with query "an", "Anna" goes to getHighlightedName, while a
            // name without "an" goes to getBoldName.
            if(item.name.contains(query, true)){
                StringUtils.getHighlightedName(item.name, query, highlightColor)
            } else {
                StringUtils.getBoldName(item.name, query, highlightColor)
            }
        }

        itemBinding.numberText.text = if(query.isEmpty()){
            "$typeLabel ${item.getSingleNumber()}"
        } else {
            // The number is split the same way, using the single number from getSingleNumber.
            if(item.getSingleNumber().contains(query, true)){
                StringUtils.getHighlightedName(item.getSingleNumber(), query, highlightColor)
            } else {
                StringUtils.getBoldName(item.getSingleNumber(), query, highlightColor)
            }
        }

        // The avatar loads from the contact's photo URI, and the name is passed in as well.
        CallDisplayUtils.loadImage(context,item.photoUri, itemBinding.avatar, item.name)
    }
}
