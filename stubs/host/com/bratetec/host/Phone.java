// Stand-in for the phone (a device host): runs the app under Robolectric and does what the phone
// does; commands on stdin (see the README), and tests drive the same class.
package com.bratetec.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.PixelCopy;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.bratetec.activity.onboarding.LauncherActivity;
import com.bratetec.notification.GcmService;
import com.bratetec.server.BackendServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Stand-in for the phone (a device host): runs the app under Robolectric outside surefire. It starts
 * the backend stand-in, builds LauncherActivity under MainApplication and then does what the phone
 * does: builds each activity the app starts, returns activity results, goes back on finish and
 * delivers pushes. It reads the commands that the README lists on stdin; tests drive the same class.
 * Gestures act on shown views only; N counts from 0.
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {
    public static void main(String[] args) {
        System.setProperty("robolectric.graphicsMode", "NATIVE");
        Result r = JUnitCore.runClasses(Phone.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Phone phone = new Phone().boot();
        System.out.println("started " + phone.current().getClass().getName());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] c = line.trim().split("\\s+", 3);
            try {
                switch (c[0]) {
                    case "dump": System.out.print(phone.dump()); break;
                    case "click": if (c.length > 2 && !c[2].matches("\\d+")) phone.click(c[1], c[2]); else phone.click(c[1], c.length > 2 ? Integer.parseInt(c[2]) : 0); break;
                    case "row": phone.row(c[1], c[2]); break;
                    case "hold": phone.hold(c[1], c.length > 2 ? c[2] : null); break;
                    case "pull": phone.pull(c[1]); break;
                    case "swipe": phone.swipe(c[1], c.length > 2 && c[2].equals("right")); break;
                    case "choose": phone.choose(c[1], c[2]); break;
                    case "wheel": phone.wheel(c[1], c[2]); break;
                    case "tab": phone.tab(c[1], c[2]); break;
                    case "open": phone.open(c[1]); break;
                    case "contact": phone.contact(c[2], c[1]); break;
                    case "day": phone.day(Integer.parseInt(c[1])); break;
                    case "wait": phone.idle(Double.parseDouble(c[1])); break;
                    case "type": phone.type(c[1], c.length > 2 ? c[2] : ""); break;
                    case "menu": phone.menu(c[1]); break;
                    case "drawer": phone.drawer(c[1]); break;
                    case "link": phone.link(c[1]); break;
                    case "back": phone.back(); break;
                    case "pick": phone.pick(new File(c[1])); break;
                    case "facebook": phone.facebook(c.length > 1 ? c[1] : null); break;
                    case "facebookinvite": phone.facebookInvite(c.length > 1 && c[1].equals("sent")); break;
                    case "facebookshare": phone.facebookShare(c.length > 1 ? c[1] : null); break;
                    case "push": phone.push(line.trim().substring(5)); break;
                    case "tap": phone.tap(c.length > 1 ? Integer.parseInt(c[1]) : 0); break;
                    case "shot": System.out.println("wrote " + phone.shot(new File(c[1]))); break;
                    case "quit": return;
                    default: System.out.println("? dump | click ID [N|TEXT] | row LIST N|TEXT | hold ID [N|TEXT] | pull ID | swipe ID [left|right]"
                            + " | choose ID N|TEXT | wheel ID VALUE | tab ID N|TEXT | type ID TEXT | menu ID | drawer ID | open ACTIVITY"
                            + " | link URL | back | pick FILE | facebook [TOKEN] | facebookinvite sent|cancelled | facebookshare [POST_ID] | contact EMAIL|NUMBER NAME | push JSON | tap [N] | day N | wait SECONDS"
                            + " | shot FILE.png | quit");
                }
                System.out.println("screen " + (phone.current() == null ? "none" : phone.current().getClass().getSimpleName()));
            } catch (Exception e) {
                System.out.println("error " + e);
            }
        }
    }

    /** Activities on the back stack, the top last, each with the intent that started it. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> starters = new ArrayList<>();
    /** Intents that wait for an answer of a picker the phone has no app for (camera, gallery). */
    private final List<ShadowActivity.IntentForResult> pickers = new ArrayList<>();
    /** Log-ins and dialogs that wait for the Facebook app's answer (the SDK's FacebookActivity is not run). */
    private final List<ShadowActivity.IntentForResult> facebookLogins = new ArrayList<>();
    /** Intents the phone handed to other apps (browser, store, share), oldest first. */
    public final List<Intent> outside = new ArrayList<>();
    /** Intents of the screens the phone started itself (open, link) rather than the app. */
    private final java.util.Set<Intent> startedOutside = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    public Phone boot() {
        BackendServer.ensureStarted();
        Rebirth.guard();
        PhoneContacts.PEOPLE.clear();
        Robolectric.buildContentProvider(PhoneMedia.class).create("media");
        // the phone has a messaging app (not Facebook) that takes shared text
        android.content.pm.ResolveInfo messages = new android.content.pm.ResolveInfo();
        messages.activityInfo = new android.content.pm.ActivityInfo();
        messages.activityInfo.packageName = "com.android.messaging";
        messages.activityInfo.name = "com.android.messaging.ShareIntentActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), messages);
        PhoneFacebook.install();
        Application app = RuntimeEnvironment.getApplication();
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) shadowOf(app).grantPermissions(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        start(new Intent(app, LauncherActivity.class), null);
        settle();
        return this;
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper (and the clock) until the app is quiet, following every started screen. */
    public void settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 20000;
        while (System.currentTimeMillis() < end) {
            boolean busy = step() || requestInFlight();
            if (busy) quietSince = System.currentTimeMillis();
            else if (System.currentTimeMillis() - quietSince > 400) return;
            try { Thread.sleep(10); } catch (InterruptedException e) { return; }
        }
    }

    /** Runs the main looper (and the clock) 10 ms on and follows started screens; whether the app moved. */
    private boolean step() {
        boolean busy = !ShadowLooper.shadowMainLooper().isIdle();
        try {
            // the phone's clock runs with real time, so background work (the server's answers)
            // takes as long on it as it really does
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(10));
        } catch (Rebirth e) {
            // the app restarts itself: follow() plays the restart
            busy = true;
        }
        return follow() | busy;
    }

    /** Whether an app request to the backend waits for its answer (a thread is inside Retrofit's call). */
    private static boolean requestInFlight() {
        for (StackTraceElement[] frames : Thread.getAllStackTraces().values()) {
            for (StackTraceElement f : frames) {
                if (f.getMethodName().equals("invokeRequest") && f.getClassName().startsWith("retrofit.RestAdapter")) return true;
            }
        }
        return false;
    }

    /** Runs the phone for the given seconds (timers, countdowns, retries), then settles. */
    public void idle(double seconds) {
        for (long end = System.currentTimeMillis() + (long) (seconds * 1000); System.currentTimeMillis() < end; ) {
            step();
            try { Thread.sleep(10); } catch (InterruptedException e) { return; }
        }
        settle();
    }

    /** Moves the phone's date (and the backend stand-in's with it) the given days from today's. */
    public void day(int days) {
        PhoneClock.days(days);
        settle();
    }

    private boolean follow() {
        boolean moved = false;
        Application app = RuntimeEnvironment.getApplication();
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(app).getNextStartedActivityForResult()) != null) {
            moved = true;
            Intent intent = next.intent;
            if (PhoneFacebook.takes(intent) || intent.getComponent() != null
                    && "com.facebook.FacebookActivity".equals(intent.getComponent().getClassName())) {
                facebookLogins.add(next);
                System.out.println("outside " + intent);
                continue;
            }
            if (intent.getComponent() == null) {
                // no activity of this app: a picker waits for its answer, anything else is shown outside
                if (Intent.ACTION_OPEN_DOCUMENT.equals(intent.getAction()) || Intent.ACTION_GET_CONTENT.equals(intent.getAction())
                        || Intent.ACTION_PICK.equals(intent.getAction())
                        || "android.media.action.IMAGE_CAPTURE".equals(intent.getAction())) {
                    pickers.add(next);
                }
                outside.add(intent);
                // the link in full, as the browser that takes it gets it
                System.out.println("outside " + intent + (intent.getDataString() != null ? " " + intent.getDataString() : ""));
                continue;
            }
            start(intent, current());
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a.isFinishing() || a.isDestroyed()) {
                moved = true;
                finish(i);
            }
        }
        return moved;
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, Activity from) {
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            System.out.println("no activity " + intent.getComponent());
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) drop(stack.size() - 1);
        } else if (from != null && !from.isFinishing()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        if (cls.getName().equals("com.jakewharton.processphoenix.ProcessPhoenix")) {
            // the phone plays the restart: the app's task is cleared and the restart intents start
            while (!stack.isEmpty()) drop(stack.size() - 1);
            Intent restart = intent.getParcelableExtra("phoenix_restart_intent");
            if (restart != null) start(restart, null);
            return;
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        stack.add(controller);
        starters.add(intent);
        System.out.println("shown " + cls.getSimpleName());
    }

    private void drop(int i) {
        ActivityController<? extends Activity> c = stack.remove(i);
        starters.remove(i);
        try {
            c.pause().stop().destroy();
        } catch (RuntimeException e) {
            // already destroyed by itself
        }
    }

    private void finish(int i) {
        Activity done = stack.get(i).get();
        Intent starter = starters.get(i);
        ShadowActivity shadow = shadowOf(done);
        drop(i);
        if (i == stack.size() && !stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            // a screen started from outside the app (a link, a shortcut) has no caller waiting for its result
            if (!startedOutside.contains(starter)) {
                shadowOf(below.get()).receiveResult(starter, shadow.getResultCode(), shadow.getResultIntent());
            }
            below.restart().resume();
        }
    }

    /**
     * ProcessPhoenix starts its activity and then ends the process with Runtime.exit(0). This phone
     * runs in the test's own process: a SecurityManager turns that exit (and only that one) into
     * this exception, which the phone catches where the app's code hands it back, and the started
     * ProcessPhoenix activity plays the restart (see start()).
     */
    @SuppressWarnings("removal")
    static final class Rebirth extends SecurityException {
        Rebirth() {
            super("ProcessPhoenix restart");
        }

        static void guard() {
            if (!(System.getSecurityManager() instanceof Guard)) {
                // the common pool picks plain worker threads only while no SecurityManager is set
                java.util.concurrent.ForkJoinPool.commonPool();
                System.setSecurityManager(new Guard());
            }
        }
    }

    @SuppressWarnings("removal")
    private static final class Guard extends SecurityManager {
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }

        @Override
        public void checkExit(int status) {
            if (StackWalker.getInstance().walk(frames -> frames.anyMatch(
                    f -> f.getClassName().equals("com.jakewharton.processphoenix.ProcessPhoenix")))) {
                throw new Rebirth();
            }
        }
    }

    /** Finds a view by its id name in the shown dialogs (newest first), then in the screen. */
    public View find(String idName) {
        int id = id(idName);
        for (View root : roots()) {
            View v = root.findViewById(id);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("not on screen: " + idName);
    }

    private int id(String idName) {
        Activity a = current();
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id " + idName);
        return id;
    }

    public void click(String idName) {
        click(idName, 0);
    }

    /** Taps the n-th shown view with the id: the tap reaches it or the nearest view around it that takes taps. */
    public void click(String idName, int n) {
        press(shown(idName, n).get(n));
    }

    /** Taps the shown view with the id in the list row that shows the text. */
    public void click(String idName, String rowText) {
        for (int look = 0; look < 2; look++) {
            for (View v : shown(idName)) {
                View row = around(v, r -> r.getParent() instanceof RecyclerView || r.getParent() instanceof android.widget.AbsListView);
                if (row.getParent() instanceof View && shows(row, rowText)) {
                    press(v);
                    return;
                }
            }
            // the row may lie below the screen: the lists are scrolled to it
            for (View list : lists()) {
                try {
                    row(list, rowText);
                } catch (IllegalArgumentException e) {
                    // not in this list
                }
            }
        }
        throw new IllegalArgumentException("no row with " + idName + " shows " + rowText);
    }

    private void press(View v) {
        View inside = v.isClickable() ? null : first(v, c -> c.isShown() && c.isClickable());
        tap(around(inside != null ? inside : v, View::isClickable));
    }

    private void tap(View v) {
        if (!v.isEnabled()) throw new IllegalStateException("not enabled");
        try {
            v.performClick();
        } catch (Rebirth e) {
            // the app restarts itself: settle() plays the restart
        }
        settle();
    }

    /** The shown views with the id: in the shown dialogs (newest first), then in the screen. */
    private List<View> shown(String idName) {
        return shown(idName, 0);
    }

    /** As shown(id), with at least n + 1 views: rows of the shown lists are scrolled into view until they are. */
    private List<View> shown(String idName, int n) {
        int id = id(idName);
        List<View> out = collect(id);
        for (View list : out.size() > n ? new ArrayList<View>() : lists()) {
            for (int pos = 0; out.size() <= n && pos < count(list); pos++) {
                scroll(list, pos);
                out = collect(id);
            }
        }
        if (out.size() <= n) throw new IllegalArgumentException(out.isEmpty() ? "not shown: " + idName : out.size() + " shown: " + idName);
        return out;
    }

    /** The shown windows' roots: the shown dialogs (newest first), then the screen. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).getWindow() != null) roots.add(dialogs.get(i).getWindow().getDecorView());
        }
        roots.add(current().getWindow().getDecorView());
        return roots;
    }

    /** The shown views with the id (0: every shown list). */
    private List<View> collect(int id) {
        List<View> out = new ArrayList<>();
        for (View root : roots()) collect(root, id, out);
        return out;
    }

    private List<View> lists() {
        return collect(0);
    }

    private static void collect(View v, int id, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (id == 0 ? v instanceof RecyclerView || v instanceof android.widget.AbsListView : v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /**
     * Taps a row of a list (RecyclerView, ListView, GridView): the row at position N, or the row that
     * shows the text (in a list nested in the row, the inner row's), scrolled into view first.
     */
    public void row(String listId, int position) {
        row(listId, String.valueOf(position));
    }

    public void row(String listId, String which) {
        Object[] found = row(shown(listId), which);
        View row = (View) found[0];
        View list = (View) found[2];
        if (list instanceof android.widget.AbsListView) {
            android.widget.AbsListView items = (android.widget.AbsListView) list;
            int pos = (Integer) found[1];
            items.performItemClick(row, pos, items.getAdapter().getItemId(pos));
            settle();
            return;
        }
        View target = which.matches("\\d+") ? clickable(row) : target(row, which);
        if (target == null) throw new IllegalStateException("the row takes no tap");
        tap(target);
    }

    /** The row, its position and its list: in the first of the lists that has it (see row(list, which)). */
    private static Object[] row(List<View> lists, String which) {
        IllegalArgumentException missing = new IllegalArgumentException("no list");
        for (View list : lists) {
            try {
                Object[] found = row(list, which);
                return new Object[]{found[0], found[1], list};
            } catch (IllegalArgumentException e) {
                missing = e;
            }
        }
        throw missing;
    }

    /** The row and its position: the one at the position (digits) or the first that shows the text. */
    private static Object[] row(View list, String which) {
        boolean recycler = list instanceof RecyclerView;
        int count = count(list);
        boolean atPosition = which.matches("\\d+");
        for (int pos = atPosition ? Integer.parseInt(which) : 0; pos < count; pos++) {
            scroll(list, pos);
            View row = recycler ? layoutRow((RecyclerView) list, pos)
                    : ((ViewGroup) list).getChildAt(pos - ((android.widget.AbsListView) list).getFirstVisiblePosition());
            if (row != null && (atPosition || shows(row, which))) return new Object[]{row, pos};
            if (atPosition) break;
        }
        throw new IllegalArgumentException("no row " + which + " (" + count + " rows)");
    }

    private static int count(View list) {
        if (list instanceof RecyclerView) return ((RecyclerView) list).getAdapter() == null ? 0 : ((RecyclerView) list).getAdapter().getItemCount();
        return ((android.widget.AbsListView) list).getCount();
    }

    /** Scrolls the list until the row at the position is laid out. */
    private static void scroll(View list, int pos) {
        if (list instanceof RecyclerView) ((RecyclerView) list).scrollToPosition(pos);
        else ((android.widget.AbsListView) list).setSelection(pos);
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    private static View layoutRow(RecyclerView list, int pos) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(pos);
        return holder == null ? null : holder.itemView;
    }

    /** Whether the view, or one inside it, is a text view that shows exactly the text. */
    public static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The view of a row showing the text that takes the tap, looking into lists nested in the row. */
    private static View target(View row, String text) {
        if (!shows(row, text)) return null;
        if (row instanceof ViewGroup) {
            List<View> inner = new ArrayList<>();
            if (row instanceof RecyclerView) inner.add(row);
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                if (((ViewGroup) row).getChildAt(i) instanceof RecyclerView) inner.add(((ViewGroup) row).getChildAt(i));
            }
            for (View list : inner) {
                for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
                    View r = target(((ViewGroup) list).getChildAt(i), text);
                    if (r != null) return r;
                }
            }
        }
        return clickable(row);
    }

    /** The view itself or the first one inside it that takes taps, or null. */
    private static View clickable(View v) {
        return first(v, View::hasOnClickListeners);
    }

    /** The view itself or the nearest view around it that passes the test (the outermost when none does). */
    private static View around(View v, java.util.function.Predicate<View> test) {
        while (!test.test(v) && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }

    /** The view itself or the first one inside it that passes the test, or null. */
    private static View first(View v, java.util.function.Predicate<View> test) {
        if (test.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = first(((ViewGroup) v).getChildAt(i), test);
                if (c != null) return c;
            }
        }
        return null;
    }

    /** Long-presses the shown view with the id, or the row N or the row showing TEXT of that list. */
    public void hold(String idName, String which) {
        View v = shown(idName).get(0);
        if (which != null && v instanceof android.widget.AbsListView) {
            android.widget.AbsListView items = (android.widget.AbsListView) v;
            Object[] found = row(v, which);
            int pos = (Integer) found[1];
            items.getOnItemLongClickListener().onItemLongClick(items, (View) found[0], pos, items.getAdapter().getItemId(pos));
        } else {
            if (which != null) v = (View) row(v, which)[0];
            View target = first(v, View::isLongClickable);
            (target != null ? target : around(v, View::isLongClickable)).performLongClick();
        }
        settle();
    }

    /** Swipes a pager with a finger to the next page (right: to the one before). */
    public void swipe(String idName, boolean right) {
        View v = shown(idName).get(0);
        float y = v.getHeight() / 2f;
        float from = v.getWidth() * (right ? 0.1f : 0.9f);
        float to = v.getWidth() * (right ? 0.9f : 0.1f);
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 110, android.view.MotionEvent.ACTION_UP, to, y, 0));
        settle();
    }

    /** Chooses the spinner's item at position N, or the one that reads TEXT. */
    public void choose(String idName, String which) {
        android.widget.Spinner spinner = (android.widget.Spinner) shown(idName).get(0);
        int pos = -1;
        for (int i = 0; i < spinner.getCount(); i++) {
            if (String.valueOf(spinner.getItemAtPosition(i)).equals(which)) pos = i;
        }
        spinner.setSelection(pos >= 0 || !which.matches("\\d+") ? pos : Integer.parseInt(which));
        settle();
    }

    /** Turns the wheel until it shows the value. */
    public void wheel(String idName, String value) {
        com.bratetec.utility.ui.view.wheel.WheelView wheel = (com.bratetec.utility.ui.view.wheel.WheelView) shown(idName).get(0);
        com.bratetec.utility.ui.view.wheel.adapter.WheelViewAdapter items;
        try {
            java.lang.reflect.Field adapter = wheel.getClass().getDeclaredField("viewAdapter");
            adapter.setAccessible(true);
            items = (com.bratetec.utility.ui.view.wheel.adapter.WheelViewAdapter) adapter.get(wheel);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ViewGroup parent = new android.widget.FrameLayout(wheel.getContext());
        for (int i = 0; i < items.getItemsCount(); i++) {
            if (shows(items.getItem(i, null, parent), value)) {
                wheel.setCurrentItem(i);
                settle();
                return;
            }
        }
        View first = items.getItem(0, null, parent);
        throw new IllegalArgumentException("the wheel has no " + value + (first instanceof TextView ? " (the first: " + ((TextView) first).getText() + ")" : ""));
    }

    /** Picks the tab N, or the tab whose label reads TEXT, of the TabHost. */
    public void tab(String idName, String which) {
        android.widget.TabHost tabs = (android.widget.TabHost) shown(idName).get(0);
        int pos = which.matches("\\d+") ? Integer.parseInt(which) : -1;
        for (int i = 0; pos < 0 && i < tabs.getTabWidget().getTabCount(); i++) {
            if (shows(tabs.getTabWidget().getChildTabViewAt(i), which)) pos = i;
        }
        tabs.setCurrentTab(pos);
        settle();
    }

    public void type(String idName, String text) {
        TextView field = (TextView) find(idName);
        // typing goes into the focused field, as a tap on it does on the phone
        field.requestFocus();
        // Robolectric's activity keeps its own focus record, which requestFocus does not update
        if (field.getRootView() == current().getWindow().getDecorView()) shadowOf(current()).setCurrentFocus(field);
        field.setText(text);
        settle();
    }

    public void menu(String idName) {
        Activity a = current();
        try {
            int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
            // the action bar's own menu item (with its title), as a tap on the bar gives it
            android.view.Menu bar = barMenu(a.getWindow().getDecorView(), id);
            if (bar != null) bar.performIdentifierAction(id, 0);
            else shadowOf(a).clickMenuItem(id);
        } catch (Rebirth e) {
            // the app restarts itself: settle() plays the restart
        }
        settle();
    }

    /** The action bar menu that holds the item, or null. */
    private static android.view.Menu barMenu(View v, int id) {
        if (v instanceof android.support.v7.widget.ActionMenuView) {
            android.view.Menu menu = ((android.support.v7.widget.ActionMenuView) v).getMenu();
            if (menu.findItem(id) != null) return menu;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.view.Menu m = barMenu(((ViewGroup) v).getChildAt(i), id);
                if (m != null) return m;
            }
        }
        return null;
    }

    public void back() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                dialogs.get(i).onBackPressed();
                settle();
                return;
            }
        }
        current().onBackPressed();
        settle();
    }

    /** Starts one of the app's declared activities (a class name, or .name in the app's package) as the launcher would. */
    public void open(String activity) {
        Application app = RuntimeEnvironment.getApplication();
        android.content.ComponentName name = new android.content.ComponentName(app.getPackageName(),
                activity.startsWith(".") ? app.getPackageName() + activity : activity);
        try {
            app.getPackageManager().getActivityInfo(name, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException("not declared: " + activity);
        }
        open(new Intent().setComponent(name));
    }

    /** Starts a screen from outside the app, as a shortcut or `am start` would, over the shown one. */
    public void open(Intent intent) {
        startedOutside.add(intent);
        start(intent, current());
        settle();
    }

    /** Opens a link as the browser hands it on: the app's activity whose intent filter takes it starts. */
    public void link(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (info == null || info.activityInfo == null) throw new IllegalStateException("no activity takes " + url);
        open(intent.setClassName(info.activityInfo.packageName, info.activityInfo.name));
    }

    /** Pulls the view (a SwipeRefreshLayout) down with a finger, its list dragged to the top first, as far as a refresh needs. */
    public void pull(String idName) {
        View v = find(idName);
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            if (((ViewGroup) v).getChildAt(i) instanceof RecyclerView) scroll(((ViewGroup) v).getChildAt(i), 0);
        }
        float x = v.getWidth() / 2f;
        float step = 40 * v.getResources().getDisplayMetrics().density;
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, 1, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16, android.view.MotionEvent.ACTION_MOVE, x, 1 + i * step, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, x, 1 + 10 * step, 0));
        // the spinner's view animations end on the screen a moment later: the first starts the refresh,
        // the last (after the app's setRefreshing(false)) stops the spinner
        long end = System.currentTimeMillis() + 20000;
        do {
            endAnimations(v);
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(50));
            follow();
        } while (((android.support.v4.widget.SwipeRefreshLayout) v).isRefreshing() && System.currentTimeMillis() < end);
        endAnimations(v);
        settle();
    }

    /** Runs the view animations under v to their end (this phone draws no frames that would run them). */
    private static void endAnimations(View v) {
        android.view.animation.Animation a = v.getAnimation();
        if (a != null && !a.hasEnded()) {
            View parent = (View) v.getParent();
            if (!a.isInitialized()) a.initialize(v.getWidth(), v.getHeight(), parent.getWidth(), parent.getHeight());
            long now = android.view.animation.AnimationUtils.currentAnimationTimeMillis();
            android.view.animation.Transformation t = new android.view.animation.Transformation();
            a.getTransformation(now, t);
            a.getTransformation(now + a.computeDurationHint() + 1, t);
            if (!a.getFillAfter()) v.clearAnimation();
            try {
                java.lang.reflect.Method ended = View.class.getDeclaredMethod("onAnimationEnd");
                ended.setAccessible(true);
                ended.invoke(v);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) endAnimations(((ViewGroup) v).getChildAt(i));
        }
    }

    /** Taps an item of the navigation drawer (the view nav_view). */
    public void drawer(String idName) {
        Activity a = current();
        ((android.support.design.widget.NavigationView) find("nav_view")).getMenu()
                .performIdentifierAction(a.getResources().getIdentifier(idName, "id", a.getPackageName()), 0);
        settle();
    }

    /**
     * Answers the waiting Facebook log-in as the Facebook app would: signed in with the given access
     * token (the result the SDK's LoginManager reads back), or cancelled when the token is null.
     */
    public void facebook(String token) {
        if (facebookLogins.isEmpty()) throw new IllegalStateException("no Facebook log-in waits");
        ShadowActivity.IntentForResult login = facebookLogins.remove(facebookLogins.size() - 1);
        Intent data = null;
        if (token != null) {
            try {
                Object request = login.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
                Class<?> requestClass = Class.forName("com.facebook.login.LoginClient$Request");
                java.lang.reflect.Method permissions = requestClass.getDeclaredMethod("getPermissions");
                java.lang.reflect.Method appId = requestClass.getDeclaredMethod("getApplicationId");
                permissions.setAccessible(true);
                appId.setAccessible(true);
                @SuppressWarnings("unchecked")
                com.facebook.AccessToken accessToken = new com.facebook.AccessToken(token, (String) appId.invoke(request),
                        "fb-user-" + token, (java.util.Set<String>) permissions.invoke(request), null,
                        com.facebook.AccessTokenSource.FACEBOOK_APPLICATION_NATIVE, null, null);
                java.lang.reflect.Method result = Class.forName("com.facebook.login.LoginClient$Result")
                        .getDeclaredMethod("createTokenResult", requestClass, com.facebook.AccessToken.class);
                result.setAccessible(true);
                data = new Intent().putExtra("com.facebook.LoginFragment:Result", (android.os.Parcelable) result.invoke(null, request, accessToken));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(current()).receiveResult(login.intent, token != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        settle();
    }

    /**
     * Answers the waiting Facebook share dialog (the Facebook app's native dialog, or the SDK's web
     * dialog in its FacebookActivity, held like a log-in) as Facebook would: posted under the given
     * post id, or cancelled when it is null. Returns the dialog's arguments (what was to be shared).
     */
    public android.os.Bundle facebookShare(String postId) {
        android.os.Bundle values = new android.os.Bundle();
        if (postId != null) values.putString("post_id", postId);
        android.os.Bundle args = answerFacebook(postId != null, values);
        System.out.println("facebook share " + args.getString("LINK") + (postId != null ? " posted " + postId : " cancelled"));
        return args;
    }

    /** Answers the newest waiting Facebook dialog: done with these result values, or cancelled. Returns its arguments. */
    private android.os.Bundle answerFacebook(boolean done, android.os.Bundle values) {
        if (facebookLogins.isEmpty()) throw new IllegalStateException("no Facebook dialog waits");
        ShadowActivity.IntentForResult dialog = facebookLogins.remove(facebookLogins.size() - 1);
        android.os.Bundle args = com.facebook.internal.NativeProtocol.getMethodArgumentsFromIntent(dialog.intent);
        Intent data = com.facebook.internal.NativeProtocol.createProtocolResultIntent(dialog.intent, values,
                done ? null : new com.facebook.FacebookOperationCanceledException());
        shadowOf(current()).receiveResult(dialog.intent, done ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        settle();
        return args;
    }

    /**
     * Answers the waiting Facebook app invite (the SDK's native dialog, held like a log-in) as the
     * Facebook app would: sent, or cancelled. Returns the app link the app asked to share.
     */
    public String facebookInvite(boolean sent) {
        Intent invite = facebookLogins.isEmpty() ? null : facebookLogins.get(facebookLogins.size() - 1).intent;
        if (invite == null || !com.facebook.internal.NativeProtocol.ACTION_APPINVITE_DIALOG.equals(
                invite.getStringExtra(com.facebook.internal.NativeProtocol.EXTRA_PROTOCOL_ACTION))) {
            throw new IllegalStateException("no Facebook invite waits");
        }
        android.os.Bundle values = new android.os.Bundle();
        values.putBoolean("didComplete", true);
        String link = answerFacebook(sent, values).getString("app_link_url");
        System.out.println("facebook invite " + link + (sent ? " sent" : " cancelled"));
        return link;
    }

    /** Puts a person into the phone's address book (the contacts provider), by e-mail or phone number; returns the contact's id. */
    public String contact(String name, String email) {
        if (PhoneContacts.PEOPLE.isEmpty()) Robolectric.buildContentProvider(PhoneContacts.class).create("com.android.contacts");
        String id = String.valueOf(PhoneContacts.PEOPLE.size() + 1);
        PhoneContacts.PEOPLE.add(new String[]{id, name, email});
        return id;
    }

    /**
     * Answers the newest waiting picker with the given file: the gallery hands it over, the camera
     * writes it as its picture where the app asked (EXTRA_OUTPUT).
     */
    public void pick(File file) throws java.io.IOException {
        if (pickers.isEmpty()) throw new IllegalStateException("no picker waits");
        ShadowActivity.IntentForResult request = pickers.remove(pickers.size() - 1);
        Uri output = request.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        Intent data = new Intent().setData(Uri.fromFile(file));
        if (output != null) {
            try (java.io.OutputStream out = current().getContentResolver().openOutputStream(output)) {
                java.nio.file.Files.copy(file.toPath(), out);
            }
            data = null;
        }
        shadowOf(current()).receiveResult(request.intent, Activity.RESULT_OK, data);
        settle();
    }

    /** Delivers a push, as the push service would, with its JSON under the "message" key. */
    public void push(String json) {
        Bundle data = new Bundle();
        data.putString(GcmService.KEY_MESSAGE, json);
        GcmService service = Robolectric.buildService(GcmService.class).create().get();
        service.onMessageReceived("gcm", data);
        settle();
    }

    /** The system notifications shown, oldest first (by their ids, which the app counts up). */
    public List<android.app.Notification> notifications() {
        android.app.NotificationManager nm = (android.app.NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        List<android.service.notification.StatusBarNotification> active = new ArrayList<>(java.util.Arrays.asList(nm.getActiveNotifications()));
        active.sort(java.util.Comparator.comparingInt(android.service.notification.StatusBarNotification::getId));
        List<android.app.Notification> shown = new ArrayList<>();
        for (android.service.notification.StatusBarNotification sbn : active) shown.add(sbn.getNotification());
        return shown;
    }

    /** Taps the newest shown notification. */
    public void tap() {
        tap(0);
    }

    /** Taps a shown notification, counted back from the newest (0 = newest): its content intent is sent. */
    public void tap(int back) {
        android.app.NotificationManager nm = (android.app.NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        List<android.app.Notification> shown = notifications();
        android.app.Notification n = shown.get(shown.size() - 1 - back);
        try {
            n.contentIntent.send();
        } catch (android.app.PendingIntent.CanceledException e) {
            throw new IllegalStateException(e);
        }
        if ((n.flags & android.app.Notification.FLAG_AUTO_CANCEL) != 0) {
            for (android.service.notification.StatusBarNotification sbn : nm.getActiveNotifications()) {
                if (sbn.getNotification() == n) nm.cancel(sbn.getTag(), sbn.getId());
            }
        }
        settle();
    }

    public File shot(File file) throws Exception {
        Bitmap b = copy(current().getWindow());
        Canvas canvas = new Canvas(b);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) {
                Bitmap dialog = copy(d.getWindow());
                canvas.drawBitmap(dialog, (b.getWidth() - dialog.getWidth()) / 2f, (b.getHeight() - dialog.getHeight()) / 2f, null);
            }
        }
        try (FileOutputStream o = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return file;
    }

    /** The window's picture as the screen shows it (PixelCopy draws hardware-accelerated views too). */
    private static Bitmap copy(Window window) {
        View root = window.getDecorView();
        // this phone has no video surfaces: TextureViews are left out of the picture
        List<View> videos = new ArrayList<>();
        textureViews(root, videos);
        for (View v : videos) v.setVisibility(View.INVISIBLE);
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        PixelCopy.request(window, b, result -> { }, new Handler(Looper.getMainLooper()));
        ShadowLooper.idleMainLooper();
        for (View v : videos) v.setVisibility(View.VISIBLE);
        return b;
    }

    private static void textureViews(View v, List<View> out) {
        if (v instanceof TextureView && v.getVisibility() == View.VISIBLE) out.add(v);
        // a view animation shows its end, as the phone's screen would a moment later
        if (v.getAnimation() != null) v.clearAnimation();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) textureViews(((ViewGroup) v).getChildAt(i), out);
        }
    }

    public String dump() {
        StringBuilder out = new StringBuilder();
        if (current() == null) return "no screen\n";
        out.append("screen ").append(current().getClass().getName()).append('\n');
        dump(current().getWindow().getDecorView(), "  ", out);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) {
                out.append("dialog\n");
                dump(d.getWindow().getDecorView(), "  ", out);
            }
        }
        if (ShadowToast.getLatestToast() != null) out.append("toast \"").append(ShadowToast.getTextOfLatestToast()).append("\"\n");
        return out.toString();
    }

    private static void dump(View v, String indent, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (v.getId() > 0) {
            try {
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                id = " #" + v.getId();
            }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        if (v instanceof android.support.v4.view.ViewPager) text = " page " + ((android.support.v4.view.ViewPager) v).getCurrentItem();
        out.append(indent).append(v.getClass().getSimpleName()).append(id).append(text).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ", out);
        }
    }
}
