/*
 * Handles the crop screen's buttons by view id. Back closes the activity, and several buttons set
 * a crop mode or ratio on the crop view. Three buttons replace the loaded bitmap with a mirrored
 * or rotated copy, and one starts a picker for another image. Done maps the frame to bitmap
 * pixels, cuts it out, masks it to a circle in circle mode, scales it to the target size and
 * writes it as a PNG into an EditPhotoCollage folder on external storage. It then starts a
 * WallpaperSetTask and closes the activity, which happens only after a successful save.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.syneno.photocollagev3.CropImageView;
import com.syneno.photocollagev3.CropViewActivity;
import com.syneno.photocollagev3.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class CropButtonClickListener implements View.OnClickListener {

	private CropViewActivity activity;

	public CropButtonClickListener(CropViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		FileOutputStream fileOutputStream = null;
		switch (v.getId()) {
			case R.id.backCropView:
				this.activity.finish();
				break;
			case R.id.buttonDone:
				BitmapLoader.onSaveStarted();
				String path = Environment.getExternalStorageDirectory()
						+ File.separator + "EditPhotoCollage";
				File f = new File(path);
				// mkdirs returns false when the folder already exists. The result is not checked,
				// so a folder that cannot be made surfaces as a failed FileOutputStream below.
				f.mkdirs();

				CropImageView cropView = CropViewActivity.getCropImageView(this.activity);
				Bitmap source = cropView.getImageBitmap();
				Bitmap cropped;
				if (source == null) {
					cropped = null;
				} else {
					// Map the crop frame from view coordinates back to bitmap pixels
					float left = cropView.frameRect.left / cropView.scale;
					float top = cropView.frameRect.top / cropView.scale;
					float right = cropView.frameRect.right / cropView.scale;
					float bottom = cropView.frameRect.bottom / cropView.scale;
					// x and y are the frame's offsets from the image's top-left corner in bitmap
					// pixels. With scale 2, frame left 300 and image left 100, left is 150 and x
					// is 150 - 50 = 100.
					int x = Math.round(left - cropView.imageRect.left / cropView.scale);
					int y = Math.round(top - cropView.imageRect.top / cropView.scale);
					int width = Math.round(right - left);
					int height = Math.round(bottom - top);
					// Width and height are clipped so the region stops at the bitmap's right and
					// bottom edge. For a 1000-pixel-wide bitmap, x 900 and width 150, the width
					// becomes 100.
					cropped = Bitmap.createBitmap(source, x, y,
							x + width > source.getWidth() ? source.getWidth() - x : width,
							y + height > source.getHeight() ? source.getHeight() - y : height,
							null, false);
					if (cropView.cropMode == CropMode.CIRCLE) {
						if (cropped != null) {
							// Keep only the circle inscribed in the cropped area
							Bitmap circle = Bitmap.createBitmap(cropped.getWidth(),
									cropped.getHeight(), Bitmap.Config.ARGB_8888);
							Rect rect = new Rect(0, 0, cropped.getWidth(), cropped.getHeight());
							Canvas canvas = new Canvas(circle);
							int centerX = cropped.getWidth() / 2;
							int centerY = cropped.getHeight() / 2;
							Paint paint = new Paint();
							paint.setAntiAlias(true);
							paint.setFilterBitmap(true);
							// The radius is half the shorter side. A 400 by 300 crop gets radius
							// 150, so the circle touches top and bottom and the side strips end up
							// transparent.
							canvas.drawCircle(centerX, centerY, Math.min(centerX, centerY), paint);
							// SRC_IN keeps the bitmap's pixels only where the circle was drawn.
							// Everything else stays transparent in the ARGB_8888 result.
							paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
							canvas.drawBitmap(cropped, rect, rect, paint);
							cropped = circle;
						}
					}
				}
				try {
					fileOutputStream = new FileOutputStream(Environment
							.getExternalStorageDirectory()
							+ File.separator
							+ "EditPhotoCollage"
							+ File.separator + "image_background.png");
					// Scaling to the target size does not keep the crop's aspect ratio. Any
					// exception in this block ends the save through the catch, which says so, and
					// the activity stays open.
					Bitmap scaledBitmap = Bitmap.createScaledBitmap(cropped,
							BitmapLoader.getTargetWidth(this.activity),
							BitmapLoader.getTargetHeight(this.activity),
							true);
					// PNG is lossless, so the quality argument of 0 has no effect. A failed
					// compress ends the save through the catch.
					if (!scaledBitmap.compress(Bitmap.CompressFormat.PNG, 0,
							fileOutputStream)) {
						throw new IOException("the picture could not be written");
					}
					String notificationText = this.activity
							.getString(R.string.changed_notification);
					// The task runs in the background while this method goes on to show the toast
					// and finish.
					new WallpaperSetTask(this.activity).execute(new Void[0]);
					Toast.makeText(this.activity.getApplicationContext(),
							notificationText, Toast.LENGTH_LONG).show();
					this.activity.finish();
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this.activity.getApplicationContext(),
							MenuLabels.TOAST_INFO_FALSE, Toast.LENGTH_LONG).show();
					// finally still runs before this break leaves the switch, so the stream is
					// closed on failure too.
					break;
				} finally {
					// The stream is null when its constructor threw, and then there is nothing to
					// close.
					if (fileOutputStream != null)
						try {
							fileOutputStream.close();
						} catch (IOException ex) {
							ex.printStackTrace();
						}
				}
				break;
			case R.id.buttonFitImage:
				CropViewActivity.getCropImageView(this.activity).setCropMode(
						CropMode.RATIO_FIT_IMAGE);
				break;
			case R.id.button1_1:
				CropViewActivity.getCropImageView(this.activity).setCropMode(
						CropMode.RATIO_1_1);
				break;
			case R.id.button3_4:
				CropImageView rotation = CropViewActivity.getCropImageView(this.activity);
				Matrix mirrorX = null;
				Bitmap bitmapOrg = rotation.getImageBitmap();
				if (bitmapOrg != null) {
					mirrorX = new Matrix();
					// The -1 x scale mirrors the image left to right. The filtered copy replaces
					// the shown bitmap, and with no bitmap loaded the click does nothing.
					mirrorX.setValues(new float[] {-1, 0, 0, 0, 1, 0, 0, 0, 1});
					bitmapOrg = Bitmap.createBitmap(bitmapOrg, 0, 0,
							bitmapOrg.getWidth(), bitmapOrg.getHeight(),
							mirrorX, true);
					rotation.setImageBitmap(bitmapOrg);
				}
				break;
			case R.id.button4_3:
				CropViewActivity.getCropImageView(this.activity).setCropMode(
						CropMode.RATIO_4_3);
				break;
			case R.id.button9_16:
                                CropImageView rotation1 = CropViewActivity.getCropImageView(this.activity);
				Matrix mirrorY = null;
				Bitmap bitmapOrg1 = rotation1.getImageBitmap();
				if (bitmapOrg1 != null) {
					mirrorY = new Matrix();
					// The -1 y scale mirrors top to bottom, otherwise working like the horizontal
					// mirror above.
					mirrorY.setValues(new float[] {1, 0, 0, 0, -1, 0, 0, 0, 1});
					bitmapOrg1 = Bitmap.createBitmap(bitmapOrg1, 0, 0,
							bitmapOrg1.getWidth(), bitmapOrg1.getHeight(),
							mirrorY, true);
					rotation1.setImageBitmap(bitmapOrg1);
				}
				break;
			case R.id.button16_9:
				CropViewActivity.getCropImageView(this.activity).setCropMode(
						CropMode.RATIO_16_9);
				break;
			case R.id.buttonCircle:
				CropViewActivity.getCropImageView(this.activity).setCropMode(
						CropMode.CIRCLE);
				break;
			case R.id.buttonCustom:
				// The ratio is fixed at 7 to 5 rather than chosen by the user.
				CropViewActivity.getCropImageView(this.activity).setCustomRatio(7, 5);
				break;
			case R.id.buttonChangeImage:
				// The picked image comes back to the activity's onActivityResult with request code
				// 1.
				this.activity.startActivityForResult(new Intent(
						Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
				break;
			case R.id.buttonRotateImage:
				CropImageView cropImageView = CropViewActivity.getCropImageView(this.activity);
				final Rotation rot = Rotation.ROTATE_90D;
				Bitmap bitmapOrg2 = cropImageView.getImageBitmap();
				if (bitmapOrg2 != null) {
					int degrees = rot.degrees;
					Matrix matrix = new Matrix();
					// Each click turns the bitmap a further 90 degrees clockwise. createBitmap
					// fits the rotated result into new bounds, so a 400 by 300 image becomes 300
					// by 400.
					matrix.postRotate(degrees);
					bitmapOrg2 = Bitmap
							.createBitmap(bitmapOrg2, 0, 0,
									bitmapOrg2.getWidth(), bitmapOrg2
											.getHeight(), matrix, true);
					cropImageView.setImageBitmap(bitmapOrg2);
				}
		}
	}
}
