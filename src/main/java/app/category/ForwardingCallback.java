/*
 * Bundles unrelated callbacks into one class: activity results for video picking, audio trimming
 * and verification; preference clicks that open the SMS-response settings or a theme sheet; a
 * Firebase sign-in completion handler; a task continuation that turns a registration reply into a
 * token or an IOException; and an HTTP POST that gzips a request and maps the reply to a status
 * result. Each method casts target to the type its body needs, so the target given to the
 * constructor must match the interface and type value the instance is used through. Methods that
 * switch on type fall to their default branch for any value they don't list.
 */
package app.category;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;
import androidx.preference.Preference;

import app.prediction.FirebaseLog;
import app.prefs.AppUtils;
import app.sheets.ThemeChooserSheet;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.modules.pexels.model.VideoFiles;
import biz.obretia.fenvelor.modules.pexels.model.Videos;
import biz.obretia.fenvelor.ui.activities.categories.AddCategoriesVideos;
import biz.obretia.fenvelor.ui.activities.configure.ConfigureObretia;
import biz.obretia.fenvelor.ui.activities.helpers.ActAudioTrimmer;
import biz.obretia.fenvelor.ui.activities.startup.MainActivity;
import biz.obretia.fenvelor.ui.fragment.leftmenu.preferencefragment.MyCallSettingsFragment;
import biz.obretia.fenvelor.ui.fragment.leftmenu.preferencefragment.MySettingsFragment;
import biz.obretia.fenvelor.utils.allutils.videotrim.TrimAudio;
import biz.obretia.smsverification.OtpVerification;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

// One class serving many callback kinds; the type selects which body runs.
public final class ForwardingCallback implements ActivityResultCallback, d7.b_2, Preference.OnPreferenceClickListener, OnCompleteListener, vb.q_2.a_2, ba.l_2, ya.f0_2.a_2, be.a_2, Continuation {

    /**
     * Chooses the branch in the methods that switch: 0 and 1 for activity results, 4 for
     * preferences and 8 for invoke, with every other value going to each method's default.
     */
    public final int type;
    /**
     * The receiver that the chosen body works on; its runtime class must fit the cast made by the
     * method that is called.
     */
    public final Object target;

    public ForwardingCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Forwards the key and bundle unchanged to the b field of the target.
     */
    @Override
    public void a(String key, Bundle bundle) {
        ((zd.a_2) this.target).b.a(key, bundle);
    }

