package com.syneno.photocollagev3.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Stand-in for the device around the app under Robolectric: it puts pictures on storage, starts
 * the launcher activity, follows every activity the app starts (its own, or one of its manifest's
 * intent filters), plays the camera's and the picker's part, and delivers results back.
 */
public final class Device {

    /** Result the camera gives the next capture: RESULT_OK writes a picture, else nothing. */
    public int cameraResult = Activity.RESULT_OK;
    /** True: the activity that opened the camera is recreated (turned, or its process ended) before the result. */
    public boolean recreateBehindCamera;
    /** Result the picker gives the next pick: RESULT_OK answers a picture, else nothing. */
    public int pickResult = Activity.RESULT_OK;
    /** Intents that left the app (share, chooser, media scanner ...), in order. */
    public final List<Intent> outside = new ArrayList<Intent>();

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();

    /** A device with the media-store stand-in installed. */
    public Device() {
        // As on a phone, the public folders (DCIM, Pictures ...) are folders of the storage root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // A new device has no wallpaper yet (the stand-in's picture outlives a test otherwise).
        WallpaperStandIn.reset();
        // The native decoder fills its table of Java classes (java/nio buffers ...) on its first
        // call; made first from the app's background decoders, that lookup can fail and abort the
        // JVM ("JniConstants: Class not found"). So the first decode is made here, on the main thread.
        File probe = writePicture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "probe.png"),
                2, 2, Color.RED);
        try (FileInputStream in = new FileInputStream(probe)) {
            BitmapFactory.decodeFileDescriptor(in.getFD());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        probe.delete();
    }

    /** Pictures in two folders: DCIM/Camera (two) and Pictures/Holiday (one), each in four colours. */
    public static List<File> seedPictures() {
        List<File> files = new ArrayList<File>();
        File root = Environment.getExternalStorageDirectory();
        files.add(writePicture(new File(root, "DCIM/Camera/IMG_0001.jpg"), 240, 160, Color.RED));
        files.add(writePicture(new File(root, "DCIM/Camera/IMG_0002.jpg"), 160, 240, Color.GREEN));
        files.add(writePicture(new File(root, "Pictures/Holiday/beach.png"), 200, 200, Color.BLUE));
        return files;
    }

    /**
     * A picture whose top-left quarter is the given colour, top-right white, bottom-left black and
     * bottom-right yellow, so turns and mirrors show.
     */
    public static File writePicture(File file, int width, int height, int color) {
        Bitmap bitmap = picture(width, height, color);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG
                    : Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** The picture writePicture writes, as a bitmap (what a screen is handed to work on). */
    public static Bitmap picture(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(0, 0, width / 2, height / 2);
        canvas.drawColor(color);
        canvas = new Canvas(bitmap);
        canvas.clipRect(width / 2, 0, width, height / 2);
        canvas.drawColor(Color.WHITE);
        canvas = new Canvas(bitmap);
        canvas.clipRect(0, height / 2, width / 2, height);
        canvas.drawColor(Color.BLACK);
        canvas = new Canvas(bitmap);
        canvas.clipRect(width / 2, height / 2, width, height);
        canvas.drawColor(Color.YELLOW);
        return bitmap;
    }

    /** Starts the manifest's launcher activity and follows what it opens. */
    public Activity start() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        main.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        launch(main, -1);
        return waitFor(null, 5000);
    }

    /** Clicks the view and returns the activity intent that the click started, without following it. */
    public Intent clickStarting(int id) {
        find(id).performClick();
        shadowOf(stack.get(stack.size() - 1).get()).getNextStartedActivityForResult();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The activity on top, after letting the app settle. */
    public Activity top() {
        settle();
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Waits (the app's timers run on real time) until an activity of the given class is on top. */
    public Activity waitFor(Class<? extends Activity> type, long millis) {
        long end = System.currentTimeMillis() + millis;
        Activity first = top();
        while (System.currentTimeMillis() < end) {
            Activity now = top();
            if (type == null ? now != first : type.isInstance(now)) {
                return now;
            }
            sleep(20);
        }
        return top();
    }

    /** Opens an intent the way the app's own startActivity would: resolved through our manifest. */
    public Activity open(Intent intent) {
        open(stack.isEmpty() ? null : stack.get(stack.size() - 1).get(), intent, -1);
        return top();
    }

    /** Taps the item at position in the list or grid with this id, as a finger on its row would. */
    public Activity clickItem(int id, int position) {
        AdapterView<?> list = (AdapterView<?>) find(id);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        return top();
    }

    public Activity click(int id) {
        View view = find(id);
        if (view == null) {
            throw new IllegalArgumentException("no view " + name(id) + " on screen");
        }
        view.performClick();
        return top();
    }

    /** A one-finger gesture in the view's coordinates: down at the first point, moves, up at the last. */
    public void drag(View view, float... xy) {
        long start = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(start, start + i * 10, action, xy[i], xy[i + 1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        settle();
    }

    /** Lets this much device time pass (delayed tasks: animations, image loaders' batches), then settles. */
    public Activity pass(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(5);
        }
        return top();
    }

    /**
     * A finger's tap at (x, y) in the view, through the top activity's window, and the time a tap
     * needs to count as single (the main looper's clock runs on, so what it set off happens).
     */
    public Activity tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, now, now, x, y);
        touch(view, MotionEvent.ACTION_UP, now, now + 50, x, y);
        return pass(ViewConfiguration.getDoubleTapTimeout() + 500);
    }

    /** A finger's drag in ten steps from (x0, y0) to (x1, y1) in the view, through the top activity's window. */
    public Activity swipe(View view, float x0, float y0, float x1, float y1) {
        long now = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, now, now, x0, y0);
        for (int i = 1; i <= 10; i++) {
            touch(view, MotionEvent.ACTION_MOVE, now, now + 16 * i, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
        }
        touch(view, MotionEvent.ACTION_UP, now, now + 176, x1, y1);
        return top();
    }

    /**
     * Two fingers side by side about (x, y) in the view, from d0 to d1 px apart in ten steps (a
     * pinch, or a spread when d1 is larger), through the top activity's window.
     */
    public Activity pinch(View view, float x, float y, float d0, float d1) {
        long now = SystemClock.uptimeMillis();
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(view, MotionEvent.ACTION_DOWN, now, now, x - d0 / 2, y);
        touch(view, MotionEvent.ACTION_POINTER_DOWN | second, now, now, x, y, d0);
        for (int i = 1; i <= 10; i++) {
            touch(view, MotionEvent.ACTION_MOVE, now, now + 16 * i, x, y, d0 + (d1 - d0) * i / 10);
        }
        touch(view, MotionEvent.ACTION_POINTER_UP | second, now, now + 176, x, y, d1);
        touch(view, MotionEvent.ACTION_UP, now, now + 192, x - d1 / 2, y);
        return top();
    }

    private void touch(View view, int action, long downTime, long time, float x, float y, float apart) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        MotionEvent.PointerProperties[] fingers = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            fingers[i] = new MotionEvent.PointerProperties();
            fingers[i].id = i;
            fingers[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = at[0] + x + (i == 0 ? -apart : apart) / 2;
            coords[i].y = at[1] + y;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        MotionEvent event = MotionEvent.obtain(downTime, time, action, 2, fingers, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        top().dispatchTouchEvent(event);
        event.recycle();
    }

    private void touch(View view, int action, long downTime, long time, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        MotionEvent event = MotionEvent.obtain(downTime, time, action, at[0] + x, at[1] + y, 0);
        top().dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Lets this much device time pass with the display drawing the top window every frame (16 ms),
     * as a phone's does: what moves on drawing (a pager settling after a swipe) runs on.
     */
    public Activity frames(long millis) {
        View screen = top().getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, screen.getWidth()),
                Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888));
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.draw(canvas);
        }
        return top();
    }

    public Activity back() {
        Activity activity = top();
        activity.onBackPressed();
        return top();
    }

    /** The view with this id in the showing dialog, or else in the showing popup window, or else in the top activity. */
    public View find(int id) {
        Dialog dialog = showingDialog();
        View view = dialog == null ? null : dialog.getWindow().getDecorView().findViewById(id);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (view == null && popup != null && popup.isShowing()) {
            view = popup.getContentView().findViewById(id);
        }
        return view != null ? view : top().findViewById(id);
    }

    public Dialog showingDialog() {
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Runs the main looper and waits for background tasks (AsyncTasks, the image loader's decodes)
     * until nothing is left to do.
     */
    public void settle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = follow() || pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()
                    || !shadowOf(Looper.getMainLooper()).isIdle() || imageLoaderBusy();
            quiet = busy ? 0 : quiet + 1;
            if (quiet < 3) {
                long pause = busy ? 5 : 15;
                sleep(pause);
                // the device's clock moves on while it waits, so delayed messages of any thread come due
                ShadowSystemClock.advanceBy(Duration.ofMillis(pause));
            }
        }
    }

    /** True while a thread of the universal-image-loader's pools (uil-pool-…) is decoding. */
    private static boolean imageLoaderBusy() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("uil-pool-") && thread.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    /** Handles activities started, finished and results due; true when something changed. */
    private boolean follow() {
        boolean changed = false;
        // Robolectric logs every start, from any context, in one list; it came from the top.
        Activity from = stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
        ShadowActivity.IntentForResult next = from == null ? null
                : shadowOf(from).getNextStartedActivityForResult();
        if (next != null) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            open(from, next.intent, next.requestCode);
            changed = true;
        }
        while (!stack.isEmpty() && stack.get(stack.size() - 1).get().isFinishing()) {
            ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
            int requestCode = requestCodes.remove(requestCodes.size() - 1);
            Activity finished = done.get();
            done.pause().stop().destroy();
            if (!stack.isEmpty()) {
                ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
                if (requestCode >= 0) {
                    shadowOf(below.get()).receiveResult(finished.getIntent(),
                            shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                }
                if (!below.get().isFinishing()) {
                    below.restart().resume();
                }
            }
            changed = true;
        }
        return changed;
    }

    private void open(Activity from, Intent intent, int requestCode) {
        String action = intent.getAction();
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(action)) {
            capture(from, intent);
            return;
        }
        if (Intent.ACTION_PICK.equals(action) || Intent.ACTION_GET_CONTENT.equals(action)) {
            pick(from, intent);
            return;
        }
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(intent, 0);
            if (info != null && RuntimeEnvironment.getApplication().getPackageName()
                    .equals(info.activityInfo.packageName)) {
                intent = new Intent(intent).setClassName(info.activityInfo.packageName, info.activityInfo.name);
                component = intent.getComponent();
            }
        }
        if (component == null || !RuntimeEnvironment.getApplication().getPackageName()
                .equals(component.getPackageName())) {
            outside.add(intent);
            return;
        }
        if (from != null && !stack.isEmpty() && !from.isFinishing()) {
            ActivityController<? extends Activity> current = stack.get(stack.size() - 1);
            if (current.get() == from) {
                current.pause().stop();
            }
        }
        launch(intent, requestCode);
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent, int requestCode) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            stack.add(controller);
            requestCodes.add(requestCode);
            controller.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The camera: writes a picture to EXTRA_OUTPUT (a file, or the media store's item for it) and
     * answers RESULT_OK, or answers cameraResult.
     */
    private void capture(Activity from, Intent intent) {
        Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (cameraResult == Activity.RESULT_OK && output != null) {
            String path = output.getPath();
            if ("content".equals(output.getScheme())) {
                try (Cursor item = from.getContentResolver().query(output,
                        new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
                    item.moveToFirst();
                    path = item.getString(0);
                }
            }
            writePicture(new File(path), 320, 240, Color.MAGENTA);
        }
        if (recreateBehindCamera) {
            from = stack.get(stack.size() - 1).recreate().get();
        }
        shadowOf(from).receiveResult(intent, cameraResult, null);
    }

    /** The picker: answers with the media store's first picture, as a content uri. */
    private void pick(Activity from, Intent intent) {
        Cursor cursor = from.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media._ID}, null, null, MediaStore.Images.Media.DATA);
        Intent data = null;
        if (pickResult == Activity.RESULT_OK && cursor.moveToFirst()) {
            data = new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    cursor.getLong(0)));
        }
        cursor.close();
        shadowOf(from).receiveResult(intent, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
    }

    /** Draws the top window (the showing dialog's, if any) into a PNG under target/. */
    public File screenshot(String name) {
        Dialog dialog = showingDialog();
        View root = dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
        View screen = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (root != screen) {
            canvas.drawColor(0x80000000);
            canvas.translate((screen.getWidth() - root.getWidth()) / 2f, (screen.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
        }
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** What the screen shows: the activity, its texts, and the ids of its clickable views. */
    public String describe() {
        Activity activity = top();
        StringBuilder text = new StringBuilder("screen: " + activity.getClass().getName() + "\n");
        Dialog dialog = showingDialog();
        if (dialog != null) {
            text.append("dialog:\n");
            walk(dialog.getWindow().getDecorView(), text);
            text.append("under the dialog:\n");
        }
        walk(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void walk(View view, StringBuilder text) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("  text \"").append(((TextView) view).getText()).append("\"\n");
        }
        if (view.isClickable() && view.getId() != View.NO_ID) {
            text.append("  clickable ").append(name(view.getId())).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                walk(group.getChildAt(i), text);
            }
        }
    }

    public static String name(int id) {
        try {
            return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return "#" + Integer.toHexString(id);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
