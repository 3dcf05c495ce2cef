package biz.obretia.fenvelor.worker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.home.NonUiInitJob;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The statistics uploads Home's start-up schedules (NonUiInitJob.scheduleStatistics) send what
 * the phone holds: the phone book from the Contacts provider (UpdateUserPhoneBook), and the numbers
 * called at least Remote Config's min_call_count times from the CallLog provider.
 */
public class UpdateUserPhoneBookTest extends WorkerJobBase {
    private static final String ME = "+919812345678";

    /** The phone's Contacts and CallLog providers: one contact, and four recent calls to one number. */
    public static class PhoneData extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < 4; i++) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    switch (projection[c]) {
                        case "_id": case "contact_id": row[c] = uri.getAuthority().equals(CallLog.AUTHORITY) ? i + 1 : 5; break;
                        case "data1": case "number": row[c] = "+919876543210"; break;
                        case "data2": row[c] = 2; break;
                        case "display_name": row[c] = "Kiran"; break;
                        case "date": row[c] = System.currentTimeMillis() - 3_600_000L * (i + 1); break;
                        default: row[c] = null;
                    }
                }
                cursor.addRow(row);
                if (!uri.getAuthority().equals(CallLog.AUTHORITY)) break;
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void phoneBookAndFrequentCallsReachTheServer() throws Exception {
        Robolectric.setupContentProvider(PhoneData.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(PhoneData.class, CallLog.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG);
        signIn(ME);

        NonUiInitJob.scheduleStatistics(app);
        waitUntil("the phone book upload", () -> server.phonebookOf(ME) != null);
        assertTrue(server.phonebookOf(ME), server.phonebookOf(ME).contains("Kiran"));
        assertTrue(server.phonebookOf(ME), server.phonebookOf(ME).contains("9876543210"));
        waitUntil("the frequent calls' upload", () -> !server.callDetailsOf(ME).isEmpty());
        assertTrue(server.callDetailsOf(ME).toString(), server.callDetailsOf(ME).get(0).contains("9876543210"));
        waitUntil("the upload's success", () -> WorkManager.getInstance(app)
                .getWorkInfosForUniqueWork(NonUiInitJob.PHONE_BOOK_WORK_NAME).get().get(0).getState() == WorkInfo.State.SUCCEEDED);
    }
}
