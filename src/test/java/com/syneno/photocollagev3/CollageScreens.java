package com.syneno.photocollagev3;

import android.graphics.Bitmap;
import android.net.Uri;

import com.syneno.photocollagev3.host.Device;

import org.junit.After;
import org.junit.Before;

import unnamed.EditorState;

/**
 * The collage editor from the start, on pictures in two folders. The editor keeps its state in
 * statics, which outlive a test here as they would not outlive the app's process: each test ends
 * by closing the editor (its timer's tick would otherwise reach the next test) and putting that
 * state back as a new process has it.
 */
abstract class CollageScreens {

    Device device;
    MainActivity editor;

    @Before
    public void startWithPictures() {
        device = new Device();
        Device.seedPictures();
        editor = (MainActivity) device.start();
    }

    @After
    public void newProcessState() {
        editor.finish();
        device.top();
        EditorState.selectedIndex = -1;
        EditorState.selectedCell = 0;
        EditorState.lineThickness = 0.02f;
        EditorState.shadowSize = 0;
        EditorState.cornerRadius = 0;
        EditorState.ratioIndex = 0;
        EditorState.cellBitmaps = new Bitmap[12];
        EditorState.cellUris = new Uri[12];
        EditorState.cellStates.clear();
        EditorState.selectedSticker = null;
    }
}
