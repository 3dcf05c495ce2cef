package app.network.auth

import biz.obretia.fenvelor.data.othermodel.UserProfile
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaCallerInfo
import biz.obretia.fenvelor.data.response.ApiResponse
import biz.obretia.fenvelor.data.response.PlayedDataResponse
import biz.obretia.fenvelor.data.response.ProfileViewer
import biz.obretia.fenvelor.data.response.ResNoData
import biz.obretia.fenvelor.data.response.UserCtuneResponse
import biz.obretia.fenvelor.data.response.VoicemessageResponse
import biz.obretia.fenvelor.data.response.blockresult.BlockResponse
import biz.obretia.fenvelor.data.response.notification.NotificationResponse
import biz.obretia.fenvelor.data.response.register.RegisterResult
import biz.obretia.fenvelor.data.response.sync.SyncResult
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query

/**
 * The app's backend (Retrofit, relative to ApiConfig.baseUrl; every path sits under api/).
 * AuthInterceptor adds the API key and the bearer token. Form posts carry device_id among their
 * fields; the caller-ID calls take it as their last argument.
 */
interface ApiService {
    @FormUrlEncoded
    @POST("api/register")
    suspend fun register(@FieldMap params: Map<String, String>): Response<RegisterResult>

    @FormUrlEncoded
    @POST("api/sync")
    suspend fun syncData(@FieldMap params: Map<String, String>): Response<SyncResult>

    @FormUrlEncoded
    @POST("api/notifications")
    suspend fun getNotifications(@FieldMap params: Map<String, String>): Response<NotificationResponse>

    @Multipart
    @POST("api/update-profile")
    suspend fun updateProfileName(@PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>): Response<RegisterResult>

    @Multipart
    @POST("api/update-profile-pic")
    suspend fun updateProfilePic(
        @PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part filename: MultipartBody.Part
    ): Response<RegisterResult>

    @FormUrlEncoded
    @POST("api/user-setting")
    suspend fun updateUserSetting(@FieldMap params: Map<String, String>): Response<ResNoData>

    @FormUrlEncoded
    @POST("api/fcm-token")
    suspend fun updateFcmToken(@FieldMap params: Map<String, String>): Response<ResNoData>

    /** ctunetype 1 audio, 2 video, 3 image, 4 voice; the media goes in the "filename" part. */
    @Multipart
    @POST("api/user-ctune")
    suspend fun saveUserCtune(
        @PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part filename: MultipartBody.Part
    ): Response<UserCtuneResponse>

    @FormUrlEncoded
    @POST("api/user-ctune/delete")
    suspend fun deleteUserCtune(@FieldMap params: Map<String, String>): Response<UserCtuneResponse>

    /** Removes a ctune someone else set for this user. */
    @FormUrlEncoded
    @POST("api/my-ctune/delete")
    suspend fun deleteMyCtune(@FieldMap params: Map<String, String>): Response<UserCtuneResponse>

    /** sync_state 1 received, 2 enabled, 3 disabled, for the comma-separated ctune_ids. */
    @FormUrlEncoded
    @POST("api/sync-state")
    suspend fun setSyncState(@FieldMap params: Map<String, String>): Response<ResNoData>

    @FormUrlEncoded
    @POST("api/played")
    suspend fun sendPlayedData(@FieldMap params: Map<String?, String?>): Response<PlayedDataResponse>

    @FormUrlEncoded
    @POST("api/block")
    suspend fun blockUser(@FieldMap params: Map<String, String>): Response<BlockResponse>

    @FormUrlEncoded
    @POST("api/unblock")
    suspend fun unblockUser(@FieldMap params: Map<String, String>): Response<BlockResponse>

    @Multipart
    @POST("api/vmessage")
    suspend fun sendVMessage(
        @PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part filename: MultipartBody.Part
    ): Response<VoicemessageResponse>

    @FormUrlEncoded
    @POST("api/vmessage/delete")
    suspend fun deleteVMessage(@FieldMap params: Map<String, String>): Response<ResNoData>

    @GET("api/caller-info")
    suspend fun fetchCallerInfo(@Query("phone") number: String, @Query("device_id") deviceId: String): ApiResponse<ObretiaCallerInfo>

    @GET("api/profile")
    suspend fun fetchProfile(@Query("phone") number: String, @Query("device_id") deviceId: String): Response<UserProfile>

    @GET("api/profile-viewers")
    suspend fun fetchProfileViewers(@Query("device_id") deviceId: String): Response<List<ProfileViewer>>

    @FormUrlEncoded
    @POST("api/spam")
    suspend fun markSpam(@Field("phone") number: String, @Field("device_id") deviceId: String): Response<ResNoData>

    @FormUrlEncoded
    @POST("api/not-spam")
    suspend fun markNotSpam(@Field("phone") number: String, @Field("device_id") deviceId: String): Response<ResNoData>

    @FormUrlEncoded
    @POST("api/last-seen")
    suspend fun updateLastSeen(@Field("last_seen") lastSeen: String, @Field("device_id") deviceId: String): Response<ResNoData>

    /** phonebook is the JSON list of the user's contacts. */
    @FormUrlEncoded
    @POST("api/phonebook")
    suspend fun updateUserPhonebook(@Field("phonebook") phonebook: String, @Field("device_id") deviceId: String): Response<ResNoData>

    /** call_details is the JSON list of frequently called numbers; invite is 1 for the first-install invite. */
    @FormUrlEncoded
    @POST("api/call-details")
    suspend fun sendCallDetails(@Field("call_details") callDetails: String, @Field("invite") invite: Int, @Field("device_id") deviceId: String): Response<ResNoData>

    /** call_times is the JSON list of averaged answer times (CallTimeInfoServer). */
    @FormUrlEncoded
    @POST("api/call-time")
    suspend fun sendCallTimes(@Field("call_times") callTimes: String, @Field("device_id") deviceId: String): Response<ResNoData>
}
