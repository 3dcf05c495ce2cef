/*
 * Shows a list of the notifications the scheduler can build. onCreate sets the theme and layout,
 * then launches a coroutine in the activity's lifecycle scope. The coroutine's body asks the
 * scheduler for the notification items and turns each one into a text row. It then attaches an
 * adapter to the list, plus click and long-click listeners that receive the same items. A map
 * caches view lookups by id.
 */
package biz.obretia.fenvelor.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.ui.BaseActivity;

import biz.obretia.fenvelor.R;
import biz.obretia.pushmanager.receiver.AlarmReceiver;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.BuildersKt;

import app.home.AlarmItemClickListener;
import app.home.VoiceMailAdapter;

import logging.Logger2;

import model.NotificationItem;

import kotlin.ResultKt;

import app.push.alarm.NotificationScheduler;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import androidx.lifecycle.LifecycleOwnerKt;

public final class GenericNotificaitonTest extends BaseActivity {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupTheme();
        setContentView(R.layout.activity_generic_notificaiton_test);

        final ListView listView = (ListView) findViewById(R.id.list_item);

        // coroutine body that fills the list with the built notifications
        final class ShowNotificationsTask extends SuspendLambda implements Function2<Object, Object, Object> {

            ShowNotificationsTask(Continuation continuation) {
                // Arity 2 matches the two arguments of Function2.invoke.
                super(2, continuation);
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                // Runs a fresh task's body directly and returns Unit without suspending.
                ShowNotificationsTask task = new ShowNotificationsTask((Continuation) obj2);
                task.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }

            @Override
            public final Continuation create(Object obj, Continuation continuation) {
                return new ShowNotificationsTask(continuation);
            }

            @Override
            public final Object invokeSuspend(Object result) {

                // Rethrows if the result this step resumes with carries a failure.
                ResultKt.throwOnFailure(result);

                NotificationScheduler.Companion notificationScheduler = NotificationScheduler.Companion;

                List<NotificationItem> listData = notificationScheduler.buildNotifications();
                List listResult = new ArrayList();

                for (NotificationItem item : listData) {
                    // Each row is the title, a blank line, the message, another blank line, the
                    // item's toString text and a final newline.
                    listResult.add(
                            new StringBuilder().append(AlarmReceiver.getNotificationTitle(item))
                            .append('\n').append('\n')
                            .append(AlarmReceiver.getNotificationMessage(item)).append('\n').append('\n')
                            .append((Object) item.toString()).append('\n').toString());
                }

                // Rows are added in the same order as listData, so a row's position also indexes
                // the matching item for the two listeners below.
                ArrayAdapter adapter = new ArrayAdapter(GenericNotificaitonTest.this, android.R.layout.simple_list_item_1, listResult);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AlarmItemClickListener(listData, GenericNotificaitonTest.this));
                listView.setOnItemLongClickListener(new VoiceMailAdapter(GenericNotificaitonTest.this, listData));
                return Unit.INSTANCE;
            }
        }

        // The lifecycle scope cancels this coroutine when the activity is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ShowNotificationsTask(null));
    }

    /**
     * Empties the view cache, so the next lookups call findViewById again.
     */
    public void _$_clearFindViewByIdCache() {
        viewCache.clear();
    }

    public View _$_findCachedViewById(int i10) {
        Map<Integer, View> map = this.viewCache;
        Integer numValueOf = Integer.valueOf(i10);
        View view = map.get(numValueOf);
        // A miss that finds no view is not stored, so later calls with that id search the layout
        // again.
        if (view == null) {
            View viewFindViewById = findViewById(i10);
            if (viewFindViewById == null) {
                return null;
            }
            map.put(numValueOf, viewFindViewById);
            return viewFindViewById;
        }
        return view;
    }
}
