/*
 * Combines a registered contact, a device contact and a ctune record into one parcelable item, and
 * derives display values from whichever of them is set. The name, number and avatar getters each
 * check the sources in a fixed order, and a group ctune takes priority where the getter checks for
 * one. The private Parcel constructor must read fields in exactly the order and with the null
 * flags that writeToParcel writes them.
 */
package biz.obretia.fenvelor.data.response.sync

import android.os.Parcel
import android.os.Parcelable
import app.prefs.AppUtils
import app.prefs.CacheFileManager
import biz.obretia.fenvelor.data.othermodel.Contact

data class Obretia(
        var registeredcontacts : Registeredcontacts? = null,
        var contact : Contact? = null,
        var userctunes : Userctunes? = null,
        var type:String="",
        var tempid_ads:Long = System.currentTimeMillis()
) : Parcelable {
    /**
     * Each nullable part is read after an int flag. A flag of 0 means null with no data following;
     * any other value means that part's own parcel data follows.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readInt().let { if (it == 0) null else Registeredcontacts.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let { if (it == 0) null else Contact.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let { if (it == 0) null else Userctunes.CREATOR.createFromParcel(parcel) },
            parcel.readString()!!,
            parcel.readLong(),
    ) {
    }

    fun getName(): String {
        // A group ctune uses item_name, or "" if that is null. Otherwise the order is device
        // display name, then registered contact name, then the first member's name, and finally
        // "-".
        return if (userctunes?.is_group == true) userctunes?.item_name ?: ""
        else contact?.display_name ?: registeredcontacts?.contact_name ?: userctunes?.item_members?.firstOrNull()?.contact_name
        ?: "-"
    }

    fun getObretiaUserName(): String {
        return if (userctunes?.is_group == true) userctunes?.item_name ?: ""
        else contact?.display_name ?: registeredcontacts?.contact_name ?: userctunes?.item_name
        ?: "-"
    }


    fun getFirstCharacter(): String {
        return try {
            // Indexing throws when getName returns "", which happens for a group without
            // item_name. The catch turns that into "".
            getName()[0].uppercaseChar().toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun getNumber(): String {
        return contact?.display_phone ?: registeredcontacts?.phone ?: userctunes?.item_members?.firstOrNull()?.phone
        ?: ""
    }
    fun getObretiaNumber(): String {
        return contact?.display_phone ?: registeredcontacts?.phone ?: userctunes?.phone
        ?: "-"
    }

    fun getUserID(): String {
        return registeredcontacts?.user_id ?: ""
    }

    fun getGroupID(): String {
        return if (userctunes?.is_group == true) userctunes?.item_id ?: ""
        else ""
    }

    fun getUniqueIdentifier(): String {
        // With no ctune, this returns the current time, so repeated calls can give different
        // values.
        return userctunes?.obretia_id ?: "${System.currentTimeMillis()}"
    }

    fun getItemMembersStr(): String {
        var str = ""
        // Only the last member gets no trailing ", ". For example, names A, B and C give "A, B,
        // C". A null or empty list gives "".
        userctunes?.item_members?.forEachIndexed { index, it ->
            str = if (index == ((userctunes?.item_members?.size ?: 0) - 1)) {
                str.plus(it.contact_name)
            } else {
                str.plus("${it.contact_name}, ")
            }
        }

        return str
    }

    fun getItemMembersPhoneStr(): String {
        var str = ""
        userctunes?.item_members?.forEachIndexed { index, it ->
            str = if (index == ((userctunes?.item_members?.size ?: 0) - 1)) {
                str.plus(it.phone)
            } else {
                str.plus("${it.phone}, ")
            }
        }


        return str
    }

    fun getFileUrl(): String {
        // If user has a locally downloaded/cached ctune, return that path
        if (userctunes != null) {
            // A cached file on disk takes precedence over the server fileUrl, but only when it
            // exists.
            val localFile = CacheFileManager.getCachedFile(userctunes!!)
            if (localFile.exists()) {
                return localFile.absolutePath
            }
        }
        // Otherwise return server URL
        return userctunes?.fileUrl ?: ""
    }

    fun getAvatar(): String {
        // A group uses its item_image. Otherwise the registered avatar is resolved through
        // AppUtils, and contact photo_uri is used unresolved as the fallback.
        return if (userctunes?.is_group == true) userctunes?.item_image?.let { AppUtils.resolveMediaPath(it) } ?: ""
        else registeredcontacts?.avatar?.let { AppUtils.resolveMediaPath(it) }
                ?: contact?.photo_uri ?: ""
    }
    /**
     * Writes 0 for a null part, or 1 followed by its data, then type and tempid_ads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (registeredcontacts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            registeredcontacts!!.writeToParcel(parcel, flags)
        }
        if (contact == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            contact!!.writeToParcel(parcel, flags)
        }
        if (userctunes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userctunes!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(type)
        parcel.writeLong(tempid_ads)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Obretia> {
        override fun createFromParcel(parcel: Parcel): Obretia {
            return Obretia(parcel)
        }

        override fun newArray(size: Int): Array<Obretia?> {
            return arrayOfNulls(size)
        }
    }

}
