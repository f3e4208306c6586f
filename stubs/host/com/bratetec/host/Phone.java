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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Stand-in for the phone (a device host): runs the app under Robolectric outside surefire. It starts
 * the backend stand-in, builds LauncherActivity under MainApplication and then does what the phone
 * does: builds each activity the app starts, returns activity results, goes back on finish and
 * delivers pushes. Commands on stdin: dump, click ID, type ID TEXT, menu ID, back, pick FILE,
 * push JSON, shot FILE.png, quit. Tests drive the same class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {
    public static void main(String[] args) {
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
                    case "click": phone.click(c[1]); break;
                    case "type": phone.type(c[1], c.length > 2 ? c[2] : ""); break;
                    case "menu": phone.menu(c[1]); break;
                    case "back": phone.back(); break;
                    case "pick": phone.pick(new File(c[1])); break;
                    case "push": phone.push(line.trim().substring(5)); break;
                    case "shot": System.out.println("wrote " + phone.shot(new File(c[1]))); break;
                    case "quit": return;
                    default: System.out.println("? dump | click ID | type ID TEXT | menu ID | back | pick FILE | push JSON | shot FILE.png | quit");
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

    public Phone boot() {
        BackendServer.ensureStarted();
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
            boolean busy = !ShadowLooper.shadowMainLooper().isIdle();
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(50));
            busy |= follow();
            if (busy) quietSince = System.currentTimeMillis();
            else if (System.currentTimeMillis() - quietSince > 400) return;
            try { Thread.sleep(10); } catch (InterruptedException e) { return; }
        }
    }

    private boolean follow() {
        boolean moved = false;
        Application app = RuntimeEnvironment.getApplication();
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(app).getNextStartedActivityForResult()) != null) {
            moved = true;
            Intent intent = next.intent;
            if (intent.getComponent() == null) {
                // no activity of this app: a picker waits for its answer, anything else is shown outside
                if (Intent.ACTION_GET_CONTENT.equals(intent.getAction()) || Intent.ACTION_PICK.equals(intent.getAction())
                        || "android.media.action.IMAGE_CAPTURE".equals(intent.getAction())) {
                    pickers.add(next);
                }
                System.out.println("outside " + intent);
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
            shadowOf(below.get()).receiveResult(starter, shadow.getResultCode(), shadow.getResultIntent());
            below.restart().resume();
        }
    }

    /** Finds a view by its id name in the shown dialogs (newest first), then in the screen. */
    public View find(String idName) {
        Activity a = current();
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id " + idName);
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            if (d.isShowing() && d.getWindow() != null) {
                View v = d.getWindow().getDecorView().findViewById(id);
                if (v != null) return v;
            }
        }
        View v = a.getWindow().getDecorView().findViewById(id);
        if (v == null) throw new IllegalArgumentException("not on screen: " + idName);
        return v;
    }

    public void click(String idName) {
        View v = find(idName);
        if (!v.performClick()) v.callOnClick();
        settle();
    }

    public void type(String idName, String text) {
        ((TextView) find(idName)).setText(text);
        settle();
    }

    public void menu(String idName) {
        Activity a = current();
        shadowOf(a).clickMenuItem(a.getResources().getIdentifier(idName, "id", a.getPackageName()));
        settle();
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

    /** Answers the newest waiting picker (gallery or camera) with the given file. */
    public void pick(File file) {
        if (pickers.isEmpty()) throw new IllegalStateException("no picker waits");
        ShadowActivity.IntentForResult request = pickers.remove(pickers.size() - 1);
        Intent data = new Intent().setData(Uri.fromFile(file));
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
        out.append(indent).append(v.getClass().getSimpleName()).append(id).append(text).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ", out);
        }
    }
}
