package biz.obretia.fenvelor.data.response.sync

/**
 * Only obretia_default_setting has a default (true); callers must pass every list.
 */
data class Data(
    val getprofiledata: List<Getprofiledata>,
    val blockcontacts: List<Blockcontacts>,
    val registeredcontacts: List<Registeredcontacts>,
    val userctunes: List<Userctunes>,
    val others_obretia: List<Userctunes>,
    val voice_message: List<VoiceMessage>,
    val usersettings: List<String>,
    val myctunes_categories: List<MyctunesCategories>,
    val obretia_default_setting: Boolean = true,
)
