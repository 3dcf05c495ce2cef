/*
 * Resolves a recent call's phone number to a contacts-provider id, then refreshes that call's row
 * in the recent-calls list. run does the provider query on the calling thread. It then hands the
 * id to a main-thread coroutine, which stores it on recentCall, starts UpdateNameCoroutine on the
 * IO dispatcher, builds the contact photo URI and sets the row's image. The value 404 means "no
 * contact" throughout, so an empty or failed lookup leaves the row's name and image untouched.
 * Errors at every stage are swallowed.
 */
package app.dialer

import android.content.ContentUris
import android.net.Uri
import android.provider.ContactsContract
import app.contacts.CallDisplayUtils
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaRecentCall
import biz.obretia.fenvelor.data.othermodel.phonemodels.RecentCall
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ContactIdLookup(
    private val adapter: RecentAdapter,
    private val recentCall: RecentCall,
    private val callerInfo: ObretiaRecentCall,
    private val holder: RecentAdapter.RecentCallViewHolder
) {

    fun run() {
        try {
            val phoneNumber = recentCall.phoneNumber
            // Stays 404 unless the lookup returns a row; the main-thread block tests this value to
            // skip the update.
            var contactId = 404
            try {
                val encoded = Uri.encode(phoneNumber)
                val contentUri =
                    Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, encoded)
                val projection = arrayOf(ContactsContract.Data._ID)
                val cursor =
                    adapter.context.contentResolver.query(contentUri, projection, null, null, null)
                if (cursor != null) {
                    // With several matching rows, the loop keeps the id of the last one.
                    while (cursor.moveToNext()) {
                        val index = cursor.getColumnIndexOrThrow(ContactsContract.Data._ID)
                        contactId = cursor.getInt(index)
                    }
                    cursor.close()
                }
            } catch (e: Exception) {
                // lookup failed; the default id 404 stays
            }

            // The view and recentCall are touched only inside this main-thread block, after the
            // query has finished.
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    // ======================= UPDATE ITS CONTACT ID AND ITS IMAGE ==============================
                    recentCall.contactID = contactId
                    // Only a found contact gets a name refresh, a photo URI and an image; for 404
                    // the block ends after storing the id.
                    if (recentCall.contactID != 404) {
                        val call = callerInfo.recentCall
                        if (call != null) {
                            // The name update runs separately on IO, so it may finish before or
                            // after the image below is set.
                            CoroutineScope(Dispatchers.IO).launch {
                                UpdateNameCoroutine(
                                    adapter,
                                    call,
                                    callerInfo,
                                    holder,
                                    null,
                                ).invokeSuspend(Unit)
                            }
                        }


                        // =================================== CREATE PHOTO URI ============================================
                        val uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, recentCall.contactID.toLong())
                        // For contact id 42 this gives the Contacts content URI followed by
                        // /42/photo.
                        val photo = Uri.withAppendedPath(uri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY)
                        recentCall.photoUri = photo.toString()

                        // Blocked takes priority over spam, so a call that is both shows the
                        // blocked icon. Otherwise the caller's picture and name are passed to
                        // loadImage.
                        if (recentCall.isBlocked || callerInfo.callerInfo?.isSpam == true) {
                            val resource = when {
                                recentCall.isBlocked -> R.drawable.ic_blocked_number
                                callerInfo.callerInfo?.isSpam == true -> R.drawable.ic_spam_number
                                else -> R.drawable.ic_def_number
                            }

                            Glide.with(adapter.context).load(resource).circleCrop().into(holder.binding.image)
                        } else {
                            CallDisplayUtils.loadImage(
                                adapter.context, callerInfo.picture(),
                                holder.binding.image,
                                callerInfo.getName()
                            )
                        }
                    }
                } catch (e: Exception) {
                    // failures while updating the row are ignored
                }
            }
        } catch (e: Exception) {
            // failures are ignored; the row keeps its current state
        }
    }
}
