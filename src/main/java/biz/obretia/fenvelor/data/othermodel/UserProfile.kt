package biz.obretia.fenvelor.data.othermodel

import json.JsonField

/**
 * Each property maps to the snake_case JSON key named in its JsonField annotation. Every property
 * defaults to null, so a key missing from the payload stays null, and the JVM gets a no-argument
 * constructor. Because all properties are var, changing one changes equals and hashCode.
 */
data class UserProfile(
    @JsonField("id")
    var id: Int? = null,
    @JsonField("first_name")
    var firstName: String? = null,
    @JsonField("last_name")
    var lastName: String? = null,
    @JsonField("fullname")
    var fullname: String? = null,
    @JsonField("phone")
    var phone: String? = null,
    @JsonField("avatar")
    var avatar: String? = null,
    @JsonField("is_approve")
    var isApprove: Int? = null,
    @JsonField("updated_date")
    var updatedDate: String? = null,
    @JsonField("sync_date")
    var syncDate: String? = null,
    @JsonField("status")
    var status: Int? = null,
    @JsonField("username")
    var username: String? = null,
    @JsonField("private_account")
    var privateAccount: Int? = null,
    @JsonField("email")
    var email: String? = null,
    @JsonField("bio")
    var bio: String? = null,
    @JsonField("followers")
    var followers: Int? = null,
    @JsonField("following")
    var following: Int? = null,
    @JsonField("following_status")
    var followingStatus: Int? = null,
    @JsonField("no_of_likes")
    var noOfLikes: Int? = null,
    @JsonField("is_business")
    var isBusiness: Int? = null,
    @JsonField("last_seen")
    var lastSeen: String? = null,
    @JsonField("location")
    var location: String? = null,
    @JsonField("no_of_spam")
    var noOfSpam: Int? = null,
    @JsonField("no_of_not_spam")
    var noOfNotSpam: Int? = null,
    @JsonField("no_of_viewer")
    var noOfViewer: Int? = null


    )
