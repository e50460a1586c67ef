/*
 * Shows one sticker on the collage's sticker layer and lets the user move, scale, rotate, flip and
 * delete it. A sticker is either an image from the assets or a line of text over a background
 * asset. onDraw paints the content in a padded box and, while active, adds a frame and corner
 * handles. onTouchEvent picks a mode from the corner under the first finger, then sends moves to
 * moveBy or resizeAndRotate, or acts once for delete and flip. A flip replaces this view with a
 * new instance. Group, index and mirror state reach it through static EditorState fields that the
 * image constructor reads and clears.
 */
package com.syneno.photocollagev3.classes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.syneno.photocollagev3.MainActivity;
import com.syneno.photocollagev3.R;

import java.io.IOException;
import java.io.InputStream;

import unnamed.EditorState;
import unnamed.StickerFragment;
import unnamed.StickerTag;
import unnamed.TextFragment;
import unnamed.TextGestureListener;

@SuppressLint({"ResourceAsColor", "DrawAllocation"})
public class StickerImageView extends RelativeLayout implements View.OnTouchListener {

	// kind holds TEXT or IMAGE. dragMode holds one of DRAG through FLIP_HORIZONTAL and is chosen
	// on touch-down from the corner the finger lands in.
	private static final int TEXT = 1;
	private static final int IMAGE = 0;
	private static final int DRAG = 0;
	private static final int SCALE = 1;
	private static final int DELETE = 2;
	private static final int FLIP_VERTICAL = 3;
	private static final int FLIP_HORIZONTAL = 4;
	private GestureDetector gestureDetector = null;
	// Cleared on each ACTION_DOWN and set after the first move in delete or flip mode, so a flip
	// runs at most once per gesture.
	private boolean touchConsumed = false;
	private StickerTag previousSticker = null;
	
	// Set only by the text constructor; image stickers leave it null.
	public StickerImageView self;
	public int kind = -1;
	private Bitmap stickerBitmap;
	private Bitmap scaleIcon, closeIcon, flipVerticalIcon, flipHorizontalIcon;
	public float imageAlpha = 1.0f;
	private Typeface typeface = Typeface.create("System",  Typeface.BOLD);
	public String text;
	public int textColor = 0xffffffff;
	public int shadowColor = 0xffffffff;
	public float shadowSize = 0;
	public float textAlpha = 1.0f;
	public float shadowAlpha = 1.0f;
	// When false, onTouchEvent returns false at once and this sticker ignores touches.
	private boolean responsive = true;
	public boolean active = true;
	// Both sizes scale with EditorState.stickerSize. For example, stickerSize 480 gives padding 25
	// and handleSize min(100, 24000/680) = 35.
	private int padding = (EditorState.stickerSize * 25)/480;
	private int handleSize = Math.min(100, (EditorState.stickerSize * 50)/680);
	private int dragMode = DRAG;
	// touchStartX and touchStartY are the finger's local coordinates at touch-down. posX and posY
	// hold the view's X and Y, which moveBy accumulates.
	private float touchStartX = 0.0f;
	private float touchStartY = 0.0f;
	private float posX = 0.0f;
	private float posY = 0.0f;
	public int fontIndex = 0;
	public int backgroundIndex = 0;
	// An image sticker's mirrors, left-right and top-bottom.
	public boolean mirroredX, mirroredY;
	// The laid-out size, padding included; resizeAndRotate takes half of each as the centre.
	private int viewWidth, viewHeight;

	// The view's own scale factor. Handle sizes are divided by it so they keep handleSize pixels
	// on screen.
	private float scale = 1.0f;

