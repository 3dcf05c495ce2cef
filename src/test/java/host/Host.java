package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import app.config.ApiConfig;
import app.config.OutsideHosts;
import backend.ReplacementServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** StartApp's start, backend and screen texts, open to the job tests of other packages. */
public final class Host {
    private Host() {
    }

    /** StartApp's @Before: the replacement backend, with the app's hosts pointed at it. */
    public static ReplacementServer startBackend() throws Exception {
        ReplacementServer server = new ReplacementServer(0).start();
        for (Map.Entry<String, String> e : server.systemProperties().entrySet()) {
            System.setProperty(e.getKey(), e.getValue());
        }
        ApiConfig.baseUrl = server.baseUrl();
        OutsideHosts.smsBaseUrl = server.smsBaseUrl();
        OutsideHosts.unsplashBaseUrl = server.unsplashBaseUrl();
        OutsideHosts.pexelsBaseUrl = server.pexelsBaseUrl();
        return server;
    }

    /**
     * WorkManager keeps one instance per process; this test's App gets its own, with its worker
     * factory, as a fresh process start would.
     */
    public static void freshWorkManager() {
        biz.obretia.fenvelor.utils.App app = (biz.obretia.fenvelor.utils.App) RuntimeEnvironment.getApplication();
        androidx.work.Configuration configuration = app.getWorkManagerConfiguration();
        androidx.work.impl.WorkManagerImpl.setDelegate(new androidx.work.impl.WorkManagerImpl(app, configuration,
                new androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
    }

    public static ActivityController<Activity> launch() throws Exception {
        return StartApp.launch();
    }

    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        StartApp.texts(activity.getWindow().getDecorView(), out);
        return out;
    }

    /** From now on records what any thread (the main one included) throws and no one catches; they are still printed. */
    public static List<Throwable> recordCrashes() {
        List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            crashes.add(e);
            e.printStackTrace();
        });
        return crashes;
    }

    /** Runs the main looper until the condition holds (work on other threads posts back to it), at most 15 s. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }
}
