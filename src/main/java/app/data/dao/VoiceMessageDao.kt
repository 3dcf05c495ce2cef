package app.data.dao

import androidx.lifecycle.LiveData
import biz.obretia.fenvelor.data.othermodel.VMList
import biz.obretia.fenvelor.data.response.sync.VoiceMessage

interface VoiceMessageDao {
    suspend fun insertVoiceMessage(voiceMessage: VoiceMessage)

    suspend fun insertVoiceMessages(list: List<VoiceMessage>)

    suspend fun deleteVoiceMessage(str: String)

    fun observeVoiceMessages(str: String, str2: String): LiveData<List<VoiceMessage>>

    fun observeVMLists(): LiveData<List<VMList>>
}