	// Builds an image sticker from asset s<group>/s<group>_<index>.png, applying any pending flip
	// request.
	public StickerImageView(final Context context, int group, int index) {
		super(context);
		kind = IMAGE;

		String path = "images/stickers/s" + group + "/s" + group + "_" + index + ".png";
		try (InputStream in = context.getAssets().open(path)) {
			stickerBitmap = BitmapFactory.decodeStream(in);
			// flipHorizontalRequest and flipVerticalRequest are one-shot requests that this
			// constructor clears. The flipped sticker puts its own mirror state into
			// stickerMirroredX and stickerMirroredY before it asks; the request toggles one of
			// them, and this sticker keeps the result in
			// mirroredX and mirroredY, the fresh bitmap mirrored by both.
			boolean flipRequest = EditorState.flipHorizontalRequest || EditorState.flipVerticalRequest;
			if (EditorState.flipHorizontalRequest) {
				EditorState.flipHorizontalRequest = false;
				if(EditorState.stickerMirroredX) {
					EditorState.stickerMirroredX = false;
				} else {
					EditorState.stickerMirroredX = true;
				}
			} else if (EditorState.flipVerticalRequest) {
				EditorState.flipVerticalRequest = false;
				if(EditorState.stickerMirroredY) {
					EditorState.stickerMirroredY  = false;
				} else {
					EditorState.stickerMirroredY = true;
				}
			}
			// Without a pending request, mirroredX and mirroredY stay false and the bitmap is
			// drawn as loaded.
			if (flipRequest) {
				mirroredX = EditorState.stickerMirroredX;
				mirroredY = EditorState.stickerMirroredY;
			}
			if(mirroredX) {
				Matrix matrix = new Matrix();
				// This matrix negates x, and the one for mirrorY negates y. When both apply, the
				// bitmap is turned half a turn.
				float[] mirrorX = { -1, 0, 0, 0, 1, 0, 0, 0, 1};
				matrix.setValues(mirrorX);
				stickerBitmap = Bitmap.createBitmap(stickerBitmap, 0, 0, stickerBitmap.getWidth(), stickerBitmap.getHeight(), matrix, true);
				invalidate();
			}
			if(mirroredY) {
				Matrix matrix = new Matrix();
				float[] mirrorY = { 1, 0, 0, 0, -1, 0, 0, 0, 1};
				matrix.setValues(mirrorY);
				stickerBitmap = Bitmap.createBitmap(stickerBitmap, 0, 0, stickerBitmap.getWidth(), stickerBitmap.getHeight(), matrix, true);
				invalidate();
			}
		} catch (IOException e) {
			stickerBitmap = null;
			e.printStackTrace();
		}
		scaleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_scale_object);
		closeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_close_object);
		flipVerticalIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_flip_up_sticker);
		flipHorizontalIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_flip_right_sticker);
		float imageWidth = stickerBitmap.getWidth();
		float imageHeight = stickerBitmap.getHeight();
		// Fits the bitmap into a gridWidth by gridHeight box while keeping its aspect ratio. For
		// example, a 200x100 bitmap in a 400x300 box gives ratio min(2, 3) = 2, so 400x200, plus
		// 2*padding.
		float ratio = Math.min(EditorState.gridWidth / imageWidth, EditorState.gridHeight / imageHeight);
		viewWidth = (int) (imageWidth * ratio);
		viewHeight = (int) (imageHeight * ratio);
		viewWidth+= padding * 2;
		viewHeight+= padding * 2;

		android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(viewWidth, viewHeight);
		// A new sticker is centred in its parent. Its X and Y are taken from the view at
		// touch-down.
		params.addRule(RelativeLayout.CENTER_IN_PARENT);

		setLayoutParams(params);
		scale = 0.5f;
		setWillNotDraw(false);
		posX = getLeft();
		posY = getTop();
		setScaleX(scale);
		setScaleY(scale);
	}
	
	// Builds a text sticker over ground_0, which matches the default backgroundIndex of 0. setText
	// then sizes the view to the text.
	public StickerImageView(final Context context, final String text, int kind, TextFragment textFragment) {
		super(context);
		this.kind = TEXT;
		self = this;
		String path = "images/ground/ground_" + 0 + ".png";
		try (InputStream in = context.getAssets().open(path)) {
			stickerBitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			stickerBitmap = null;
			e.printStackTrace();
		}
		scaleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_scale_object);
		closeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_close_object);
		flipVerticalIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_flip_up_sticker);
		flipHorizontalIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_flip_right_sticker);
		setWillNotDraw(false);
		setText(text);
		// Only text stickers get a gesture detector. Gestures it recognises reach
		// TextGestureListener ahead of the drag logic.
		gestureDetector = new GestureDetector(new TextGestureListener(this, textFragment));
	}
	
	// The finger's local offset is multiplied by scale to get parent pixels, then rotated by the
	// view's rotation into parent axes. For example, at 90 degrees and scale 0.5, a 10 pixel move
	// to the right in local coordinates adds 5 to posY and nothing to posX.
	private void moveBy(final float x, final float y) {
		final float dx = scale * (x - touchStartX);
		final float dy = scale * (y - touchStartY);
		float cos = (float) Math.cos(getRotation() * Math.PI / 180.0);
		float sin = (float)Math.sin(getRotation() * Math.PI / 180.0);
			
		posX += dx * cos - dy * sin;
		posY += dx * sin  + dy * cos;
		setX(posX);
		setY(posY);
	}
	
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		final Paint paint = new Paint();
		paint.setAlpha((int)(imageAlpha * 255));
		
		final float w = getWidth();
		final float h = getHeight();
		
		if(kind == IMAGE) {
			canvas.drawBitmap(stickerBitmap, new Rect(0, 0, stickerBitmap.getWidth(), stickerBitmap.getHeight()), new RectF(padding, padding, w - padding, h - padding), paint);
		} else if (kind == TEXT) {
				if (stickerBitmap != null) {
					canvas.drawBitmap(stickerBitmap, new Rect(0, 0, stickerBitmap.getWidth(), stickerBitmap.getHeight()), new RectF(padding, padding, w - padding, h - padding), paint);
				}
				// Font size is half the inner height. The text is centred on x = 0.45 * w with its
				// baseline at 2h/3 minus half the padding.
				final float fontSize = 0.5f * (this.getHeight() - padding * 2);
				paint.setTypeface(typeface);
				paint.setTextSize(fontSize);
				paint.setStyle(Paint.Style.FILL);
				paint.setAntiAlias(true);
				paint.setTextAlign(Paint.Align.CENTER);

				if(text != null && text.length() > 0) {
					// The shadow is the same text shifted up and left by 8 * shadowSize. For
					// example, shadowSize 1 gives 8 pixels.
					if(shadowSize != 0) {
						paint.setColor(shadowColor);
						paint.setAlpha((int)(shadowAlpha * 255));
						canvas.drawText(text, w/2.0f * 0.9f - shadowSize*8, 2.0f*h/3.0f -padding/2 - shadowSize*8, paint);
					}
					paint.setColor(textColor);
					paint.setAlpha((int)(textAlpha * 255));
					canvas.drawText(text, w/2.0f * 0.9f, 2.0f*h/3.0f -padding/2, paint);
				}
		}
		
		// Resets alpha so the frame and handles draw opaque whatever imageAlpha is.
		paint.setAlpha(255);
		
		if(active) {
			paint.setColor(0xFF4C4C4C);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(2);
			
			canvas.drawRoundRect(new RectF(padding, padding, w-padding, h-padding), 5, 5, paint);
			// Handles are handleSize/scale in local units, so after view scaling they measure
			// handleSize on screen. For example, 35 at scale 0.5 is drawn 70 wide.
			canvas.drawBitmap(scaleIcon, new Rect(0, 0, scaleIcon.getWidth(), scaleIcon.getHeight()), new RectF(w - handleSize/scale, h - handleSize/scale, w, h), paint);
			canvas.drawBitmap(closeIcon, new Rect(0, 0, closeIcon.getWidth(), closeIcon.getHeight()), new RectF(0, 0, handleSize/scale, handleSize/scale), paint);
			if(kind == IMAGE) {
				canvas.drawBitmap(flipVerticalIcon, new Rect(0, 0, scaleIcon.getWidth(), scaleIcon.getHeight()), new RectF(w - handleSize/scale, 0, w, handleSize/scale), paint);
				canvas.drawBitmap(flipHorizontalIcon, new Rect(0, 0, closeIcon.getWidth(), closeIcon.getHeight()), new RectF(0, h - handleSize/scale, handleSize/scale, h), paint);
			}
		}
	}
	
	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		// Calls RelativeLayout's onTouchEvent and skips this class's override.
		return super.onTouchEvent(event);
	}
	
	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		if(!responsive) {
			return false;
		}

		// gestureDetector is null for image stickers, so only text stickers can end here early.
		if (gestureDetector != null && gestureDetector.onTouchEvent(event)) {
			return true;
		}

		final float x = event.getX();
		final float y = event.getY();
		
		switch (event.getAction()) {
		// Touch-down closes the image menu. An image sticker also closes an open text bar through
		// onBackPressed. A text sticker opens the text bar when it is hidden, after removing the
		// fragment held in touchOwner.
		case MotionEvent.ACTION_DOWN:
			touchConsumed = false;
			EditorState.gridView.hideBorders();
			MainActivity.instance.changeImageMenuLayout.setVisibility(View.GONE);
			if(kind == 0) {
				if(MainActivity.instance.bottomTextLayout.isShown() == true) {
					MainActivity.instance.onBackPressed();
				}
			} else if(MainActivity.instance.bottomTextLayout.isShown() == false) {
				MainActivity main = MainActivity.instance;
				if (EditorState.touchOwner != null) {
					main.getSupportFragmentManager().beginTransaction().remove(EditorState.touchOwner).commit();
				}
				EditorState.touchOwner = null;
				// Runs the committed removal now, before the container's views are cleared.
				main.getSupportFragmentManager().executePendingTransactions();
				main.fragmentContainer.removeAllViews();
				main.fragmentContainer.setVisibility(View.GONE);
				main.mainTopLayout2.setVisibility(View.VISIBLE);
				main.galleryBottomLayout.setVisibility(View.GONE);
				main.mainBottomLayout.setVisibility(View.GONE);
				main.menuPadLayout.setVisibility(View.GONE);
				main.mainTopLayout.setVisibility(View.GONE);
				main.bottomTextLayout.setVisibility(View.VISIBLE);
				main.changeImageTopLayout.setVisibility(View.GONE);
				main.changeImageMenuLayout.setVisibility(View.GONE);
				main.resetMenuIcons();
			}
			// falls through to start the gesture
		case MotionEvent.ACTION_POINTER_DOWN:
		// getAction keeps the pointer index in bits 8 and up, so this case matches a second finger
		// (index 1) going down.
		case MotionEvent.ACTION_POINTER_DOWN | 0x0100:
			EditorState.resetStickers();
				// Corner handles: top-left deletes, bottom-right scales, the other two flip image stickers
				if (event.getX() < handleSize/scale && event.getY() < handleSize/scale) {
					dragMode = DELETE;
				}
				else if(event.getX() > getWidth() - handleSize/scale && event.getY() > getHeight() - handleSize/scale) {
					dragMode = SCALE;
				} 
				else if(event.getX() > getWidth() - handleSize/scale && event.getY() < handleSize/scale) {
					dragMode = FLIP_VERTICAL;
				}
				else if(event.getX() < handleSize/scale && event.getY() > getHeight() - handleSize/scale) {
					dragMode = FLIP_HORIZONTAL;
				}
				else {
					dragMode = DRAG;
				}

				// Records the view position and the finger start that moveBy and resizeAndRotate
				// measure from.
				posX = this.getX();
				posY = this.getY();
				touchStartX = x;
				touchStartY = y;
				// Also brings this sticker to the front of stickerLayer.
				this.setActive(true);
			// falls through to apply the first move
		case MotionEvent.ACTION_MOVE:
			// On the fall-through from touch-down, x equals touchStartX. So moveBy adds nothing,
			// and resizeAndRotate keeps the same scale and rotation.
			if(dragMode == DRAG) {
				moveBy(x, y);
			} else if(dragMode == SCALE) {
				resizeAndRotate(x, y);
			} else if (touchConsumed == false) {
				if (kind == IMAGE && dragMode == FLIP_VERTICAL) {
					// The request and this sticker's mirror state must be set before the
					// replacement is constructed, because that constructor reads and clears them.
					EditorState.flipVerticalRequest = true;
					EditorState.stickerMirroredX = mirroredX;
					EditorState.stickerMirroredY = mirroredY;
					// The tag supplies group and index. Without a tag, the last values in
					// StickerFragment and EditorState are used.
					if (this.getTag() != null) {
						previousSticker = (StickerTag) this.getTag();
						EditorState.stickerIndex = previousSticker.index;
						StickerFragment.instance.selectedGroup = previousSticker.group;
					}
					// The replacement starts centred at scale 0.5; this view's position, rotation
					// and scale are not copied to it.
					EditorState.stickerLayer.removeView(this);
					StickerImageView stickerImageView = new StickerImageView(this.getContext(), StickerFragment.instance.selectedGroup, EditorState.stickerIndex);
					EditorState.stickerLayer.addView(stickerImageView);
					EditorState.selectedSticker = stickerImageView;
					EditorState.selectedSticker.setTag(new StickerTag(StickerFragment.instance.selectedGroup, EditorState.stickerIndex));
				}
				if (kind == IMAGE && dragMode == FLIP_HORIZONTAL) {
					EditorState.flipHorizontalRequest = true;
					EditorState.stickerMirroredX = mirroredX;
					EditorState.stickerMirroredY = mirroredY;
					if (this.getTag() != null) {
						previousSticker = (StickerTag) this.getTag();
						EditorState.stickerIndex = previousSticker.index;
						StickerFragment.instance.selectedGroup = previousSticker.group;
					}
					EditorState.stickerLayer.removeView(this);
					StickerImageView stickerImageView = new StickerImageView(this.getContext(), StickerFragment.instance.selectedGroup, EditorState.stickerIndex);
					EditorState.stickerLayer.addView(stickerImageView);
					EditorState.selectedSticker = stickerImageView;
					EditorState.selectedSticker.setTag(new StickerTag(StickerFragment.instance.selectedGroup, EditorState.stickerIndex));
				}
				touchConsumed = true;
				return true;
			} else {
				// Later moves of a delete or flip gesture go to the layout's default handling.
				return super.onTouchEvent(event);
			}
			break;
			
		// A lifted second finger or the last finger applies the final move or resize.
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_POINTER_UP | 0x0100:
		case MotionEvent.ACTION_UP:
			if(dragMode == DRAG) {
				moveBy(x, y);
			} else if(dragMode == SCALE) {
				resizeAndRotate(x, y);
			} else if(dragMode == DELETE && event.getX() < handleSize/scale && event.getY() < handleSize/scale) {
				EditorState.deactivateStickers();
				EditorState.stickerLayer.removeView(this);
				MainActivity.instance.resetEditorState();
				EditorState.gridView.hideBorders();
			}
			break;
			
		default:
			break;
			
		}
		// Every handled event makes this the selected sticker. selectedText becomes null for image
		// stickers, which never set text.
		EditorState.selectedSticker = this;
		EditorState.selectedText = text;
		return true;
	}
	
	private void resizeAndRotate(final float x, final float y ) {
		// Centre of the unscaled view in local coordinates.
		final float centerX = viewWidth/2;
		final float centerY = viewHeight/2;
	
		float prevDistance = (float)Math.sqrt((touchStartX - centerX) * (touchStartX - centerX) + (touchStartY - centerY) * (touchStartY - centerY));
		float distance = (float)Math.sqrt((x - centerX) * (x - centerX) + (y - centerY) * (y - centerY));
		
		// prevDistance is zero only when the gesture began exactly at the centre; returning here
		// avoids dividing by zero.
		if(prevDistance == 0) {
			return;
		} else {
			// New scale is the current scale times the ratio of finger-to-centre distances,
			// clamped to [0.01, 1]. For example, start 100 from centre, now 150, scale 0.5 gives
			// 0.75. The limit of 1 keeps the sticker within its fitted size.
			scale = distance * getScaleX() / prevDistance;
			float currentScale = Math.max(scale, 0.01f);
			currentScale = Math.min(1.0f, currentScale);
			scale = currentScale;
			setScaleX(currentScale);
			setScaleY(currentScale);
			// The angle change is measured from the local origin at the view's top-left corner,
			// not from the centre.
			float radians = (float)(Math.atan2(y, x) - Math.atan2(touchStartY, touchStartX));
			float degrees = (float)(180 * radians / Math.PI);
			setRotation(getRotation() + degrees);

			invalidate();
		}
	}
	
	// Redraws the frame and handles. Activating also raises the view above its siblings, so it
	// draws on top; deactivating leaves the order alone.
	public void setActive(boolean active) {
		this.active = active;
		if(this.active) {
			EditorState.stickerLayer.bringChildToFront(this);
		}
		invalidate(new Rect(0, 0, getWidth(), getHeight()));
	}
	
	// Stores the alpha for onDraw's paint instead of the View's alpha, so the frame and handles
	// stay opaque.
	@Override
	public void setAlpha(float alpha) {
		imageAlpha = alpha;
		invalidate(new Rect(0, 0, getWidth(), getHeight()));
	}
	
	// Index 0 is bold System; other indexes load fonts/ plus fontFiles[index]. setText re-measures
	// because the width depends on the typeface.
	public void setFont(int selectedFont) {
		fontIndex = selectedFont;
		if(fontIndex == 0) {
			typeface = Typeface.create("System", Typeface.BOLD);
		} else {
			typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + EditorState.fontFiles[selectedFont]);
		}
		setText(text);
	}

	public void setResponsive(boolean responsive) {
		this.responsive = responsive;
		// Making the sticker unresponsive also deactivates it and hides its frame.
		if(responsive == false) {
			this.setActive(false);
		}
	}
	
	public void setShadowAlpha(float alpha) {
		shadowAlpha = alpha;
		invalidate(new Rect(0, 0, getWidth(), getHeight()));
	}

	public void setShadowColor(int color) {
		shadowColor = color;
		invalidate(new Rect(0, 0, getWidth(), getHeight()));
	}

	public void setShadowSize(float shadowSize) {
		this.shadowSize = shadowSize;
		invalidate(new Rect(0, 0, getWidth(), getHeight()));
	}

	// Measures the text at size 100 and fits that box into the grid. For example, 300x100 in a
	// 600x400 grid gives ratio min(2, 4) = 2, so 600x200 plus padding, and onDraw then uses font
	// size 100. An empty string measures 0 wide, so the view is just 2*padding wide.
	public void setText(String text) {
		this.text = text;

		final Paint paint = new Paint();
		paint.setTypeface(typeface);
		paint.setTextSize(100);
		float imageWidth = paint.measureText(text);
		float imageHeight = 100;

		float ratio = Math.min(EditorState.gridWidth / imageWidth, EditorState.gridHeight / imageHeight);

		viewWidth = (int) (imageWidth * ratio);
		viewHeight = (int) (imageHeight * ratio);

		viewWidth = viewWidth + padding * 2;
		viewHeight = viewHeight + padding * 2;

		android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(viewWidth, viewHeight);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		setLayoutParams(params);

		// posX and posY are taken from the layout position; touch-down overwrites them with getX
		// and getY.
		posX = getLeft();
		posY = getTop();

		invalidate(new Rect(0, 0, getWidth(), getHeight()));
	}

	public void setTextAlpha(float alpha) {
		textAlpha = alpha;
		invalidate(new Rect(0, 0, getWidth(), getHeight()));
	}
	
	// Swaps the background to ground_<index>. If loading fails the bitmap is null, and onDraw
	// skips it for text stickers.
	public void setTextBackground(final int index) {
		backgroundIndex = index;
		String path = "images/ground/ground_" + index + ".png";
		try (InputStream in = this.getContext().getAssets().open(path)) {
			stickerBitmap = BitmapFactory.decodeStream(in);
			invalidate(new Rect(0, 0, getWidth(), getHeight()));
		} catch (IOException e) {
			stickerBitmap = null;
			e.printStackTrace();
		}
	}

	public void setTextColor(final int color) {
		textColor = color;
		invalidate(new Rect(0, 0, getWidth(), getHeight()));
	}
}
