/*
 * A Parcelable record for one synced ctune item. It holds ids, names, media paths, members,
 * timestamps and flags. writeToParcel flattens it into an Android Parcel, and
 * CREATOR.createFromParcel rebuilds it by reading the same fields, in the same order and with the
 * same types. Booleans travel as ints 1 or 0, and the member list travels as a count followed by
 * each CtuneUser's own parcel data. The getters below derive media paths through AppUtils, take
 * the first member and look up a cached File through CacheFileManager.
 */
package biz.obretia.fenvelor.data.response.sync

import android.os.Parcel
import android.os.Parcelable
import app.prefs.AppUtils
import app.prefs.CacheFileManager
import java.io.File

/**
 * created_date and updated_date default to the epoch-millisecond clock at construction, so an
 * instance built without them is stamped with its creation time.
 */
data class Userctunes(
    var item_id: String = "",
    var item_name: String = "",
     var item_image: String="",
    var phone:String?="",
    var synced: Boolean = false,
    var created_date: Long = System.currentTimeMillis(),
    var updated_date: Long = System.currentTimeMillis(),
    var status: Boolean = false,
    var item_members: MutableList<CtuneUser> = mutableListOf(),
    var obretia_id:String="",
    var filename:String="",
    var approve_by_user:Boolean=false,
    var is_deleted:Boolean=false,
    var is_group:Boolean=false,
    var blocked:Boolean=false,
    var item_members_ids:String="",
    var tempId:String="",
    var transaction_id:String="",
    var obretia_type:Int=0,
    var played_time:Long=0,
    var played_sync:Long=0,
    var sync_state:Int=0,
    var enable:Boolean=false,
    var is_played:Int=0
    ,var allowed_permenent:Boolean=false,
    var isnew:Boolean=false,
    var my_ctune:Boolean=false,
    var user_id: String? = ""
) :Parcelable {

        companion object CREATOR : Parcelable.Creator<Userctunes> {
            override fun createFromParcel(parcel: Parcel): Userctunes {
                // The arguments are positional, so each read must line up with the constructor's
                // parameter order and with the write order in writeToParcel. The !! on a read
                // string throws if a null was written there. Only phone and user_id are read as
                // nullable.
                return Userctunes(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    mutableListOf<CtuneUser>().apply {
                       // The count comes first: a parcel holding 2 here is followed by exactly two
                       // CtuneUser records, which are read before obretia_id.
                       val size = parcel.readInt()
                        for (i in 0 until size) {
                           // This relies on CtuneUser's creator consuming exactly the bytes its
                           // writeToParcel produced; otherwise every later field is read from the
                           // wrong position.
                           var user= CtuneUser.CREATOR.createFromParcel(parcel)
                            this.add(user)
                        }},
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()
                )
            }

            /**
             * Parcelable.Creator requires this; Android fills the null slots when it unparcels
             * arrays.
             */
            override fun newArray(size: Int): Array<Userctunes?> {
                return arrayOfNulls(size)
            }
        }
    val isDeleted:Boolean
        get() {
            return is_deleted
        }
    val fileUrl:String?
        get()=AppUtils.resolveMediaPath(filename)
    val itemImage:String?
        get()=AppUtils.resolveMediaPath(item_image)

    /**
     * Returns the first member, or null when the list is empty.
     */
    val itemMember:CtuneUser?
        get() {
            if (item_members.size>0){
                return item_members.get(0)
            }else return null
        }

    /**
     * Delegates to CacheFileManager on every access with this whole record, so nothing is stored
     * here.
     */
    val localFile : File
        get() {
            return  CacheFileManager.getCachedFile(this)
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(item_id)
        parcel.writeString(item_name)
        parcel.writeString(item_image)
        parcel.writeString(phone)
        parcel.writeInt(if (synced) 1 else 0)
        parcel.writeLong(created_date)
        parcel.writeLong(updated_date)
        parcel.writeInt(if (status) 1 else 0)
            // Writes the size before the entries, matching the read side, which loops that many
            // times.
            parcel.writeInt(item_members.size)
            item_members?.forEach {
                it.writeToParcel(parcel,flags)
            }
        parcel.writeString(obretia_id)
        parcel.writeString(filename)
        parcel.writeInt(if(approve_by_user) 1 else 0)
        // The written values run in step with the reads: approve_by_user, is_deleted, is_group and
        // blocked each map to the four consecutive boolean reads.
        parcel.writeInt(if(is_deleted) 1 else 0)
        parcel.writeInt(if(is_group) 1 else 0)
        parcel.writeInt(if(blocked) 1 else 0)
        parcel.writeString(item_members_ids)
        parcel.writeString(tempId)
        parcel.writeString(transaction_id)
        parcel.writeInt(obretia_type)
        parcel.writeLong(played_time)
        parcel.writeLong(played_sync)
        parcel.writeInt(sync_state)
        parcel.writeInt(if (enable) 1 else 0)
        parcel.writeInt(is_played)
        parcel.writeInt(if(allowed_permenent) 1 else 0)
        parcel.writeInt(if(isnew) 1 else 0)
        parcel.writeInt(if(my_ctune) 1 else 0)
        parcel.writeString(user_id)
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
