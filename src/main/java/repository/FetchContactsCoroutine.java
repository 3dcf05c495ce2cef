/*
 * Looks up contacts that have a phone number and match a search term, as a coroutine body for
 * ContactCallRepository. The repository and term are captured at construction. invokeSuspend
 * queries the contacts provider's Data table, keeps one SimpleContact per contact id, and sorts
 * the result by name. An empty term lists every contact with a phone number.
 */
package repository;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;

import biz.obretia.fenvelor.data.othermodel.phonemodels.SimpleContact;
import app.contacts.CallDisplayUtils;
import app.contacts.CursorUtils;
import app.context.AppContextHolder;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;

@DebugMetadata(c = "biz.obretia.fenvelor.data.repository.ContactCallRepository$fetchContacts$2", f = "ContactCallRepository.kt", l = {}, m = "invokeSuspend")
public final class FetchContactsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    final String $searchTerm;
    final ContactCallRepository this$0;

    @Override
    // kotlin.jvm.functions.Function2
    public Object invoke(Object coroutineScope, Object continuation) {
        // Each invocation builds a fresh coroutine with the same repository and term and runs it,
        // so one instance can be invoked repeatedly.
        return ((FetchContactsCoroutine) (Continuation) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public FetchContactsCoroutine(ContactCallRepository contactCallRepository, String str, Continuation<? super FetchContactsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = contactCallRepository;
        this.$searchTerm = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Copies only the captured repository and term. The scope argument is not kept.
        return (Continuation<Unit>) (Continuation) new FetchContactsCoroutine(this.this$0, this.$searchTerm, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any query runs.
        kotlin.ResultKt.throwOnFailure(obj);
        ContactCallRepository.MyContactsDataSource dataSource = this.this$0.dataSource;
        String searchTerm = this.$searchTerm;
        Objects.requireNonNull(dataSource);
        Intrinsics.checkNotNullParameter(searchTerm, "searchTerm");
        String str = "has_phone_number = 1";
        String[] strArr = new String[0];
        // One argument per "?" in the search selection below.
        String[] strArr2 = {"", "", ""};
        String startMessage = "Contact fetch start for number " + searchTerm + " - " + System.currentTimeMillis();
        Intrinsics.checkNotNullParameter(startMessage, "message");
        Cursor query = null;
        if (searchTerm.length() > 0) {
            // Example: term "jo" gives arguments "%jo%", "%jo%" and "%56%", because keypad letters
            // j and o map to 5 and 6.
            String convertKeypadLettersToDigits = PhoneNumberUtils.convertKeypadLettersToDigits(searchTerm);
            strArr2[0] = '%' + searchTerm + '%';
            strArr2[1] = '%' + searchTerm + '%';
            strArr2[2] = '%' + convertKeypadLettersToDigits + '%';
            if ("has_phone_number = 1".length() == 0) {
                str = "display_name LIKE ? OR data1 LIKE ? OR display_name LIKE ?";
            } else {
                str = "has_phone_number = 1 AND (display_name LIKE ? OR data1 LIKE ? OR display_name LIKE ?)";
            }
        } else {
            // With an empty term there are no placeholders, so the selection stays
            // "has_phone_number = 1" and takes no arguments.
            strArr2 = strArr;
        }
        Intrinsics.checkNotNullParameter(Intrinsics.stringPlus("Selection - ", str), "message");
        ArrayList arrayList = new ArrayList();
        List list = arrayList;
        Application application = AppContextHolder.application;
        if (application == null) {
            // Without an application context the result is an immutable empty list.
            list = EmptyList.INSTANCE;
        } else if (!CallDisplayUtils.hasPermission(application, "android.permission.READ_CONTACTS")) {
            // Without READ_CONTACTS permission the result is an empty mutable list, and nothing is
            // queried.
            list = new ArrayList();
        } else {
            ContentResolver contentResolver = application.getContentResolver();
            if (contentResolver != null) {
                // Rows come back ordered by display_name. Only the name and contact id columns are
                // read.
                query = contentResolver.query(ContactsContract.Data.CONTENT_URI, new String[]{"display_name", "contact_id"}, str, strArr2, "display_name");
            }
            if (query != null) {
                HashSet<Integer> seenContactIds = new HashSet<>();
                // On an empty cursor isAfterLast is already true, so the loop body never runs.
                query.moveToFirst();
                while (!query.isAfterLast()) {
                    int intByName = CursorUtils.getIntByName(query, "contact_id");
                    String stringByName = CursorUtils.getStringByName(query, "display_name");
                    String stringByName2 = CursorUtils.getStringByName(query, "contact_id");
                    Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(stringByName2));
                    String withAppendedPath = Uri.withAppendedPath(uri, "photo").toString();
                    Intrinsics.checkNotNullExpressionValue(withAppendedPath, "withAppendedPath(\n    Co\u2026NT_DIRECTORY\n).toString()");
                    // The Data table has one row per data item, so a contact can appear several
                    // times. The set keeps only the first row for each contact id.
                    if (seenContactIds.add(intByName)) {
                        arrayList.add(new SimpleContact(-1, intByName, stringByName, withAppendedPath, new ArrayList<>(), 0, null, null));
                    }
                    query.moveToNext();
                }
                query.close();
            }
            if (arrayList.size() > 1) {
                SimpleContactNameComparator comparator = new SimpleContactNameComparator();
                if (arrayList.size() > 1) {
                    // In this branch list and arrayList are the same object, so sorting list
                    // reorders the results that are returned.
                    Collections.sort(list, comparator);
                }
            }
        }
        return list;
    }
}
