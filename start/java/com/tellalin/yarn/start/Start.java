/*
 * Runs an Android app headlessly from a script of user steps and prints what the app shows after
 * each one. main starts a BackendServer, passes the script path, the screenshot folder and the
 * server's URL through system properties, and has JUnit run the Run class. Run's one test boots
 * the app under Robolectric and keeps its own back stack of Entry objects. For every script line
 * it calls step, settles the main looper and reports the top activity, its dialogs, popup, new
 * toasts and texts. pump mirrors the activities the app starts or finishes onto the stack, and
 * outside requests for result wait in pending until a pick step answers them; once the stack is
 * empty the remaining lines are only counted.
 */
package com.tellalin.yarn.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import backend.BackendServer;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.yarn.config.InterfaceUrl;

import org.json.JSONObject;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start: the host's part and no more. It starts the backend stand-in, has Robolectric build the
 * app's Application and launcher activity, then does the user steps of a plain-text file, one a line
 * (# comments and blank lines skipped), and prints what each shows:
 * <pre>
 * tap ID | tap "Text"     click a view (top dialog or popup first, then the top activity)
 * type ID text...         type into a field at its cursor (no text: clear it)
 * row ID N                tap row N (from 0) of a RecyclerView, ListView, GridView or Spinner, or
 *                         page N of a ViewPager (such as a banner), or of the ViewPager2 inside ID
 *                         (youth's Banner: its first and last pages are the loop's copies)
 * refresh ID              refresh the SmartRefreshLayout ID (as pulling its content down)
 * more ID                 load more in the SmartRefreshLayout ID (as scrolling its list to the end)
 * back                    the back key (a popup is dismissed)
 * pick PATH...            answer the open system picker with these files' URIs
 * push key=value...       open a push notification with these extras
 * start CLASS key=value...  start an activity (.ui.activity... is under com.tellalin.yarn)
 * wait MS                 let MS milliseconds pass
 * shot NAME               save NAME.png of the top window in the screenshot folder
 * </pre>
 * The permissions that the manifest asks for are granted, as a user allows each request.
 * Usage: ./start.sh steps.txt [screenshot-dir] (default target/start-shots).
 */
public final class Start {

    /**
     * JUnitCore builds Run itself, so the paths and the backend URL reach it through system
     * properties rather than arguments or fields.
     */
    public static void main(String[] args) {
        if (args.length < 1) {
            System.err.println("usage: ./start.sh steps.txt [screenshot-dir]");
            // Exit code 2 marks a usage error, apart from the 1 that a failed run gives below.
            System.exit(2);
        }
        System.setProperty("start.steps", new File(args[0]).getAbsolutePath());
        System.setProperty("start.shots", new File(args.length > 1 ? args[1] : "target/start-shots").getAbsolutePath());
        // The backend is stopped in the finally below, so it goes down even when the run throws.
        BackendServer backend = BackendServer.start(0);
        // InterfaceUrl reads this property as the Application starts (before Run can call setBaseUrl).
        System.setProperty("yarn.api.base", backend.baseUrl());
        Result result;
        try {
            // The result holds only exceptions that escaped Run.run; a StepError is caught there
            // per step and never lands here.
            result = new JUnitCore().run(Run.class);
        } finally {
            backend.stop();
        }
        for (Failure f : result.getFailures()) {
            System.out.println("== the run failed:\n" + f.getTrace());
        }
        // 0 when the test passed, 1 when anything escaped it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** A step that cannot be done (no such view, ...): printed, and the run goes on. */
    static final class StepError extends RuntimeException {
        /**
         * Unchecked, so the helpers under step can throw it without declaring it; run catches it
         * around each step.
         */
        StepError(String message) {
            super(message);
        }
    }

    /** An open activity; without a controller, a request for result that went outside the app. */
    static final class Entry {
        /**
         * Null for an outside request held in pending, which only records the caller, its intent
         * and request code.
         */
        ActivityController<? extends Activity> controller;
        Activity activity;
        /**
         * The entry that was on top when this one started; a result goes back to it if it is still
         * on the stack.
         */
        Entry caller;
        Intent intent;
        /**
         * -1 for a plain start, 0 or more for a start for result.
         */
        int requestCode;
    }

    /**
     * The screen is 360 by 640 dp at xhdpi. The PAUSED looper runs posted tasks only when this
     * code idles it, which settle and the wait step do. NATIVE graphics makes draw produce real
     * pixels for shot.
     */
    @RunWith(RobolectricTestRunner.class)
    @Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
    @LooperMode(LooperMode.Mode.PAUSED)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {
        /**
         * Bottom to top; the last entry is the activity the user sees.
         */
        private final List<Entry> stack = new ArrayList<>();
        /**
         * Outside requests for result that wait for a pick step, each tied to the activity that
         * made it.
         */
        private final List<Entry> pending = new ArrayList<>();
        private Application app;
        private String pkg;
        /**
         * Index into the app's list of shown toasts; report prints only toasts past it and moves
         * it on, so each toast prints once.
         */
        private int toastsSeen;
        /**
         * Set once the stack empties; it stops wait, settle and every later step.
         */
        private boolean ended;

        @org.junit.Test
        public void run() throws Exception {
            app = RuntimeEnvironment.getApplication();
            pkg = app.getPackageName();
            // The Application has already read the property at start-up; this sets the same URL
            // once more through the class.
            InterfaceUrl.setBaseUrl(System.getProperty("yarn.api.base"));
            // requestedPermissions is null when the manifest asks for none, hence the check before
            // granting.
            String[] permissions = app.getPackageManager().getPackageInfo(pkg, PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (permissions != null) shadowOf(app).grantPermissions(permissions);
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
            if (found.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest");
            // With several launcher activities, the first one the package manager returns is used.
            String launcher = found.get(0).activityInfo.name;
            System.out.println("== launch: " + launcher);
            launch(launcher, main.setClassName(pkg, launcher), -1);
            settle();
            report();
            // n numbers the steps that run; notRun counts the non-comment lines skipped once no
            // activity is left.
            int n = 0, notRun = 0;
            for (String raw : Files.readAllLines(Paths.get(System.getProperty("start.steps")))) {
                String line = raw.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                if (ended) {
                    notRun++;
                    continue;
                }
                System.out.println("== step " + (++n) + ": " + line);
                try {
                    // Only a StepError is caught; any other exception ends the whole test and is
                    // printed by main.
                    step(line);
                } catch (StepError e) {
                    System.out.println("error: " + e.getMessage());
                }
                // Settling and reporting also follow a failed step, since it may have acted in
                // part before it threw.
                settle();
                report();
            }
            if (ended) System.out.println("== end: no activity left" + (notRun > 0 ? "; steps not run: " + notRun : ""));
        }

        private void step(String line) throws Exception {
            // words splits off the verb, args splits what follows into a first word and the
            // remainder. For "type search hello world": words[0] is "type", rest is "search hello
            // world", args[0] is "search", args[1] is "hello world".
            String[] words = line.split("\\s+", 2);
            String rest = words.length > 1 ? words[1] : "";
            String[] args = rest.split("\\s+", 2);
            switch (words[0]) {
                case "tap":
                    // tap takes rest whole, so a quoted text with spaces stays one target.
                    click(find(rest));
                    break;
                case "type":
                    View v = find(args[0]);
                    if (!(v instanceof TextView)) throw new StepError(args[0] + " is no text field");
                    TextView t = (TextView) v;
                    // With no text, or for a TextView that is not editable, setText replaces the
                    // whole text; no text clears it.
                    if (args.length < 2 || !(t instanceof EditText)) {
                        t.setText(args.length > 1 ? args[1] : "");
                    } else { // at the cursor, over a selection, as a keyboard puts text in
                        // A selection bound of -1 (none) is clamped to 0, and min and max order a
                        // backward selection. With the cursor at 3 in "abcdef", from and to are
                        // both 3 and typing "X" gives "abcXdef".
                        int from = Math.max(t.getSelectionStart(), 0), to = Math.max(t.getSelectionEnd(), 0);
                        ((EditText) t).getText().replace(Math.min(from, to), Math.max(from, to), args[1]);
                    }
                    break;
                case "row":
                    // Without a number, -1 is passed, which row rejects as out of range.
                    row(args[0], args.length > 1 ? number(args[1]) : -1);
                    break;
                case "refresh":
                    View r = find(rest);
                    if (!(r instanceof SmartRefreshLayout)) throw new StepError(rest + " is no SmartRefreshLayout");
                    // autoRefresh returns false when it did not start a refresh, and the step says
                    // so instead of failing.
                    if (!((SmartRefreshLayout) r).autoRefresh()) System.out.println("refresh: not started (busy)");
                    break;
                case "more":
                    View m = find(rest);
                    if (!(m instanceof SmartRefreshLayout)) throw new StepError(rest + " is no SmartRefreshLayout");
                    if (!((SmartRefreshLayout) m).autoLoadMore()) System.out.println("load-more: not started (no more data, or busy)");
                    break;
                case "back":
                    back();
                    break;
                case "pick":
                    pick(rest.isEmpty() ? new String[0] : rest.split("\\s+"));
                    break;
                case "push":
                    push(pairs(rest));
                    break;
                case "start":
                    // A leading dot puts the package before the name: ".ui.activity.X" becomes pkg
                    // + ".ui.activity.X".
                    Intent intent = new Intent().setClassName(pkg, args[0].startsWith(".") ? pkg + args[0] : args[0]);
                    for (String[] kv : pairs(args.length > 1 ? args[1] : "")) intent.putExtra(kv[0], kv[1]);
                    try {
                        // The intent names a class in pkg, so resolve gives its declared name or
                        // throws ActivityNotFoundException; Class.forName in launch throws when no
                        // such class exists. Both turn into a StepError.
                        launch(resolve(intent), intent, -1);
                    } catch (ActivityNotFoundException | ClassNotFoundException e) {
                        throw new StepError(e.getMessage());
                    }
                    break;
                case "wait":
                    // The app's clock moves in 50 ms slices, each also slept in real time, with
                    // app starts and finishes picked up between them. A count that is no multiple
                    // of 50 rounds up: 120 runs three slices, 150 ms.
                    for (long ms = number(rest); ms > 0 && !ended; ms -= 50) {
                        Thread.sleep(50);
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                        pump();
                    }
                    break;
                case "shot":
                    shot(rest.isEmpty() ? "shot" : rest);
                    break;
                default:
                    throw new StepError("unknown step: " + words[0]);
            }
        }

        // ---- activities: what the app starts is built and shown; what it finishes is closed ----

        private Entry top() {
            // Null when the stack is empty.
            return stack.isEmpty() ? null : stack.get(stack.size() - 1);
        }

        /**
         * Lifecycle order follows a real start: the caller pauses before the new activity is set
         * up (create through resume) and stops after it is shown.
         */
        private void launch(String cls, Intent intent, int requestCode) throws ClassNotFoundException {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(cls);
            Entry e = new Entry();
            e.caller = top();
            e.intent = intent;
            e.requestCode = requestCode;
            if (e.caller != null) e.caller.controller.pause();
            e.controller = Robolectric.buildActivity(c, intent).setup();
            e.activity = e.controller.get();
            stack.add(e);
            if (e.caller != null) e.caller.controller.stop();
            System.out.println("started: " + c.getSimpleName() + (requestCode >= 0 ? " (for result " + requestCode + ")" : ""));
        }

        /** An outside intent's extras, a chooser's wrapped intent with its own: " extras {...}". */
        private static String extras(Intent intent) {
            // Keys are sorted so that output stays the same from run to run. An extra that is
            // itself an Intent, as a chooser wraps one, is printed with its own extras by
            // recursion.
            Bundle b = intent.getExtras();
            if (b == null) return "";
            StringBuilder out = new StringBuilder(" extras {");
            for (String k : new java.util.TreeSet<>(b.keySet())) {
                Object v = b.get(k);
                out.append(' ').append(k).append('=').append(v instanceof Intent ? v + extras((Intent) v) : v);
            }
            return out.append(" }").toString();
        }

        /** The app's activity class that an intent opens; null for one outside the app. */
        private String resolve(Intent intent) {
            // An implicit intent is resolved through the package manager; no match, or a match in
            // another package, counts as outside the app.
            PackageManager pm = app.getPackageManager();
            ComponentName c = intent.getComponent();
            if (c == null) {
                ResolveInfo ri = pm.resolveActivity(intent, 0);
                if (ri == null || ri.activityInfo == null) return null;
                c = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
            }
            if (!pkg.equals(c.getPackageName())) return null;
            try {
                return pm.getActivityInfo(c, 0).name;
            } catch (PackageManager.NameNotFoundException e) {
                // An explicit class in the app that the manifest does not declare fails as the
                // platform fails such a start.
                throw new ActivityNotFoundException("Unable to find explicit activity class {" + c.flattenToShortString()
                        + "}; have you declared this activity in your AndroidManifest.xml?");
            }
        }

        /** The intent as the system hands it to another activity: through a Parcel, so no extra is shared. */
        private static Intent parceled(Intent intent) {
            // Null passes through, since a finished activity may have set no result intent.
            if (intent == null) return null;
            Parcel parcel = Parcel.obtain();
            try {
                intent.writeToParcel(parcel, 0);
                // Rewinding is needed; reading would otherwise start where writing ended.
                parcel.setDataPosition(0);
                return Intent.CREATOR.createFromParcel(parcel);
            } finally {
                // Recycled in finally, so the parcel goes back to the pool even when reading
                // fails.
                parcel.recycle();
            }
        }

        /** Starts what the app started and closes what it finished; true if anything changed. */
        private boolean pump() throws ClassNotFoundException {
            ShadowApplication sa = shadowOf(app);
            List<IntentForResult> started = new ArrayList<>();
            // Inserting each request at index 0 reverses the order in which they are taken out.
            for (IntentForResult r; (r = sa.getNextStartedActivityForResult()) != null; ) started.add(0, r);
            while (sa.getNextStartedActivity() != null) { } // the same intents, kept in a second list
            boolean changed = !started.isEmpty();
            for (IntentForResult r : started) {
                String cls = resolve(r.intent);
                if (cls != null) {
                    // The started activity gets a parceled copy, so it and its starter never hold
                    // the same extras objects.
                    launch(cls, parceled(r.intent), r.requestCode);
                    continue;
                }
                System.out.println("started outside the app: " + r.intent
                        + (r.intent.getData() != null ? " data " + r.intent.getData() : "") + extras(r.intent) + (r.requestCode >= 0 ? " (for result: answer with pick)" : ""));
                // Only a request for result with an activity open becomes pending; a plain outside
                // start is only printed.
                if (r.requestCode >= 0 && top() != null) {
                    Entry p = new Entry();
                    p.caller = top();
                    p.intent = r.intent;
                    p.requestCode = r.requestCode;
                    pending.add(p);
                }
            }
            // A copy is walked because finished removes entries from the stack. Any finishing
            // activity closes, not just the top one.
            for (Entry e : new ArrayList<>(stack)) {
                if (e.activity.isFinishing()) {
                    finished(e);
                    changed = true;
                }
            }
            return changed;
        }

        /**
         * Steps follow a real finish. The finishing top pauses, the one below restarts, the result
         * is delivered, the one below resumes, and the top stops and is destroyed. When an entry
         * below the top finishes, the activities around it are not moved through their lifecycles.
         */
        private void finished(Entry e) {
            boolean wasTop = e == top();
            stack.remove(e);
            // Outside requests that this activity made can no longer be answered, so they are
            // dropped.
            pending.removeIf(p -> p.caller == e);
            Entry below = wasTop ? top() : null;
            if (wasTop) e.controller.pause();
            if (below != null) below.controller.restart();
            String result = "";
            // The result goes back only to a caller still on the stack; one that finished first
            // gets nothing.
            if (e.requestCode >= 0 && e.caller != null && stack.contains(e.caller)) {
                int code = shadowOf(e.activity).getResultCode();
                shadowOf(e.caller.activity).receiveResult(e.intent, code, parceled(shadowOf(e.activity).getResultIntent()));
                result = " (result " + code + " to " + e.caller.activity.getClass().getSimpleName() + ")";
            }
            if (below != null) below.controller.resume();
            if (wasTop) e.controller.stop();
            e.controller.destroy();
            System.out.println("finished: " + e.activity.getClass().getSimpleName() + result);
            // The last activity to close ends the run.
            ended = stack.isEmpty();
        }

        /**
         * Lets the app settle: idles the main looper, its clock following real time, until nothing
         * came to it and no HTTP call ran for 300 ms (at most 3 s); a step takes at least 1 s of the
         * app's clock.
         */
        private void settle() throws Exception {
            // The app's clock is taken first so the top-up at the end can tell how far it moved
            // during this settle.
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            long clock = SystemClock.uptimeMillis();
            looper.idle();
            pump();
            int quiet = 0, total = 0;
            // Slices of 50 ms run until 300 ms pass with nothing busy, or 3 s in all. With an HTTP
            // call taking 200 ms, about four busy slices are followed by six quiet ones, so the
            // loop ends near 500 ms.
            for (; quiet < 300 && total < 3000 && !ended; total += 50) {
                Thread.sleep(50);
                // Busy is checked before the idle, so tasks that were waiting count even when this
                // idle runs them.
                boolean busy = !looper.isIdle() || httpBusy();
                looper.idleFor(Duration.ofMillis(50));
                busy |= pump();
                quiet = busy ? 0 : quiet + 50;
            }
            if (total >= 3000) System.out.println("(still busy after 3 s)");
            long spent = SystemClock.uptimeMillis() - clock;
            // If the loop moved the clock only 400 ms, a further 600 ms is idled, so tasks posted
            // with delays up to 1 s run before the report.
            if (spent < 1000 && !ended) {
                looper.idleFor(Duration.ofMillis(1000 - spent));
                pump();
            }
        }

        private static boolean httpBusy() {
            // All live threads in the JVM are checked by name prefix, so a call started by any
            // code counts.
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (t.getName().startsWith("OkHttp http")) return true; // okhttp names a thread by its call
            }
            return false;
        }

        // ---- windows: the top activity, its open dialogs and popup ----

        private static Activity owner(Context c) {
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            // Unwraps wrappers such as a dialog's themed context until an Activity is found; an
            // Activity is a ContextWrapper too, so the loop stops there first. Null if none is
            // found.
            return c instanceof Activity ? (Activity) c : null;
        }

        private List<Dialog> dialogs() {
            // Robolectric keeps every dialog ever shown; only those still showing and owned by the
            // top activity are kept, in shown order, so the last is topmost.
            List<Dialog> out = new ArrayList<>();
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && top() != null && owner(d.getContext()) == top().activity) out.add(d);
            }
            return out;
        }

        /** The showing popup (Robolectric keeps the latest), measured and laid out here: no window holds it. */
        private PopupWindow popup() {
            // Only the latest popup is known, so a popup under a newer one is never seen.
            // Measuring at most the decor's size and laying out at 0,0 gives its views sizes for
            // texts, find and onScreen.
            PopupWindow p = shadowOf(app).getLatestPopupWindow();
            if (p == null || !p.isShowing() || p.getContentView() == null || top() == null
                    || owner(p.getContentView().getContext()) != top().activity) return null;
            View root = p.getContentView().getRootView(), decor = top().activity.getWindow().getDecorView();
            root.measure(MeasureSpec.makeMeasureSpec(decor.getWidth(), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(decor.getHeight(), MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            return p;
        }

        /** The top window over the top activity: its popup, else its last open dialog, else null. */
        private Object overlay() {
            PopupWindow p = popup();
            List<Dialog> d = dialogs();
            // A popup wins over any dialog.
            return p != null ? p : d.isEmpty() ? null : d.get(d.size() - 1);
        }

        private static View rootOf(Object window) {
            return window instanceof PopupWindow ? ((PopupWindow) window).getContentView().getRootView()
                    : ((Dialog) window).getWindow().getDecorView();
        }

        /** The views of a tree that are VISIBLE, with all their parents, in tree order. */
        private static List<View> visible(View v, List<View> out) {
            // A view that is not VISIBLE cuts off its whole subtree, even children that are
            // VISIBLE themselves.
            if (v.getVisibility() != View.VISIBLE) return out;
            out.add(v);
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) visible(((ViewGroup) v).getChildAt(i), out);
            }
            return out;
        }

        private static boolean onScreen(View v) {
            // A root of width 0 has no layout yet, and then every view counts as on screen;
            // otherwise part of the view must be visible.
            return v.getRootView().getWidth() == 0 || v.getGlobalVisibleRect(new Rect());
        }

        private static String texts(View root) {
            List<String> out = new ArrayList<>();
            for (View v : visible(root, new ArrayList<>())) {
                if (!(v instanceof TextView) || !onScreen(v)) continue;
                TextView t = (TextView) v;
                String s = t.getText().toString();
                // An empty field shows its hint in brackets, "[]" when it has none.
                if (t instanceof EditText && s.isEmpty()) s = "[" + (t.getHint() == null ? "" : t.getHint()) + "]";
                s = s.replaceAll("\\s+", " ").trim();
                // Runs of whitespace become one space, and a text over 80 characters keeps its
                // first 80 plus an ellipsis.
                if (!s.isEmpty()) out.add(s.length() > 80 ? s.substring(0, 80) + "…" : s);
            }
            return out.isEmpty() ? "-" : String.join(" | ", out);
        }

        private void report() {
            Entry t = top();
            System.out.println("activity: " + (t == null ? "-" : t.activity.getClass().getSimpleName()));
            List<String> d = new ArrayList<>();
            for (Dialog dialog : dialogs()) d.add("[" + texts(rootOf(dialog)) + "]");
            System.out.println("dialogs: " + (d.isEmpty() ? "-" : String.join(" ", d)));
            PopupWindow p = popup();
            System.out.println("popups: " + (p == null ? "-" : "[" + texts(rootOf(p)) + "]"));
            List<Toast> toasts = shadowOf(app).getShownToasts();
            List<String> shown = new ArrayList<>();
            for (; toastsSeen < toasts.size(); toastsSeen++) {
                Toast toast = toasts.get(toastsSeen);
                // The toast shadow's "text" field holds text given to it; a toast with its own
                // view has no text there, so that view's texts are used, else "?".
                String text = ReflectionHelpers.getField(Shadow.extract(toast), "text");
                shown.add(text != null ? text : toast.getView() != null ? texts(toast.getView()) : "?");
            }
            System.out.println("toasts: " + (shown.isEmpty() ? "-" : String.join(" | ", shown)));
            System.out.println("texts: " + (t == null ? "-" : texts(t.activity.getWindow().getDecorView())));
        }

        // ---- the steps ----

        /** A visible view by id name (the app's or android's) or "Text" (equal, else containing). */
        private View find(String target) {
            if (top() == null) throw new StepError("no activity is open");
            // Only a target in quotes with at least two characters searches by text; a lone quote
            // mark is looked up as an id name.
            boolean byText = target.length() >= 2 && target.startsWith("\"") && target.endsWith("\"");
            String text = byText ? target.substring(1, target.length() - 1) : null;
            // Both the app's and android's id of that name are looked up; 0 means none, and a view
            // matches either.
            int id = byText ? 0 : app.getResources().getIdentifier(target, "id", pkg);
            int androidId = byText ? 0 : app.getResources().getIdentifier(target, "id", "android");
            if (!byText && id == 0 && androidId == 0) throw new StepError("no id named " + target);
            List<View> roots = new ArrayList<>();
            // The overlay is searched before the activity, so a view there wins over a match
            // behind it.
            Object overlay = overlay();
            if (overlay != null) roots.add(rootOf(overlay));
            roots.add(top().activity.getWindow().getDecorView());
            for (View root : roots) {
                List<View> views = visible(root, new ArrayList<>());
                // The sort is stable, so tree order holds within the on-screen views and within
                // the others.
                views.sort((x, y) -> Boolean.compare(!onScreen(x), !onScreen(y))); // those on screen first
                // Pass 0 wants equal text, pass 1 contained text; an id search only repeats in
                // pass 1. With "Log in now" before "Log in" in the tree, "Log in" finds the second
                // one in pass 0.
                for (int pass = 0; pass < 2; pass++) {
                    for (View v : views) {
                        String s = v instanceof TextView ? ((TextView) v).getText().toString() : null;
                        if (byText ? s != null && (pass == 0 ? s.equals(text) : s.contains(text))
                                : v.getId() != View.NO_ID && (v.getId() == id || v.getId() == androidId)) return v;
                    }
                }
            }
            throw new StepError("no visible view " + target);
        }

        /** Clicks v or its nearest clickable ancestor; a row of a list or grid gets an item click. */
        private static void click(View v) {
            // The walk goes up the parents. A non-clickable view directly inside a list or grid
            // gets an item click at its position, even when a higher ancestor is clickable. A
            // spinner is skipped, since its child shows the selected item. A clickable but
            // disabled view ends the step with an error, and if nothing is clickable v itself is
            // clicked.
            for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
                if (c.getParent() instanceof AdapterView && !(c.getParent() instanceof AbsSpinner) && !c.isClickable()) {
                    AdapterView<?> av = (AdapterView<?>) c.getParent();
                    int position = av.getPositionForView(c);
                    av.performItemClick(c, position, av.getItemIdAtPosition(position));
                    return;
                }
                if (c.isClickable()) {
                    if (!c.isEnabled()) throw new StepError("the view is disabled: nothing happens");
                    c.performClick();
                    return;
                }
            }
            v.performClick();
        }

        private void row(String target, int n) {
            View v = find(target);
            ViewPager2 pager2 = pager2(v);
            if (pager2 != null) v = pager2.getChildAt(0); // its pages are the rows of its RecyclerView
            // count is -1 for a view of any other kind, and 0 for a list or pager without an
            // adapter.
            int count = v instanceof RecyclerView ? (((RecyclerView) v).getAdapter() == null ? 0
                    : ((RecyclerView) v).getAdapter().getItemCount())
                    : v instanceof AdapterView ? ((AdapterView<?>) v).getCount()
                    : v instanceof ViewPager ? (((ViewPager) v).getAdapter() == null ? 0
                    : ((ViewPager) v).getAdapter().getCount()) : -1;
            if (count < 0) throw new StepError(target + " is no list, grid, spinner or pager");
            if (n < 0 || n >= count) throw new StepError(target + " has " + count + " rows");
            if (v instanceof RecyclerView) {
                RecyclerView rv = (RecyclerView) v;
                // Scrolling, then measuring and laying out at the current size, builds the row's
                // holder at once instead of on a later frame.
                rv.scrollToPosition(n);
                rv.measure(MeasureSpec.makeMeasureSpec(rv.getWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(rv.getHeight(), MeasureSpec.EXACTLY));
                rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
                RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(n);
                if (holder == null) throw new StepError("row " + n + " of " + target + " is not laid out");
                holder.itemView.performClick();
            } else if (v instanceof ViewPager) {
                ViewPager vp = (ViewPager) v;
                // No smooth scroll, so the page is in place before layout. The current page is the
                // child whose left edge equals the scroll offset plus the left padding.
                vp.setCurrentItem(n, false);
                vp.measure(MeasureSpec.makeMeasureSpec(vp.getWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(vp.getHeight(), MeasureSpec.EXACTLY));
                vp.layout(vp.getLeft(), vp.getTop(), vp.getRight(), vp.getBottom());
                for (int i = 0; i < vp.getChildCount(); i++) {
                    View page = vp.getChildAt(i);
                    if (page.getLeft() == vp.getScrollX() + vp.getPaddingLeft()) {
                        click(page);
                        return;
                    }
                }
                throw new StepError("page " + n + " of " + target + " is not laid out");
            } else if (v instanceof AbsSpinner) {
                ((AbsSpinner) v).setSelection(n);
            } else {
                AdapterView<?> av = (AdapterView<?>) v;
                // A child's index is the position minus the first visible position: with row 3
                // shown first, row 5 is child 2.
                av.performItemClick(av.getChildAt(n - av.getFirstVisiblePosition()), n, av.getItemIdAtPosition(n));
            }
        }

        /** The ViewPager2 that v is or holds (not inside a list of its own), or null. */
        private static ViewPager2 pager2(View v) {
            // The search goes through children in order and does not enter lists or pagers, so a
            // ViewPager2 inside a row is never chosen.
            if (v instanceof ViewPager2) return (ViewPager2) v;
            if (!(v instanceof ViewGroup) || v instanceof RecyclerView || v instanceof AdapterView || v instanceof ViewPager) return null;
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ViewPager2 p = pager2(((ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
            return null;
        }

        /** A popup is dismissed; a dialog or the activity gets the back key (down and up). */
        private void back() {
            // A popup is dismissed directly instead of through a key event.
            Object overlay = overlay();
            if (overlay instanceof PopupWindow) {
                ((PopupWindow) overlay).dismiss();
                return;
            }
            for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
                if (overlay != null) ((Dialog) overlay).dispatchKeyEvent(key);
                else top().activity.dispatchKeyEvent(key);
            }
        }

        private void pick(String[] paths) {
            if (paths.length == 0) throw new StepError("pick needs a path");
            Entry t = top();
            // as a system picker answers: the file URIs alone
            Intent data = new Intent().addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            for (String p : paths) {
                File f = new File(p).getAbsoluteFile();
                // Every path is checked before the search for a request, so a bad path fails even
                // when no picker is waiting.
                if (!f.isFile()) throw new StepError("no such file: " + f);
                Uri uri = Uri.fromFile(f);
                if (data.getClipData() == null) data.setData(uri).setClipData(ClipData.newRawUri("picked", uri));
                else data.getClipData().addItem(new ClipData.Item(uri));
            }
            // Searched from the newest request; only one made by the top activity is answered,
            // with RESULT_OK, and removed.
            for (int i = pending.size() - 1; i >= 0; i--) {
                Entry p = pending.get(i);
                if (p.caller == t) {
                    pending.remove(i);
                    shadowOf(t.activity).receiveResult(p.intent, Activity.RESULT_OK, data);
                    System.out.println("picked for " + p.intent);
                    return;
                }
            }
            throw new StepError("no picker is open");
        }

        private void push(List<String[]> pairs) throws Exception {
            JSONObject extraMap = new JSONObject();
            // title and summary are always present, empty by default. Every pair goes into the
            // extraMap JSON as a string; title and summary also go in as plain extras.
            Intent intent = new Intent(MessageReceiver.ACTION_NOTIFICATION_OPENED).setPackage(pkg)
                    .putExtra("title", "").putExtra("summary", "");
            for (String[] kv : pairs) {
                extraMap.put(kv[0], kv[1]);
                if (kv[0].equals("title") || kv[0].equals("summary")) intent.putExtra(kv[0], kv[1]);
            }
            intent.putExtra("extraMap", extraMap.toString());
            // A push nothing listens for is still sent; only a note is printed.
            if (!shadowOf(app).hasReceiverForIntent(intent)) System.out.println("push: nothing receives " + intent.getAction());
            app.sendBroadcast(intent);
        }

        /** The top activity's decor drawn into a PNG; its top open dialog over it, dimmed behind. */
        private void shot(String name) throws Exception {
            View decor = top().activity.getWindow().getDecorView();
            // At least 1 by 1, so a decor with no layout yet still gives a bitmap.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            decor.draw(canvas);
            List<Dialog> d = dialogs();
            if (!d.isEmpty()) {
                View dv = rootOf(d.get(d.size() - 1));
                // Only the topmost dialog is drawn, centred over a translucent black layer; popups
                // are not drawn.
                canvas.drawColor(0x99000000);
                canvas.translate((bitmap.getWidth() - dv.getWidth()) / 2f, (bitmap.getHeight() - dv.getHeight()) / 2f);
                dv.draw(canvas);
            }
            File file = new File(System.getProperty("start.shots"), name + ".png");
            // The screenshot folder is created on first use.
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("shot: " + file);
        }

        private static int number(String s) {
            try {
                // Surrounding spaces are trimmed; anything not an int, including an empty string,
                // becomes a StepError.
                return Integer.parseInt(s.trim());
            } catch (NumberFormatException e) {
                throw new StepError("not a number: " + s);
            }
        }

        /** key=value pairs; a value runs to the next " key=". */
        private static List<String[]> pairs(String s) {
            // A key runs to the first "=", and a value lazily up to whitespace before the next
            // key= or the end. "id=7 title=Hello world" gives id with 7 and title with "Hello
            // world"; "a=1 b" gives a with "1 b". Empty input gives an empty list, while text with
            // no "=" fails.
            List<String[]> out = new ArrayList<>();
            Matcher m = Pattern.compile("(\\S+?)=(.*?)(?=\\s+\\S+?=|\\s*$)").matcher(s.trim());
            while (m.find()) out.add(new String[] {m.group(1), m.group(2)});
            if (out.isEmpty() && !s.trim().isEmpty()) throw new StepError("expected key=value: " + s);
            return out;
        }
    }
}
