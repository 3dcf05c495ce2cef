package app.data.dao;

import androidx.lifecycle.LiveData;

import biz.obretia.fenvelor.data.othermodel.VMList;
import biz.obretia.fenvelor.data.response.sync.VoiceMessage;

import java.util.List;

import aj.d_2;
import yi.n_2;

/**
 * Writes and deletes return Object with a trailing parameter. observeVMLists yields VMList items
 * rather than VoiceMessage.
 */
public interface VoiceMessageDao {
    Object insertVoiceMessage(VoiceMessage voiceMessage, d_2<? super n_2> continuation);

    Object insertVoiceMessages(List<VoiceMessage> list, d_2<? super n_2> continuation);

    Object deleteVoiceMessage(String str, d_2<? super n_2> continuation);

    LiveData<List<VoiceMessage>> observeVoiceMessages(String str, String str2);

    LiveData<List<VMList>> observeVMLists();
}
