/*
 * Merges a device contact, a registered-contact record and two caller-info records into one
 * mutable Parcelable that decides a caller's name, picture, verification and which spam action to
 * offer. callerInfo feeds the name, the picture and the verified flag, while callerInfoFromDb
 * feeds only the spam-button choices. Getters copy the vars into locals, check sources in a fixed
 * order, skip empty strings and fall back to "". In the parcel, each of the four fields is written
 * in declaration order as an int flag, followed by its data when the flag is 1.
 */
package biz.obretia.fenvelor.data.othermodel.callerid

import android.os.Parcel
import android.os.Parcelable
import biz.obretia.fenvelor.data.othermodel.Contact
import biz.obretia.fenvelor.data.response.sync.Registeredcontacts
import app.prefs.resolveMediaPath

data class ObretiaContact(
  var contact: Contact? = null,
  var registeredContacts: Registeredcontacts? = null,
  var callerInfo: ObretiaCallerInfo? = null,
  var callerInfoFromDb: ObretiaCallerInfo? = null
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ObretiaContact> = object : Parcelable.Creator<ObretiaContact> {
      override fun createFromParcel(source: Parcel): ObretiaContact = ObretiaContact(source)
      override fun newArray(size: Int): Array<ObretiaContact?> = arrayOfNulls(size)
    }
  }

  /**
   * Any registered-contact record makes the caller verified; otherwise the result depends on
   * callerInfo.isVerified, and it is false when callerInfo is null.
   */
  fun isVerified(): Boolean {
    return registeredContacts != null || callerInfo?.isVerified ?: false
  }

  /**
   * A device contact alone gives false; either a registered-contact record or callerInfo gives
   * true.
   */
  fun isFromObretiaDataSource() = registeredContacts != null || callerInfo != null

  /**
   * contact_id is converted with toInt; with no contact or no id, 404 is returned.
   */
  fun getContactId(): Int {
    return contact?.contact_id?.toInt() ?: 404
  }

  fun getName(): String {
    // Local copies let the checks and reads below see one value each, even though the fields are
    // mutable vars.
    val contact = this.contact
    val registeredContacts = this.registeredContacts
    val callerInfo = this.callerInfo
    // Empty names are skipped, so a device contact with an empty display_name falls through to the
    // registered name.
    return if (contact?.display_name != null && contact.display_name!!.isNotEmpty()) contact.display_name!!
    else if (registeredContacts?.contact_name != null && registeredContacts.contact_name!!.isNotEmpty()) registeredContacts.contact_name!!
    else if (callerInfo?.name != null && callerInfo.name!!.isNotEmpty()) callerInfo.name!!
    else ""
  }

  fun picture(): String {
    val contact = this.contact
    val registeredContacts = this.registeredContacts
    val callerInfo = this.callerInfo
    return when {
      // The device photo comes first here, and only the registered avatar goes through
      // resolveMediaPath.
      contact?.photo_uri != null && contact.photo_uri.isNotEmpty() -> contact.photo_uri
      registeredContacts?.avatar != null && registeredContacts.avatar.isNotEmpty() -> registeredContacts.avatar.resolveMediaPath()
      callerInfo?.picture != null && callerInfo.picture.isNotEmpty() -> callerInfo.picture
      else -> ""
    }
  }

  /**
   * If callerInfoFromDb is null, showMarkAsSpam is true, so this is false; both buttons can be
   * hidden only when the stored info returns false for each.
   */
  fun showMarkAsNotSpam() = !showMarkAsSpam() && callerInfoFromDb?.showMarkAsNotSpam() ?: false

  /**
   * With no stored caller info, the mark-as-spam action is offered by default.
   */
  fun showMarkAsSpam() = callerInfoFromDb?.showMarkAsSpam() ?: true

  /**
   * The two ObretiaCallerInfo entries share a creator. Swapping their order would silently swap
   * callerInfo and callerInfoFromDb.
   */
  private constructor(source: Parcel) : this(
    source.readInt().let { if (it == 0) null else Contact.CREATOR.createFromParcel(source) },
    source.readInt().let { if (it == 0) null else Registeredcontacts.CREATOR.createFromParcel(source) },
    source.readInt().let { if (it == 0) null else ObretiaCallerInfo.CREATOR.createFromParcel(source) },
    source.readInt().let { if (it == 0) null else ObretiaCallerInfo.CREATOR.createFromParcel(source) }
  )

  override fun describeContents() = 0

  /**
   * Writes the four fields in the same order the private constructor reads them, each preceded by
   * its presence flag.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    val contact = this@ObretiaContact.contact
    if (contact == null) {
      writeInt(0)
    } else {
      writeInt(1)
      contact.writeToParcel(dest, flags)
    }
    val registeredContacts = this@ObretiaContact.registeredContacts
    if (registeredContacts == null) {
      writeInt(0)
    } else {
      writeInt(1)
      registeredContacts.writeToParcel(dest, flags)
    }
    val callerInfo = this@ObretiaContact.callerInfo
    if (callerInfo == null) {
      writeInt(0)
    } else {
      writeInt(1)
      callerInfo.writeToParcel(dest, flags)
    }
    val callerInfoFromDb = this@ObretiaContact.callerInfoFromDb
    if (callerInfoFromDb == null) {
      writeInt(0)
    } else {
      writeInt(1)
      callerInfoFromDb.writeToParcel(dest, flags)
    }
  }
}
