package biz.obretia.fenvelor.data.othermodel.callerid

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One caller-ID record, from the server or cached in the ObretiaCallerInfo table (keyed by
 * mobileNo; every other column may be null). status is LOADING while a lookup runs, then SUCCESS,
 * NOT_FOUND or ERROR.
 */
data class ObretiaCallerInfo @JvmOverloads constructor(
    val mobileNo: String,
    @SerializedName("caller_name") var name: String? = null,
    var email: String? = null,
    val category: String? = null,
    var location: String? = null,
    var noOfSpam: Int? = null,
    var noOfNotSpam: Int? = null,
    val noOfViewer: Int? = null,
    val noOfCall: Int? = null,
    var lastSeen: String? = null,
    val updatedAt: String? = null,
    val createdAt: String? = null,
    val profilepic: String? = null,
    val isVerified: Boolean? = null,
    val is_obretia_user: Int? = null,
    val userId: String? = null,
    val isInContact: Boolean? = null,
    var isMarkedAsSpam: Boolean? = null,
    var isMarkedNotAsSpam: Boolean? = null,
    var status: String? = null,
    var last_fetched_at: Long? = null,
    var last_searched_at: Long? = null
) : Parcelable {

    /** The profile picture, "" when there is none. */
    val picture: String get() = profilepic.orEmpty()

    /** The user's own mark wins; otherwise spam when more people marked it spam than not. */
    val isSpam: Boolean
        get() = when {
            isMarkedNotAsSpam == true -> false
            isMarkedAsSpam == true -> true
            else -> (noOfSpam ?: 0) > (noOfNotSpam ?: 0)
        }

    /** How many people reported the number as spam. */
    fun spamReportsCount(): Int = noOfSpam ?: 0

    /** "Mark as spam" is offered until the user has marked the number as spam. */
    fun showMarkAsSpam(): Boolean = isMarkedAsSpam != true

    /** "Not spam" is offered until the user has marked the number as not spam. */
    fun showMarkAsNotSpam(): Boolean = isMarkedNotAsSpam != true

    /** A server answer was stored (found or not found); LOADING, ERROR or no status mean not. */
    fun isCallerInfoNotSaved(): Boolean = status != "SUCCESS" && status != "NOT_FOUND"

    /** Only a successful lookup carries data worth showing. */
    fun isValidData(): Boolean = status == "SUCCESS"

    /** True when the row was fetched before [expiryTime] (or never), so it should be fetched again. */
    fun dataStoreIsVeryOld(expiryTime: Long): Boolean = (last_fetched_at ?: 0L) <= expiryTime

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mobileNo)
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(category)
        parcel.writeString(location)
        parcel.writeValue(noOfSpam)
        parcel.writeValue(noOfNotSpam)
        parcel.writeValue(noOfViewer)
        parcel.writeValue(noOfCall)
        parcel.writeString(lastSeen)
        parcel.writeString(updatedAt)
        parcel.writeString(createdAt)
        parcel.writeString(profilepic)
        parcel.writeValue(isVerified)
        parcel.writeValue(is_obretia_user)
        parcel.writeString(userId)
        parcel.writeValue(isInContact)
        parcel.writeValue(isMarkedAsSpam)
        parcel.writeValue(isMarkedNotAsSpam)
        parcel.writeString(status)
        parcel.writeValue(last_fetched_at)
        parcel.writeValue(last_searched_at)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ObretiaCallerInfo> = object : Parcelable.Creator<ObretiaCallerInfo> {
            // Reads follow writeToParcel's order exactly.
            override fun createFromParcel(parcel: Parcel): ObretiaCallerInfo {
                val loader = ObretiaCallerInfo::class.java.classLoader
                return ObretiaCallerInfo(
                    parcel.readString().orEmpty(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(),
                    parcel.readValue(loader) as Int?, parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Int?, parcel.readValue(loader) as Int?,
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readValue(loader) as Boolean?, parcel.readValue(loader) as Int?,
                    parcel.readString(), parcel.readValue(loader) as Boolean?,
                    parcel.readValue(loader) as Boolean?, parcel.readValue(loader) as Boolean?,
                    parcel.readString(), parcel.readValue(loader) as Long?, parcel.readValue(loader) as Long?
                )
            }

            override fun newArray(size: Int): Array<ObretiaCallerInfo?> = arrayOfNulls(size)
        }
    }
}
