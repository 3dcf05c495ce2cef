/*
 * Shows search results of three kinds in one RecyclerView: ExtraCell menu rows, SimpleContact
 * suggestions and ObretiaCallerInfo results, each with its own view type and holder. When
 * searchQuery is non-empty, contact names and numbers are drawn with the matching part highlighted
 * in the theme's primary color. Taps go back through three callbacks. For contacts and caller
 * info, an action string tells a call-button tap from a row tap. Both items and searchQuery are
 * read at bind time, so after changing them the caller has to notify the adapter before rows
 * update.
 */
package app.dialer

import android.content.Context
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.contacts.CallDisplayUtils
import app.prefs.resolveThemeAttribute
import app.prefs.show
import app.prefs.tintImage
import app.ui.binding.CallerItemBinding
import app.ui.binding.ExtraCellBinding
import app.ui.binding.SearchContactItemBinding
import biz.obretia.fenvelor.data.othermodel.ExtraCell
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaCallerInfo
import biz.obretia.fenvelor.data.othermodel.phonemodels.SimpleContact

class SearchResultsAdapter(
    @JvmField var searchQuery: String,
    @JvmField var items: List<Any>,
    val context: Context,
    @JvmField val onContactClick: (SimpleContact, String) -> Unit,
    @JvmField val onExtraCellClick: (ExtraCell) -> Unit,
    @JvmField val onCallerInfoClick: (ObretiaCallerInfo, String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Resolved once from the colorPrimary theme attribute when the adapter is built.
     */
    private val highlightColor: Int = context.resolveThemeAttribute(
        com.applovin.sdk.R.attr.colorPrimary
    )

    class ExtraCellViewHolder(val binding: ExtraCellBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ContactSuggestionViewHolder(val binding: SearchContactItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    class CallerInfoViewHolder(val binding: CallerItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {

        // These numbers are only view-type keys matched in onCreateViewHolder. Items of any class
        // other than the first two share the caller-info type.
        return when (items[position]) {
            is ExtraCell -> 704936566
            is SimpleContact -> 323005603
            is ObretiaCallerInfo -> 698746
            else -> 698746
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ExtraCellViewHolder) {
            val cell = items[holder.bindingAdapterPosition] as ExtraCell
            holder.binding.apply {
                (titleText as TextView).text = cell.title
                val icon = view as ImageView
                // A cell without an icon gets its drawable cleared, so a recycled holder does not
                // keep the previous cell's icon. Icons are tinted with menu_color.
                if (cell.icon != null) {
                    icon.setImageResource(cell.icon!!)
                    icon.tintImage(context, biz.obretia.fenvelor.R.color.menu_color)
                } else {
                    icon.setImageDrawable(null)
                }

            }
        } else if (holder is ContactSuggestionViewHolder) {
            val contact = items[holder.bindingAdapterPosition] as SimpleContact
            // getTypeLabel returns a CharSequence, which is cast to String. The "" argument is the
            // label used for a custom type, so such a contact's number line starts with just a
            // space.
            val type =
                ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.resources, contact.type, "") as String
            holder.binding.apply {
                // With an empty query the plain name is shown. If the query occurs in the name,
                // ignoring case (for example "an" in "Joanna"), highlightTextPart is used. Any
                // other query, such as digits typed against a name, goes to
                // highlightTextFromNumbers.
                nameText.text = if (searchQuery.isEmpty()) {
                    contact.name
                } else {
                    if (contact.name.contains(searchQuery, ignoreCase = true)) contact.name.highlightTextPart(
                        searchQuery,
                        highlightColor
                    ) else {
                        contact.name.highlightTextFromNumbers(searchQuery, highlightColor)
                    }
                }
                // The type label appears only when the query is empty. With a query, the number
                // alone is shown and highlighted by the same two-way rule as the name.
                numberText.text = if (searchQuery.isEmpty()) {
                    "$type ${contact.getSingleNumber()}"
                } else {
                    if (contact.getSingleNumber().contains(
                            searchQuery,
                            ignoreCase = true
                        )
                    ) contact.getSingleNumber().highlightTextPart(searchQuery, highlightColor) else {
                        contact.getSingleNumber().highlightTextFromNumbers(searchQuery, highlightColor)
                    }
                }
                CallDisplayUtils.loadImage(context, contact.photoUri, avatar, contact.name)
            }
        } else if (holder is CallerInfoViewHolder) {
            val callerInfo = items[holder.bindingAdapterPosition] as ObretiaCallerInfo
            holder.binding.apply {
                // These views are shown on every bind, so they are visible on every caller-info
                // row whatever the layout's default.
                callNow.show()
                contactNumber.text = callerInfo.mobileNo
                contactName.text = callerInfo.name
                verifiedBorder.show()
                // A null name is passed to the avatar loader as "".
                CallDisplayUtils.loadImage(context, callerInfo.picture, avatar, callerInfo.name ?: "")
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // Click listeners are set once per holder and read bindingAdapterPosition only when
        // tapped. NO_POSITION, meaning the item is being removed, drops the tap.
        return when (viewType) {
            698746 -> {
                CallerInfoViewHolder(
                    CallerItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                ).apply {
                    itemView.setOnClickListener {
                        if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                        onCallerInfoClick(
                            (items[bindingAdapterPosition] as ObretiaCallerInfo),
                            "OPEN_DETAIL"
                        )
                    }
                    binding.callNow.setOnClickListener {
                        if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                        val info = items[bindingAdapterPosition] as ObretiaCallerInfo
                        // The call button passes "call_now" as the action; a tap on the row passes "OPEN_DETAIL".
                        onCallerInfoClick(info, "call_now")
                    }
                }
            }

            // Extra cells have a single action, so their callback takes only the cell.
            704936566 ->
                ExtraCellViewHolder(
                    ExtraCellBinding.inflate(
                        LayoutInflater.from
                            (parent.context), parent, false
                    )
                ).apply {
                    itemView.setOnClickListener {
                        if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                        onExtraCellClick(items[bindingAdapterPosition] as ExtraCell)
                    }

                }


            else -> {
                // Type 323005603 and any other unmatched type get the contact-suggestion holder.
                ContactSuggestionViewHolder(
                    SearchContactItemBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                ).apply {
                    // The call button passes "call_now"; the row click below passes "OPEN_DETAIL" for the same
                    // contact.
                    binding.callNow.setOnClickListener {
                        if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                        onContactClick(
                            items[bindingAdapterPosition] as SimpleContact,
                            "call_now"
                        )
                    }
                    // The row tap is bound to contactRow rather than to the whole item view.
                    binding.contactRow.setOnClickListener {
                        if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                        onContactClick(
                            items[bindingAdapterPosition] as SimpleContact,
                            "OPEN_DETAIL"
                        )
                    }
                }
            }
        }
    }

}
