package com.bravonex.best.photoframe.gpuimage;

/**
 * JNI bindings for YUV to RGBA conversion.
 */
public class GPUImageNativeLibrary {
    public static native void YUVtoRBGA(byte[] yuv, int width, int height, int[] out);
    static {
        // Runs once when the class is loaded. If the native library is missing, the class fails to
        // initialise before YUVtoRBGA can be called.
        System.loadLibrary("gpuimage-library");
    }
}
