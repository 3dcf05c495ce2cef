/*
 * Combines up to four optional sources for one call entry: a recent call record, a contact, a
 * server-registered contact and caller info. Name, number and picture are each taken from the
 * first source with a non-empty value, in a fixed priority order, and fall back to an empty
 * string. Verification and data-source checks give a registered contact precedence over caller
 * info. For parcelling, each part is written as a 0/1 presence flag followed by its own body, and
 * the constructor reads them back in the same order.
 */
package biz.obretia.fenvelor.data.othermodel.callerid

import android.os.Parcel
import android.os.Parcelable
import app.prefs.AppUtils
import biz.obretia.fenvelor.data.othermodel.Contact
import biz.obretia.fenvelor.data.othermodel.phonemodels.RecentCall
import biz.obretia.fenvelor.data.response.sync.Registeredcontacts

data class ObretiaRecentCall(
    val recentCall: RecentCall?,
    val contact: Contact?,
    val registeredContacts: Registeredcontacts?,
    val callerInfo: ObretiaCallerInfo?
) : Parcelable {

    /**
     * A non-null contact_id wins even when a recent call exists. With no contact id and no recent
     * call, the fixed value 404 is returned.
     */
    fun getContactId(): Int = when {
        contact?.contact_id != null -> {
            contact.contact_id.toInt()
        }
        recentCall == null -> 404
        else -> {
            recentCall.contactID
        }
    }

    /**
     * Passing false skips the three recent-call fallbacks, so the result can be empty. For
     * example, with only a recent call whose number is "123", the default gives "123" and false
     * gives "".
     */
    fun getName(ignoreUserName: Boolean = true) = when {
        // from contact list
        contact != null && (!contact.display_name.isNullOrEmpty()) -> {
            contact.display_name
        }
        // from the server
        registeredContacts != null && (!registeredContacts.contact_name.isNullOrEmpty()) -> {
            registeredContacts.contact_name
        }
        // from backend
        callerInfo != null && (!callerInfo.name.isNullOrEmpty()) -> {
            callerInfo.name
        }
        // recent info
        ignoreUserName && recentCall != null && (!recentCall.cacheName.isNullOrEmpty()) -> {
            recentCall.cacheName
        }
        // called by sys info
        ignoreUserName && recentCall != null && (!recentCall.name.isNullOrEmpty()) -> {
            recentCall.name
        }
        // Only a non-null check is made here, so an empty phone number can be returned as the
        // name.
        ignoreUserName && recentCall != null && (recentCall.phoneNumber != null) -> {
            recentCall.phoneNumber
        }
        // nothing found
        else -> {
            ""
        }
    }

    /**
     * The priority differs from getName: the recent call's number comes before the contact's.
     */
    fun getNumber(): String {
        return when {
            // recent info
            recentCall != null && (!recentCall.phoneNumber.isNullOrEmpty()) -> {
                recentCall.phoneNumber
            }
            // from contact list
            contact != null && (!contact.display_phone.isNullOrEmpty()) -> {
                contact.display_phone
            }
            // from the server
            registeredContacts != null && (!registeredContacts.phone.isNullOrEmpty()) -> {
                registeredContacts.phone
            }
            // from server
            callerInfo != null && (!callerInfo.mobileNo.isNullOrEmpty()) -> {
                callerInfo.mobileNo
            }
            // nothing found
            else -> {
                ""
            }
        }
    }

    fun isCallerInfoNotSaved(): Boolean {
        // With no caller info at all, the entry counts as not saved.
        return callerInfo?.isCallerInfoNotSaved() ?: true
    }

    fun isLoading(): Boolean {
        return callerInfo?.status == "LOADING"
    }

    /**
     * Any registered contact makes the entry verified, whatever the caller info says.
     */
    fun isVerified(): Boolean {
        return if (registeredContacts == null) {
            callerInfo?.isVerified ?: false
        } else {
            true
        }
    }

    fun picture() = when {
        // recent info
        recentCall != null && (!recentCall.photoUri.isNullOrEmpty()) -> {
            recentCall.photoUri
        }
        // from contact list
        contact != null && (!contact.photo_uri.isNullOrEmpty()) -> {
            contact.photo_uri
        }
        // from the server
        registeredContacts != null && (!registeredContacts.avatar.isNullOrEmpty()) -> {
            // Only the server avatar goes through AppUtils.resolveMediaPath. The other sources
            // return their stored value unchanged.
            AppUtils.resolveMediaPath(registeredContacts.avatar)
        }
        // from server
        callerInfo != null && (!callerInfo.picture.isNullOrEmpty()) -> {
            callerInfo.picture
        }
        // nothing found
        else -> {
            ""
        }
    }

    /**
     * A registered contact alone is enough. Otherwise only caller info that is saved counts.
     */
    fun isFromObretiaDataSource(): Boolean {
        return when {
            registeredContacts != null -> {
                true
            }
            callerInfo != null -> {
                !callerInfo.isCallerInfoNotSaved()
            }
            else -> {
                false
            }
        }
    }

    /**
     * The read order must match writeToParcel exactly: a presence flag, then the body, for
     * recentCall, contact, registeredContacts and callerInfo in turn. A zero flag yields null and
     * consumes nothing more.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else RecentCall.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Contact.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Registeredcontacts.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ObretiaCallerInfo.CREATOR.createFromParcel(parcel)
    )

    /**
     * The nested objects are written inline through their own writeToParcel, with no class name,
     * so the constructor reads them straight through each type's CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (recentCall == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            recentCall.writeToParcel(parcel, flags)
        }
        if (contact == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            contact.writeToParcel(parcel, flags)
        }
        if (registeredContacts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            registeredContacts.writeToParcel(parcel, flags)
        }
        if (callerInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            callerInfo.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ObretiaRecentCall> {
            override fun createFromParcel(parcel: Parcel): ObretiaRecentCall {
                return ObretiaRecentCall(parcel)
            }

            override fun newArray(size: Int): Array<ObretiaRecentCall?> {
                return arrayOfNulls(size)
            }
        }
    }

}
