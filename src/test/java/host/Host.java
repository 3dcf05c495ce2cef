package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.ApiConfig;
import app.config.OutsideHosts;
import backend.ReplacementServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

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

    /**
     * Taps {@code view} as a user does: lets the screen lay out and scrolls it into view, then fails
     * unless it is on screen with a size, not see-through, and shows a word or a picture; then clicks it.
     */
    public static void tap(View view) {
        onScreen(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drags {@code handle} onto {@code target} with a finger on the screen (down, moves, up, through
     * the window's touch dispatch), both of them on screen as {@link #tap} requires.
     */
    public static void drag(View handle, View target) {
        int[] from = centre(onScreen(handle)), to = centre(onScreen(target));
        View root = handle.getRootView();
        long down = SystemClock.uptimeMillis();
        for (int step = 0; step <= 10; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float x = from[0] + (to[0] - from[0]) * Math.min(step, 9) / 9f, y = from[1] + (to[1] - from[1]) * Math.min(step, 9) / 9f;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
            layOut();
        }
    }

    /** Fails unless {@code view}, laid out and scrolled to, is on screen with a size and a word or picture; gives its place in the window. */
    public static Rect onScreen(View view) {
        layOut();
        Rect visible = new Rect();
        if (view.isShown() && !view.getGlobalVisibleRect(visible)) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            layOut();
        }
        String what = name(view);
        assertTrue(what + " is not shown", view.isShown());
        int least = Math.round(24 * view.getResources().getDisplayMetrics().density);
        assertTrue(what + " is " + view.getWidth() + "x" + view.getHeight() + " px", view.getWidth() >= least && view.getHeight() >= least);
        assertTrue(what + " is off screen", view.getGlobalVisibleRect(visible) && visible.width() >= least && visible.height() >= least);
        assertTrue(what + " shows no word or picture", showsSomething(view));
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            assertTrue(what + " is see-through", v.getAlpha() > 0);
        }
        return visible;
    }

    private static int[] centre(Rect r) {
        return new int[] {r.centerX(), r.centerY()};
    }

    private static void layOut() {
        for (int i = 0; i < 3; i++) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
    }

    private static boolean showsSomething(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) return false;
        if (view instanceof TextView && (((TextView) view).getText().length() > 0 || ((TextView) view).getHint() != null && ((TextView) view).getHint().length() > 0)) return true;
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsSomething(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    private static String name(View view) {
        return view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
    }
}
