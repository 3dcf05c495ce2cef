package biz.obretia.pushmanager.database;

import android.content.Context;

import androidx.fragment.app.t0_2;
import androidx.fragment.app.u0_2;

import dao.NotificationDao;
import dao.NotificationDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.tasks.i0_2;
import app.tasks.j0_2;
import app.tasks.o_2;
import app.tasks.u_2;

import w1.e_2;

public final class NotificationDatabase_Impl extends NotificationDatabase {

    public volatile NotificationDao notificationDaoInstance;

    @Override
    public u_2 d() {
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        return new u_2(this, hashMap, hashMap2, "Notification");
    }

    @Override
    public y1.b_2 e(o_2 config) {
        j0_2 openHelper = new j0_2(config, new j0_2.a_2(4) {
            @Override
            public void a(y1.a_2 db) {
                db.m("CREATE TABLE IF NOT EXISTS `Notification` (`notification_type` TEXT NOT NULL, `schedule_time` INTEGER NOT NULL, `feature` TEXT NOT NULL, `voice_url` TEXT NOT NULL, PRIMARY KEY(`notification_type`))");
                db.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3b8466637121818b502fa437797055ac')");
            }

            @Override
            public void b(y1.a_2 db) {
                db.m("DROP TABLE IF EXISTS `Notification`");
                List<i0_2.b_2> callbacks = NotificationDatabase_Impl.this.g;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(NotificationDatabase_Impl.this.g.get(i));
                    }
                }
            }

            @Override
            public void c(y1.a_2 db) {
                List<i0_2.b_2> callbacks = NotificationDatabase_Impl.this.g;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(NotificationDatabase_Impl.this.g.get(i));
                    }
                }
            }

            @Override
            public void d(y1.a_2 db) {
                NotificationDatabase_Impl.this.a = db;
                NotificationDatabase_Impl.this.l(db);
                List<i0_2.b_2> callbacks = NotificationDatabase_Impl.this.g;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        NotificationDatabase_Impl.this.g.get(i).a(db);
                    }
                }
            }

            @Override
            public void f(y1.a_2 db) {
                w1.c_2.a(db);
            }

            // Compares the expected Notification table with the one found in the database
            @Override
            public j0_2.b_2 g(y1.a_2 db) {
                HashMap<String, e_2.a_2> columns = new HashMap<>(4);
                columns.put("notification_type", new e_2.a_2("notification_type", "TEXT", true, 1, null, 1));
                columns.put("schedule_time", new e_2.a_2("schedule_time", "INTEGER", true, 0, null, 1));
                columns.put("feature", new e_2.a_2("feature", "TEXT", true, 0, null, 1));
                HashSet foreignKeys = u0_2.d(columns, "voice_url", new e_2.a_2("voice_url", "TEXT", true, 0, null, 1), 0);
                HashSet<e_2.d_2> indices = new HashSet<>(0);
                e_2 tableInfo = new e_2("Notification", columns, foreignKeys, indices);
                e_2 read = e_2.a(db, "Notification");
                if (!tableInfo.equals(read)) {
                    return new j0_2.b_2(false,
                            t0_2.a("Notification(biz.obretia.pushmanager.database.model.Notification).\n Expected:\n",
                            tableInfo, "\n Found:\n", read));
                }
                return new j0_2.b_2(true, null);
            }

            @Override
            public void e(y1.a_2 db) {
            }
        }, "", "");
        Context context = config.b;
        String name = config.c;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        y1.b_2.b_3 helperConfig = new y1.b_2.b_3(context, name, openHelper, false);
        return config.a.a(helperConfig);
    }

    @Override
    public List<v1.b_2> f(Map<Class<? extends v1.a_2>, v1.a_2> map) {
        return Arrays.asList(new v1.b_2[0]);
    }

    @Override
    public Set<Class<? extends v1.a_2>> g() {
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> h() {
        HashMap hashMap = new HashMap();
        hashMap.put(NotificationDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public NotificationDao notificationDao() {
        NotificationDao notificationDao;
        if (this.notificationDaoInstance != null) {
            return this.notificationDaoInstance;
        }
        synchronized (this) {
            if (this.notificationDaoInstance == null) {
                this.notificationDaoInstance = new NotificationDaoImpl(this);
            }
            notificationDao = this.notificationDaoInstance;
        }
        return notificationDao;
    }
}
