/*
 * Wraps a participant that may come from a registered record, a device contact, a tune entry, or
 * several at once, together with a selection flag, and lets it travel in a Parcel. For each of the
 * three nullable parts, writeToParcel writes a presence int of 0 or 1 before that part's body, and
 * then writes the selected flag as an int, so createFromParcel must read in exactly that order.
 * The derived name, number, avatar and firstCharacter values pick whichever source is present and
 * fall back to fixed strings.
 */
package biz.obretia.fenvelor.data.response.sync

import android.os.Parcel
import android.os.Parcelable
import app.prefs.AppUtils
import biz.obretia.fenvelor.data.othermodel.Contact

data class GroupParticipiant(var Registeredcontacts: Registeredcontacts?  = null,
                             var contact: Contact? = null,
                             var userctunes: Userctunes?  = null,
                             var selected : Boolean = false ) : Parcelable {

    companion object CREATOR : Parcelable.Creator<GroupParticipiant> {
        override fun createFromParcel(parcel: Parcel): GroupParticipiant {
            // Each readInt of 0 means that part was written as absent and no body follows, so
            // reading a body there would shift every later field.
            return GroupParticipiant(
                if (parcel.readInt() == 0) null else Registeredcontacts.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Contact.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Userctunes.createFromParcel(parcel),
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<GroupParticipiant?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (Registeredcontacts == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            Registeredcontacts!!.writeToParcel(parcel,flags)
        }

        if (contact == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            contact!!.writeToParcel(parcel,flags)
        }


        if (userctunes == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            userctunes!!.writeToParcel(parcel,flags)
        }

        parcel.writeInt(if (selected)  1 else 0)
    }

    /**
     * Prefers the contact's display name, then the registered contact_name, and gives "Unknown"
     * when neither is present.
     */
    val name: String
        get() {
            if (contact!=null && contact!= null && contact!!.display_name!=null) return contact!!.display_name!!
            else if (Registeredcontacts!=null && Registeredcontacts!=null && Registeredcontacts!!.contact_name!=null) return Registeredcontacts!!.contact_name

            return "Unknown"
        }

    val number: String
        get() =  if (Registeredcontacts!=null && Registeredcontacts!=null && Registeredcontacts!!.phone!=null) Registeredcontacts!!.phone else "-"


    /**
     * The source order is reversed from name: a registered avatar, passed through
     * AppUtils.resolveMediaPath, wins over the contact's photo_uri, and with neither present the
     * result is an empty string.
     */
    val avatar: String
        get() {
            if (Registeredcontacts!=null && Registeredcontacts!=null && Registeredcontacts!!.avatar!=null ) return  AppUtils.resolveMediaPath(Registeredcontacts!!.avatar)
            else if (contact!=null && contact!=null && contact!!.photo_uri!=null) return contact!!.photo_uri!!

            return  ""
        }

    val firstCharacter: String
        get() {
            // If name is empty, name[0] throws, and the catch turns that into an empty string.
            try { return Character.toUpperCase(name[0]).toString() } catch (e : Exception) { e.printStackTrace(); return "" }
        }


}
