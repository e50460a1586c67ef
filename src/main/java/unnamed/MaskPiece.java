package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bravonex.best.photoframe.UIApplication;

/**
 * A shape bitmap placed in a MaskLayout cell: centred at centerX, centerY with size width by height
 * (fractions of the cell), each edge moved by its offset times the spacing mm. The shape is the
 * bitmap's alpha.
 */
public final class MaskPiece {

	public Bitmap bitmap;
	public float centerX;
	public float centerY;
	public float width;
	public float height;
	public float leftOffset;
	public float topOffset;
	public float rightOffset;
	public float bottomOffset;
	/**
	 * 0 keeps the bitmap square (both sides scale with the cell's shorter side); any other value
	 * stretches it with the cell.
	 */
	public int type = 1;

	/**
	 * Decodes the drawable at once, so the piece can be drawn. The edges left, top, right and
	 * bottom are the box that the centre and size were taken from; MaskLayout sets the offsets from
	 * them.
	 */
	public MaskPiece(int drawableId, float centerX, float centerY, float width, float height, float left, float top,
			float right, float bottom) {
		this.bitmap = BitmapFactory.decodeResource(UIApplication.app.getResources(), drawableId);
		this.centerX = centerX;
		this.centerY = centerY;
		this.width = width;
		this.height = height;
	}
}
