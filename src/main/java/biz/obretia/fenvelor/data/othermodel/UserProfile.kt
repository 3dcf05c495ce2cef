package biz.obretia.fenvelor.data.othermodel

import com.google.gson.annotations.SerializedName

/**
 * Each property maps to the snake_case JSON key named in its SerializedName annotation. Every property
 * defaults to null, so a key missing from the payload stays null, and the JVM gets a no-argument
 * constructor. Because all properties are var, changing one changes equals and hashCode.
 */
data class UserProfile(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("first_name")
    var firstName: String? = null,
    @SerializedName("last_name")
    var lastName: String? = null,
    @SerializedName("fullname")
    var fullname: String? = null,
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("avatar")
    var avatar: String? = null,
    @SerializedName("is_approve")
    var isApprove: Int? = null,
    @SerializedName("updated_date")
    var updatedDate: String? = null,
    @SerializedName("sync_date")
    var syncDate: String? = null,
    @SerializedName("status")
    var status: Int? = null,
    @SerializedName("username")
    var username: String? = null,
    @SerializedName("private_account")
    var privateAccount: Int? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("bio")
    var bio: String? = null,
    @SerializedName("followers")
    var followers: Int? = null,
    @SerializedName("following")
    var following: Int? = null,
    @SerializedName("following_status")
    var followingStatus: Int? = null,
    @SerializedName("no_of_likes")
    var noOfLikes: Int? = null,
    @SerializedName("is_business")
    var isBusiness: Int? = null,
    @SerializedName("last_seen")
    var lastSeen: String? = null,
    @SerializedName("location")
    var location: String? = null,
    @SerializedName("no_of_spam")
    var noOfSpam: Int? = null,
    @SerializedName("no_of_not_spam")
    var noOfNotSpam: Int? = null,
    @SerializedName("no_of_viewer")
    var noOfViewer: Int? = null


    )
