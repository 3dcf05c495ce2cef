/*
 * Adapts many unrelated callback interfaces to one class. Each instance holds a target and an
 * integer kind, and each callback casts the target to the type it needs. Only apply, invoke and
 * then switch on kind, so for those the caller must pair the kind with a matching target type. The
 * other callbacks have a single branch. A mismatched pairing shows up as a ClassCastException only
 * when the callback fires, not when the handler is built.
 */
package app.tasks;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import androidx.preference.Preference;

import analytics.PlaybackAnalytics;
import app.prefs.AppUtils;
import audio.AudioSettings;
import checks.NullChecks;
import codecs.CodecDetails;
import codecs.CodecSupport;
import configmodel.ConfigContainer;
import coroutines.CoroutineUtils;
import eventloop.Dispatchers;
import eventstore.CombinedContinuation;
import eventstore.EventStore;
import functions.Mapper;
import livedata.LiveDataBuilder;
import media.ListenerGroup;
import player.MediaState;
import player.PlaybackController;
import player.PlayerImpl;
import player.ViewModelCallbacks;
import rangeview.ValueListener;
import remoteconfig.RemoteConfigClient;
import scopes.ContextScope;
import app.viewmodel.tasks.SearchUsersTask;
import textutil.AppLogger;
import textutil.StringUtils;
import transport.PayloadEncoding;
import trimmer.RangeSlider;

