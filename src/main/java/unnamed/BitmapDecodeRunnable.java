/*
 * Decodes a target's byte array into a bitmap near the target's size and then crops it to a
 * square. It reads only the image bounds first to pick a sample factor, then decodes for real,
 * checking for interruption between steps. Every exit reports through DecodeTarget in the same
 * way: a non-null bitmap is stored and state 1 sent, otherwise state -1 is sent. Then the recorded
 * thread is cleared and the interrupt flag reset.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;

final class BitmapDecodeRunnable implements Runnable {
    private DecodeTarget target;

    BitmapDecodeRunnable(DecodeTarget decodeTarget) {
        this.target = decodeTarget;
    }

    @Override
    public final void run() {
        // Recording the running thread lets ImageLoader.cancel find and interrupt it; every exit
        // clears it again.
        target.setDataDecodeThread(Thread.currentThread());
        byte[] data = target.getData();
        // A bitmap the target already holds is the fallback result, so an early exit reports it as
        // success instead of failure.
        Bitmap bitmap = target.getBitmap();
        if (data != null) {
            try {
                target.setDataDecodeState(0);
                Options options = new Options();
                int width = target.getWidth();
                int height = target.getHeight();
                // Thread.interrupted also clears the flag, so a cancel that arrived before any
                // decoding ends the run here.
                if (Thread.interrupted()) {
                    if (bitmap == null) {
                        target.setDataDecodeState(-1);
                    } else {
                        target.setBitmap(bitmap);
                        target.setDataDecodeState(1);
                    }
                    target.setDataDecodeThread(null);
                    Thread.interrupted();
                    return;
                }
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, options);
                // Integer division of image size by target size, taking the larger ratio: a
                // 2000x1500 image for a 400x300 target gives max(1500/300, 2000/400) = 5. A zero
                // target width or height throws here and leaves through the outer catch.
                int sampleFactor = Math.max(options.outHeight / height, options.outWidth / width);
                // Factors of 0 or 1 leave inSampleSize at its default, which is a full-size
                // decode; BitmapFactory rounds larger values down to a power of two.
                if (sampleFactor > 1) {
                    options.inSampleSize = sampleFactor;
                }
                if (Thread.interrupted()) {
                    if (bitmap == null) {
                        target.setDataDecodeState(-1);
                    } else {
                        target.setBitmap(bitmap);
                        target.setDataDecodeState(1);
                    }
                    target.setDataDecodeThread(null);
                    Thread.interrupted();
                    return;
                }
                options.inJustDecodeBounds = false;
                int i = 0;
                while (i < 2) {
                    try {
                        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                    } catch (Throwable th) {
                        // A failed decode, such as an OutOfMemoryError, is caught as Throwable; a
                        // collection and a 250 ms pause come before the loop's next pass.
                        System.gc();
                        if (Thread.interrupted()) {
                            if (bitmap == null) {
                                target.setDataDecodeState(-1);
                            } else {
                                target.setBitmap(bitmap);
                                target.setDataDecodeState(1);
                            }
                            target.setDataDecodeThread(null);
                            Thread.interrupted();
                            return;
                        }
                        try {
                            Thread.sleep(250L);
                        } catch (InterruptedException e) {
                            if (bitmap == null) {
                                target.setDataDecodeState(-1);
                            } else {
                                target.setBitmap(bitmap);
                                target.setDataDecodeState(1);
                            }
                            target.setDataDecodeThread(null);
                            Thread.interrupted();
                            return;
                        }
                    }
                    i++;
                }
                // Crop to a square from the top-left corner
                if (bitmap != null) {
                    if (bitmap.getWidth() >= bitmap.getHeight()) {
                        // The side is the shorter dimension, so a 400x300 result becomes 300x300
                        // taken from (0, 0).
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getHeight(), bitmap.getHeight());
                    } else {
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getWidth());
                    }
                }
            } catch (Throwable th2) {
                if (bitmap == null) {
                    target.setDataDecodeState(-1);
                } else {
                    target.setBitmap(bitmap);
                    target.setDataDecodeState(1);
                }
                target.setDataDecodeThread(null);
                Thread.interrupted();
                throw th2;
            }
        }
        if (bitmap == null) {
            target.setDataDecodeState(-1);
        } else {
            target.setBitmap(bitmap);
            target.setDataDecodeState(1);
        }
        target.setDataDecodeThread(null);
        // Clearing the flag keeps a late cancel from carrying into the next task this thread runs.
        Thread.interrupted();
    }
}
