/*
 * Shows notifications in a RecyclerView and groups them under sticky date headers through
 * StickyHeaderAdapter. getHeaderId decides which rows share a header, and onCreateHeaderViewHolder
 * and onBindHeaderViewHolder build and label each header. The regular adapter methods inflate each
 * row, fill its text, time and images, and route taps to onItemClick. Every lookup indexes
 * notificationList directly, so the list must not change without notifying the adapter.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.contacts.CallDisplayUtils
import app.prefs.AppUtils
import app.ui.binding.ItemNotificationNewBinding
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.response.notification.Notification
import com.bumptech.glide.Glide
import stickyheader.StickyHeaderAdapter
import kotlin.math.abs

class NotificationAdapter(
    val context: Context,
    var notificationList: List<Any>,
    @JvmField val onItemClick: (Notification) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderAdapter<RecyclerView.ViewHolder> {

    private companion object {
        private const val VIEW_TYPE_DATE = 100
        private const val VIEW_TYPE_ITEM = 1
    }

    class TimeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes inflating item_date fail at once if the layout lacks textViewDate.
         */
        var mTextView: TextView = view.findViewById<TextView>(R.id.textViewDate)!!

    }

    class NotificationViewHolder(val binding: ItemNotificationNewBinding) : RecyclerView.ViewHolder(binding.root)


    override fun onCreateHeaderViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent!!.context).inflate(R.layout.item_date, parent, false)
        return TimeViewHolder(view)
    }

    override fun onBindHeaderViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        val timeViewHolder = viewHolder as TimeViewHolder
        // A non-Notification entry keeps whatever label the holder last showed. A Notification
        // without created_date shows an empty label.
        if (notificationList[position] is Notification) {
            timeViewHolder.mTextView.text =
                (notificationList[position] as Notification).created_date?.let { CallDisplayUtils.formatDateLabelMillis(it.toLong()) } ?: ""
        }
    }

    /**
     * Example: a null created_date yields null, whose hashCode is 0, the same id every
     * non-Notification entry gets, so all such rows share one header.
     */
    override fun getHeaderId(position: Int): Long {
        // Items whose creation dates format the same share one header
        return if (notificationList[position] is Notification) abs(
            (notificationList[position] as Notification).created_date?.let { AppUtils.formatDate(it.toLong(), null) }.hashCode()
        )
            .toLong() else 0
    }

    override fun getItemCount(): Int {
        return notificationList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (notificationList[position] is Notification)
            VIEW_TYPE_ITEM else VIEW_TYPE_DATE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NotificationViewHolder) {
            val modelItem = notificationList[position] as Notification
            holder.binding.let { uiItem ->
                uiItem.text.text = modelItem.getNotificationText(context)
                // A missing created_date sets null, which clears the time text left on a recycled
                // row.
                uiItem.time.text = modelItem.created_date?.toLong()?.let { AppUtils.relativeTime(it) }
                CallDisplayUtils.loadImage(context,modelItem.getProfilePic(),uiItem.profilePic, modelItem.getName())
                // dontAnimate makes the preview appear without a transition.
                Glide.with(context).load(modelItem.getFilePreview()).dontAnimate().into(uiItem.extraPic)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_notification_new,parent,false)
        val binding = ItemNotificationNewBinding.bind(view)
        val holder = NotificationViewHolder(binding)
        // The position is read at tap time and NO_POSITION is skipped, so a tap on a row that is
        // being removed does nothing.
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                onItemClick(notificationList[pos] as Notification)
            }
        }
        return holder
    }

}