import biz.obretia.fenvelor.data.othermodel.MyObretia;
import biz.obretia.fenvelor.ui.activities.helpers.ActVideoTrimmer;
import biz.obretia.fenvelor.ui.fragment.leftmenu.preferencefragment.MyCallSettingsFragment;
import biz.obretia.fenvelor.ui.fragment.myctunes.MyObretiaChoose;
import biz.obretia.fenvelor.utils.allutils.videotrim.TrimVideo;
import biz.obretia.fenvelor.viewmodel.HomeViewModel;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public final class ActionHandler implements Mapper, RangeSlider.OnRangeChangeListener, ValueListener, Preference.e_2, Preference.d_2,
        androidx.activity.result.b_2, EventStore.RowFunction,
        PlaybackController.Callback, ListenerGroup.PreferenceListener, CodecSupport.ScoreFunction, SuccessContinuation {

    public final Object target;
    /**
     * Read only by apply (6 or other), invoke (9, 10 or other) and then (13 or other); any
     * unlisted value takes that method's default branch.
     */
    public final int kind;

    public ActionHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 6: {
                HomeViewModel homeViewModel = (HomeViewModel) this.target;
                String str = (String) obj;
                NullChecks.checkParameter(homeViewModel, "this$0");
                NullChecks.checkExpression(str, "term");
                String term = StringUtils.trim(str).toString();
                // Cancelling the previous job stops the search for the earlier term, and the new
                // job is stored so the next term can cancel it in turn.
                homeViewModel.viewModelJob.cancel(null);
                homeViewModel.viewModelJob = CoroutineUtils.newJob(null, 1, null);
                homeViewModel.loadingState.l(Boolean.TRUE);
                // The search runs in a scope built from that new job plus the background
                // dispatcher, so cancelling the job also ends this LiveData's work.
                return LiveDataBuilder.liveData(((ContextScope) androidx.lifecycle.q_2.a(homeViewModel.viewModelJob.plus(Dispatchers.BACKGROUND))).context, 0L, new SearchUsersTask(term, homeViewModel, null), 2);
            }
            // Other kinds group cursor rows into the target Map and always return null, so the
            // caller reads the result from the map it passed in.
            default: {
                Map map = (Map) this.target;
                Cursor cursor = (Cursor) obj;
                PayloadEncoding encoding = EventStore.DEFAULT_ENCODING;
                // Reads from the cursor's current position onward: column 0 is the id, and columns
                // 1 and 2 are the entry strings. Example: rows (7,a,x), (7,b,y), (9,c,z) leave key
                // 7 with two entries and key 9 with one, because a set is created only the first
                // time an id appears.
                while (cursor.moveToNext()) {
                    long j = cursor.getLong(0);
                    Set set = (Set) map.get(Long.valueOf(j));
                    if (set == null) {
                        set = new HashSet();
                        map.put(Long.valueOf(j), set);
                    }
                    set.add(new EventStore.MetadataEntry(cursor.getString(1), cursor.getString(2), null));
                }
                return null;
            }
        }
    }

    @Override
    public void onRangeChanged(Number number, Number number2) {
        ActVideoTrimmer activityVideoTrimmer = (ActVideoTrimmer) this.target;
        final int i = ActVideoTrimmer.DEFAULT_MODE;
        NullChecks.checkParameter(activityVideoTrimmer, "this$0");
        // The seek view is shown only while the trimmer is not playing; the new range bounds are
        // not read.
        if (!activityVideoTrimmer.isPlaying) {
            activityVideoTrimmer.getSeekView().setVisibility(0);
        }
    }

    @Override
    public void c(Object obj) {
        MyObretiaChoose myctunesChoose = (MyObretiaChoose) this.target;
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) obj;
        final int i = MyObretiaChoose.DEFAULT_INDEX;
        NullChecks.checkParameter(myctunesChoose, "this$0");
        NullChecks.checkParameter(result, "result");
        // Only result code -1 with a non-null data intent is handled; anything else leaves the
        // selection unchanged.
        if (result.a == -1) {
            Intent intent = result.b;
            if (intent == null) {
                return;
            }

            // The trimmed file is copied into the media folder, and the view model receives the
            // copy's path s rather than the trimmed path.
            String trimmedUri = Uri.parse(TrimVideo.getTrimmedVideoPath(intent)).toString();
            NullChecks.checkExpression(trimmedUri, "parse(TrimVideo.getTrimm\u2026(result.data)).toString()");
            String s = myctunesChoose.copyToMediaFolder(2, trimmedUri);
            String stringPlus = NullChecks.concat("Media uri for my obretia : ", s);
            final AppLogger appLogger = AppUtils.DIACRITICS_PATTERN;
            NullChecks.checkParameter(stringPlus, "message");

            final MyObretia.Companion musicModel = MyObretia.Companion;
            myctunesChoose.getViewModel().updateMyObretia(musicModel.media(2, s));
        }
    }

    @Override
    public int score(Object obj) {
        MediaState mediaState = (MediaState) this.target;
        CodecDetails codec = (CodecDetails) obj;
        Pattern pattern = CodecSupport.PROFILE_PATTERN;
        try {
            // Returns 1 for a supported format, 0 for an unsupported one, and -1 when the codec
            // query throws, so a failed query scores below an unsupported format.
            return codec.isFormatSupported(mediaState) ? 1 : 0;
        } catch (CodecSupport.QueryException e) {
            return -1;
        }
    }

    @Override
    public boolean f(Preference preference) {
        MyCallSettingsFragment myCallSettingsFragment = (MyCallSettingsFragment) this.target;
        int i = MyCallSettingsFragment.DEFAULT_CODE;
        NullChecks.checkParameter(myCallSettingsFragment, "this$0");
        // Always returns true, whichever preference triggered it.
        myCallSettingsFragment.showDefaultSimDialog();
        return true;
    }

    @Override
    public void invoke(Object obj) {
        switch (kind) {
            case 9: {
                AudioSettings audioSettings = (AudioSettings) this.target;
                ViewModelCallbacks.Listener listener = (ViewModelCallbacks.Listener) obj;
                int state = PlayerImpl.DEFAULT_STATE;
                listener.onAudioSettingsChanged(audioSettings);
                return;
            }
            case 10: {
                // currentDetails is read when the event is dispatched, so listeners get the
                // details current at that moment, not when this handler was built.
                PlayerImpl.ComponentListener componentListener = (PlayerImpl.ComponentListener) this.target;
                ((ViewModelCallbacks.Listener) obj).onDetailsChanged(componentListener.outer.currentDetails);
                return;
            }
            default: {
                // Any other kind passes the target event info to the analytics listener's onEvent.
                PlaybackAnalytics.EventInfo eventInfo = (PlaybackAnalytics.EventInfo) this.target;
                ((PlaybackAnalytics) obj).onEvent(eventInfo);
                return;
            }
        }
    }

    @Override
    public Task then(Object obj) {
        switch (kind) {
            case 13: {
                RemoteConfigClient client = (RemoteConfigClient) this.target;
                Void unused = (Void) obj;
                Task<ConfigContainer> fetched = client.fetchedConfigs.get();
                Task<ConfigContainer> activated = client.activatedConfigs.get();
                // Waits for both config tasks to finish, whether they succeed or fail. It then
                // runs CombinedContinuation on the client's executor with both tasks, so that
                // continuation can inspect each result.
                return Tasks.whenAllComplete(fetched, activated).continueWithTask(client.executor, new CombinedContinuation(client, fetched, activated));
            }
            default: {
                com.google.firebase.remoteconfig.internal.a_2.a_3 response = (com.google.firebase.remoteconfig.internal.a_2.a_3) this.target;
                ConfigContainer container = (ConfigContainer) obj;
                int[] intervals = com.google.firebase.remoteconfig.internal.a_2.k;
                // Other kinds return an already completed task holding the target response; the
                // container passed in is ignored.
                return Tasks.forResult(response);
            }
        }
    }
}
