package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;

/**
 * Decodes an image file, downsamples it, then scales it to exactly the target width and height.
 */
final class FileDecodeRunnable implements Runnable {
    private FileDecodeTarget target;

    FileDecodeRunnable(FileDecodeTarget fileDecodeTarget) {
        this.target = fileDecodeTarget;
    }

    @Override
    public final void run() {
        target.setThread(Thread.currentThread());
        // Priority 10 is THREAD_PRIORITY_BACKGROUND, which ranks decoding below UI work.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

        try {
            // A request interrupted before it starts returns without decoding and without
            // reporting a state.
            if (Thread.interrupted())
                throw new InterruptedException();

            try {
                // Read the image bounds only
                Options decodeOptions = new Options();
                decodeOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(target.getPath(), decodeOptions);
                int targetWidth = target.getWidth();
                int targetHeight = target.getHeight();

                // Determine how much to scale down the image.
                int sampleFactor = Math.max(decodeOptions.outHeight / targetHeight, decodeOptions.outWidth /
                        targetWidth);
                // For example, a 3000x2000 file with a 500x500 target gives max(4, 6) = 6.
                if (sampleFactor > 1)
                    decodeOptions.inSampleSize = sampleFactor;
                decodeOptions.inJustDecodeBounds = false;

                // Create Bitmap from file
                Bitmap bitmap = BitmapFactory.decodeFile(target.getPath(), decodeOptions);
                // This forces the exact target size and stretches the image when the aspect ratios
                // differ.
                bitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);

                // Hand the bitmap to the target
                target.setBitmap(bitmap);
                target.setState(1);
            } catch (Exception e) {
                // A decode failure is logged and sent as state -1, so the target learns that the
                // request has ended.
                e.printStackTrace();
                target.setState(-1);
            }
        } catch (InterruptedException e) {
            return;
        } finally {
            // Runs on every exit, so a later cancel cannot interrupt another task on this pooled
            // thread.
            target.setThread(null);
            Thread.interrupted();
        }
    }
}
