package com.syneno.photocollagev3.host;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The start: runs the app the way its launcher would, under Robolectric, on pictures put on the
 * device's storage. After the steps given in -Dsteps (comma-separated: click:&lt;id name&gt;,
 * item:&lt;list id name&gt;:&lt;position&gt;, back, shot:&lt;name&gt;, tap:&lt;id name&gt;:&lt;x&gt;:&lt;y&gt;,
 * drag:&lt;id name&gt;:&lt;x0&gt;:&lt;y0&gt;:&lt;x1&gt;:&lt;y1&gt; in the view's px, pinch:&lt;id name&gt;:&lt;x&gt;:&lt;y&gt;:&lt;d0&gt;:&lt;d1&gt;
 * (two fingers about x, y going from d0 to d1 apart), wait:&lt;ms&gt;, frames:&lt;ms&gt; (time
 * with the screen drawn every frame), type:&lt;id name&gt;:&lt;text&gt; into a text field,
 * collage:&lt;name&gt; puts a saved collage in the collage folder, as the save writes it), it saves a
 * picture of the screen under target/screens and prints what the screen shows. Not a test: run
 * it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private static final int[] COLLAGE_COLOURS = {Color.CYAN, Color.MAGENTA, Color.GRAY};
    private int collages;

    @Test
    public void start() {
        Device device = new Device();
        Device.seedPictures();
        device.start();
        for (String step : System.getProperty("steps", "").split(",")) {
            step = step.trim();
            if (step.startsWith("click:")) {
                device.click(id(step.substring(6)));
            } else if (step.startsWith("item:")) {
                String[] parts = step.split(":");
                device.clickItem(id(parts[1]), Integer.parseInt(parts[2]));
            } else if (step.startsWith("tap:")) {
                String[] parts = step.split(":");
                device.tap(device.find(id(parts[1])), Float.parseFloat(parts[2]), Float.parseFloat(parts[3]));
            } else if (step.startsWith("drag:")) {
                String[] parts = step.split(":");
                device.swipe(device.find(id(parts[1])), Float.parseFloat(parts[2]), Float.parseFloat(parts[3]),
                        Float.parseFloat(parts[4]), Float.parseFloat(parts[5]));
            } else if (step.startsWith("type:")) {
                String[] parts = step.split(":", 3);
                ((android.widget.TextView) device.find(id(parts[1]))).setText(parts[2]);
                device.settle();
            } else if (step.startsWith("pinch:")) {
                String[] parts = step.split(":");
                device.pinch(device.find(id(parts[1])), Float.parseFloat(parts[2]), Float.parseFloat(parts[3]),
                        Float.parseFloat(parts[4]), Float.parseFloat(parts[5]));
            } else if (step.startsWith("wait:")) {
                device.pass(Long.parseLong(step.substring(5)));
            } else if (step.startsWith("frames:")) {
                device.frames(Long.parseLong(step.substring(7)));
            } else if (step.startsWith("collage:")) {
                Device.writePicture(new File(Environment.getExternalStorageDirectory(),
                        "PhotoCollage/" + step.substring(8) + ".jpg"), 300, 200, COLLAGE_COLOURS[collages++ % 3]);
            } else if (step.equals("back")) {
                device.back();
            } else if (step.startsWith("shot:")) {
                show(device, step.substring(5));
            } else if (!step.isEmpty()) {
                throw new IllegalArgumentException("unknown step " + step);
            }
        }
        show(device, "start");
    }

    private static void show(Device device, String name) {
        File picture = device.screenshot(name);
        System.out.println(device.describe() + "picture of the screen: " + picture.getAbsolutePath());
        for (android.content.Intent intent : device.outside) {
            System.out.println("sent outside the app: " + intent);
        }
    }

    /** An id of the app's R, or else of the framework (a dialog's button1, button2 ...). */
    private static int id(String name) {
        Context context = RuntimeEnvironment.getApplication();
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : context.getResources().getIdentifier(name, "id", "android");
    }
}
