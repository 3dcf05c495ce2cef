package biz.obretia.pushmanager.database;

import android.content.Context;

import dao.NotificationDao;

import jj.e_2;

import app.tasks.g0_2;
import app.tasks.i0_2;

public abstract class NotificationDatabase extends i0_2 {
    public static volatile NotificationDatabase instance;
    public static final NotificationDatabase.Companion Companion = new NotificationDatabase.Companion(null);

    public abstract NotificationDao notificationDao();

    public static final class Companion {
        public Companion(e_2 marker) {
        }

        public final NotificationDatabase getDatabase(Context context) {
            NotificationDatabase notificationDatabase = NotificationDatabase.instance;
            if (notificationDatabase != null) {
                return notificationDatabase;
            }
            NotificationDatabase database;
            synchronized (this) {
                i0_2.a_2 databaseBuilder = g0_2.a(context, NotificationDatabase.class, "obretia_inapp_push");
                databaseBuilder.i = false;
                databaseBuilder.j = true;
                database = NotificationDatabase.instance = (NotificationDatabase) databaseBuilder.b();
            }
            return database;
        }
    }
}