    /**
     * Neither number is read; the trimmer's progress view is shown only while its finished flag is
     * false.
     */
    @Override
    public void b(Number number, Number number2) {
        int i = ActAudioTrimmer.DEFAULT_INDEX;
        g6.b_2.i((ActAudioTrimmer) this.target, "this$0");
        // Passing 0 to setVisibility is View.VISIBLE.
        if (!((ActAudioTrimmer) this.target).finished) {
            ((ActAudioTrimmer) this.target).progressView().setVisibility(0);
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        switch (this.type) {
            case 0:
                AddCategoriesVideos addCategoriesVideos = (AddCategoriesVideos) this.target;
                androidx.activity.result.a_2 videosResult = (androidx.activity.result.a_2) obj;
                int i = AddCategoriesVideos.DEFAULT_INDEX;
                g6.b_2.i(addCategoriesVideos, "this$0");
                g6.b_2.i(videosResult, "result");
                // -1 is Activity.RESULT_OK; a cancelled or failed pick leaves the selection as it
                // was.
                if (videosResult.a == -1) {
                    Intent intent = videosResult.b;
                    ArrayList parcelableArrayListExtra = intent == null ? null : intent.getParcelableArrayListExtra("VIDEOS_LIST");
                    // The ternary gives 0 only for a non-empty list, so an absent or empty extra
                    // returns with no change.
                    if ((parcelableArrayListExtra != null && !parcelableArrayListExtra.isEmpty() ? 0 : 1) == 0) {
                        String u = g6.b_2.u("Total videos received : ", Integer.valueOf(parcelableArrayListExtra.size()));
                        qj.c_2 appLogger = AppUtils.DIACRITICS_PATTERN;
                        g6.b_2.i(u, "message");
                        // Each picked video is mapped to its category file link, or to an empty
                        // string when it has none; these links serve only to count the combined
                        // total.
                        ArrayList arrayList = new ArrayList(zi.i_2.x(parcelableArrayListExtra, 10));
                        Iterator it = parcelableArrayListExtra.iterator();
                        while (it.hasNext()) {
                            VideoFiles videoForCategory = ((Videos) it.next()).getVideoForCategory();
                            String link = videoForCategory == null ? null : videoForCategory.getLink();
                            if (link == null) {
                                link = "";
                            }
                            arrayList.add(link);
                        }
                        // The count is taken before anything is added, so the room computed below
                        // depends on the current selection.
                        int size = addCategoriesVideos.selectedVideos.size();
                        ArrayList arrayList2 = new ArrayList();
                        arrayList2.addAll(addCategoriesVideos.getVideoLinks());
                        arrayList2.addAll(arrayList);
                        // Existing links plus new links decide whether everything fits; for
                        // example, 2 existing and 3 new make 5, so all 3 are added.
                        if (arrayList2.size() <= 6) {
                            addCategoriesVideos.selectedVideos.addAll(parcelableArrayListExtra);
                        } else {
                            // Only as many videos as still fit into the limit of six are taken.
                            int i2 = 6 - size;
                            // Example: 4 selected and 5 picked give 9 > 6, so i2 = 2; K receives
                            // the picks and 2, and the message reports 2 of 6.
                            addCategoriesVideos.selectedVideos.addAll(zi.o_2.K(parcelableArrayListExtra, i2));
                            AppUtils.showMessage(addCategoriesVideos, addCategoriesVideos.getString(R.string.adding_just_videos, Integer.valueOf(i2), 6));
                        }
                        // The refresh runs after either branch, so the list shows the updated
                        // selection.
                        addCategoriesVideos.refreshVideoList();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ConfigureObretia configureObretia = (ConfigureObretia) this.target;
                androidx.activity.result.a_2 trimResult = (androidx.activity.result.a_2) obj;
                int i3 = ConfigureObretia.initialIndex;
                g6.b_2.i(configureObretia, "this$0");
                g6.b_2.i(trimResult, "result");
                // Both an OK code and returned data are needed, because the trimmed path is read
                // from that intent.
                if (trimResult.a == -1 && trimResult.b != null) {
                    // The path is parsed into a Uri and turned back into a string before it is
                    // used.
                    String uri = Uri.parse(TrimAudio.getTrimmedVideoPath(trimResult.b)).toString();
                    g6.b_2.h(uri, "parse(TrimAudio.getTrimm\u2026(result.data)).toString()");
                    // Both calls reuse the activity's pendingMediaType, so the stored media and
                    // the shown media share one type.
                    configureObretia.setCurrentMedia(uri, configureObretia.pendingMediaType);
                    configureObretia.showPlayerFragment(uri, configureObretia.pendingMediaType);
                    return;
                }
                return;
            default:
                // Any type other than 0 and 1 hands the result to MainActivity's verification
                // handler.
                MainActivity.handleVerificationResult((MainActivity) this.target, (androidx.activity.result.a_2) obj);
                return;
        }
    }

    /**
     * Posts the request to the URL in the argument's a field, writes its b payload through the
     * backend's encoder into a gzip stream, and returns a record of status code, redirect URL and
     * a number read from the parsed body.
     */
    public Object d(Object obj) throws IOException {
        j9.c_2 cctTransportBackend = (j9.c_2) this.target;
        Objects.requireNonNull(cctTransportBackend);
        g.b_2.f("CctTransportBackend", "Making request to: %s", ((j9.c_2.a_2) obj).a);
        HttpURLConnection httpURLConnection = (HttpURLConnection) ((j9.c_2.a_2) obj).a.openConnection();
        // The connect timeout is fixed at 30 seconds; the read timeout comes from the backend.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(cctTransportBackend.g_4);
        httpURLConnection.setDoOutput(true);
        // Automatic following is turned off, so the redirect codes checked below reach this
        // method.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.2"));
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String str = ((j9.c_2.a_2) obj).c;
        // The API key header is sent only when the request carries a key.
        if (str != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
        }
        try {
            OutputStream outputStream = httpURLConnection.getOutputStream();
            try {
                GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                // The nested try blocks close the gzip and output streams on failure and attach
                // any close error as suppressed, so the first exception is the one thrown.
                try {
                    ((se.d_2) cctTransportBackend.a).a(((j9.c_2.a_2) obj).b, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
                } catch (Throwable th3) {
                    try {
                        gZIPOutputStream.close();
                    } catch (Throwable th4) {
                        th3.addSuppressed(th4);
                    }
                    throw th3;
                }
                // Closing the gzip stream writes its trailer, and this has to happen before the
                // response is read.
                gZIPOutputStream.close();
            } catch (Throwable th5) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable th6) {
                        th5.addSuppressed(th6);
                    }
                }
                throw th5;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException e) {
            g.b_2.i("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new j9.c_2.b_2(500, null, 0L);
        } catch (qe.c_2 | IOException e2) {
            g.b_2.i("CctTransportBackend", "Couldn't encode request, returning with 400", e2);
            return new j9.c_2.b_2(400, null, 0L);
        }
        // getResponseCode waits for the server's answer.
        int code = httpURLConnection.getResponseCode();
        g.b_2.o("CctTransportBackend", "Status Code: " + code);
        g.b_2.o("CctTransportBackend", "Content-Type: " + httpURLConnection.getHeaderField("Content-Type"));
        g.b_2.o("CctTransportBackend", "Content-Encoding: " + httpURLConnection.getHeaderField("Content-Encoding"));
        // Codes 302, 301 and 307 skip this block and reach the redirect return; 200 parses the
        // body; any other code returns the code with no URL and 0.
        if (code != 302) {
            if (code != 301) {
                if (code != 307) {
                    if (code == 200) {
                        try (InputStream inputStream = httpURLConnection.getInputStream();
                             InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                            return new j9.c_2.b_2(code, null, ((k9.m_2) k9.s_2.a(new BufferedReader(new InputStreamReader(responseStream)))).a);
                        }
                    }
                    return new j9.c_2.b_2(code, null, 0L);
                }
            }
        }
        // Redirects are reported back with their target instead of being followed.
        URL url = new URL(httpURLConnection.getHeaderField("Location"));
        // A missing Location header makes the URL constructor throw MalformedURLException.
        return new j9.c_2.b_2(code, url, 0L);
    }

    /**
     * Ignores the uri and the map and returns the one-element array built by g.
     */
    @Override
    public ba.h_2[] e(Uri uri, Map map) {
        return g();
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Type 4 opens the platform screen for quick SMS replies, and any other type opens the
        // theme chooser sheet; both report the click as handled.
        switch (this.type) {
            case 4:
                MyCallSettingsFragment myCallSettingsFragment = (MyCallSettingsFragment) this.target;
                int i = MyCallSettingsFragment.DEFAULT_CODE;
                g6.b_2.i(myCallSettingsFragment, "this$0");
                myCallSettingsFragment.startActivityForAction("android.telecom.action.SHOW_RESPOND_VIA_SMS_SETTINGS");
                return true;
            default:
                MySettingsFragment mySettingsFragment = (MySettingsFragment) this.target;
                int i2 = MySettingsFragment.DEFAULT_CODE;
                g6.b_2.i(mySettingsFragment, "this$0");
                new ThemeChooserSheet().show(mySettingsFragment.getChildFragmentManager(), "theme_chooser");
                return true;
        }
    }

    /**
     * Returns exactly one element; which of the two types is built depends on the check ib.i_2.a.b
     * applied to target.
     */
    public ba.h_2[] g() {
        return new ba.h_2[]{ib.i_2.a.b((w9.n0_2) this.target) ? new ib.j_2(ib.i_2.a.a((w9.n0_2) this.target), (w9.n0_2) this.target) : new ya.m_2.b_2((w9.n0_2) this.target)};
    }

    @Override
    public final void invoke(Object obj) {
        // Type 8 passes the target's N field to the listener's c0; any other type passes the
        // target itself to j.
        switch (this.type) {
            case 8:
                w9.g0_2 state = (w9.g0_2) this.target;
                ((w9.g1_2.d_2) obj).c0(state.N);
                return;
            default:
                wb.s_2 itemUpdate = (wb.s_2) this.target;
                ((w9.g1_2.d_2) obj).j(itemUpdate);
                return;
        }
    }

    /**
     * Hides loading, then on success returns the formatted phone number and a verified flag with
     * RESULT_OK (-1) and finishes; on failure the screen stays open and shows the OTP entry with a
     * message.
     */
    @Override
    public final void onComplete(Task task) {
        OtpVerification otpVerification = (OtpVerification) this.target;
        int i = OtpVerification.DEFAULT_INDEX;
        g6.b_2.i(otpVerification, "this$0");
        g6.b_2.i(task, "task");
        otpVerification.hideLoading();
        if (task.isSuccessful()) {
            FirebaseLog.logDebug("signInWithCredential:success");
            Intent intent = new Intent();
            intent.putExtra("PHONE_NUMBER", otpVerification.formatPhoneNumber());
            intent.putExtra("VERIFIED_STATUS", true);
            otpVerification.setResult(-1, intent);
            otpVerification.finish();
            return;
        }
        Exception exception = task.getException();
        if (exception != null) {
            exception.printStackTrace();
        }
        FirebaseLog.logDebug("signInWithCredential:failure");
        // Failures of type wd.i_2 get the invalid-code message; any other failure gets the generic
        // retry message.
        if (task.getException() instanceof wd.i_2) {
            otpVerification.hideLoading();
            otpVerification.showOtpEntry();
            String string = otpVerification.getString(R.string.invalid_code);
            g6.b_2.h(string, "getString(R.string.invalid_code)");
            otpVerification.showTopMessage(string);
            return;
        }
        otpVerification.showOtpEntry();
        String string2 = otpVerification.getString(R.string.unable_try_again);
        g6.b_2.h(string2, "getString(R.string.unable_try_again)");
        otpVerification.showTopMessage(string2);
    }

    /**
     * Turns the registration reply bundle into a token: registration_id comes first, then
     * unregistered, and otherwise an error becomes an IOException, with RST mapped to
     * INSTANCE_ID_RESET and an empty or unrecognised reply mapped to SERVICE_NOT_AVAILABLE.
     */
    @Override
    public Object then(Task task) {
        try {
            ff.q_2 messagingClient = (ff.q_2) this.target;
            Objects.requireNonNull(messagingClient);
            // getResult rethrows an IOException raised by the task unchanged.
            Bundle bundle = (Bundle) task.getResult(IOException.class);
            if (bundle == null) {
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            String string = bundle.getString("registration_id");
            if (string != null) {
                return string;
            }
            String string2 = bundle.getString("unregistered");
            if (string2 != null) {
                return string2;
            }
            String string3 = bundle.getString("error");
            if ("RST".equals(string3)) {
                throw new IOException("INSTANCE_ID_RESET");
            }
            if (string3 != null) {
                throw new IOException(string3);
            }
            Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
            throw new IOException("SERVICE_NOT_AVAILABLE");
        } catch (Throwable undeclared) {
            // The IOExceptions thrown above also pass through here and leave unchanged, even
            // though then declares no checked exception.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is thrown as it is; the RuntimeException
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
