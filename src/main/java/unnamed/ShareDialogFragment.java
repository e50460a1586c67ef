/*
 * Shows a full-screen, title-less dialog that lists share targets for one image file, laid out in
 * rows of up to three. newInstance stores the file path in the arguments. onCreate builds a single
 * ACTION_SEND intent for that file and hands it to ShareHistory, whose target list then drives the
 * tiles built in onCreateView. Each tile carries its index as a tag, which
 * ShareTargetClickListener uses to look up the target in the same history.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.io.File;

@SuppressLint("InflateParams")
public final class ShareDialogFragment extends BaseDialogFragment {

  private View.OnClickListener closeListener = new CloseClickListener(this);
  private View.OnClickListener targetClickListener = new ShareTargetClickListener(this);
  private Uri imageUri;
  private int screenWidth;
  private Intent[] shareIntents;
  /**
   * Package-visible so ShareTargetClickListener can read the targets and record the chosen one.
   */
  ShareHistory shareHistory;

  public static ShareDialogFragment newInstance(String uri) {

    ShareDialogFragment fragment = new ShareDialogFragment();
    Bundle args = new Bundle();
    args.putString("uri", uri);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    // The argument is a plain file path, so the resulting URI uses the file scheme.
    imageUri = Uri.fromFile(new File(args.getString("uri")));

    DisplayMetrics metrics = new DisplayMetrics();
    getActivity()
        .getWindowManager()
        .getDefaultDisplay()
        .getMetrics(metrics);

    screenWidth = metrics.widthPixels;

    // setIntents runs here, before onCreateView reads the target count from the same history.
    shareHistory = ShareHistory.get(getActivity(), "share_history.xml");

    shareIntents = new Intent[] { sharingIntent() };
    shareHistory.setIntents(shareIntents);
  }

  @Override
  public final Dialog onCreateDialog() {
    Dialog newDialog = new Dialog(getActivity());
    // The title feature is requested before setContentView, as Android requires. The transparent
    // background and MATCH_PARENT layout make the dialog fill the screen.
    newDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    newDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    newDialog.setContentView(LayoutIds.shareDialog);
    newDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    newDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    return newDialog;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
    View result = inflater.inflate(LayoutIds.shareDialog, null);
    LinearLayout shareContainer = (LinearLayout) result.findViewById(IdRes.shareContainer);
    result.findViewById(IdRes.btnClose)
        .setOnClickListener(closeListener);

    int itemCount = shareHistory.getTargetCount();
    ShareRowLayout newRadialShareRow;
    ShareItemView newShareItem;
    shareContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));

    // Share targets are laid out in rows of three
    if (itemCount <= 3) {
      newRadialShareRow = new ShareRowLayout(this, getActivity());

      for (int i = 0; i < itemCount; i++) {
        newShareItem = new ShareItemView(this, getActivity());
        newShareItem.bind(shareHistory.getTarget(i));
        // The tag is the index into the history's targets and is read back on click.
        newShareItem.setPosition(i);
        newShareItem.setClickListener(targetClickListener);
        newRadialShareRow.addView(newShareItem.container);
      }
      newRadialShareRow.attachTo(shareContainer);
    } else {
      // For 7 targets, rows = 2 covers indices 0 to 5 in two full rows, and the trailing loop adds
      // index 6 to a third row. For exactly 6 targets the trailing loop runs zero times, yet that
      // row is still attached.
      int rows = itemCount / 3;
      for (int i = 0; i < rows; i++) {
        newRadialShareRow = new ShareRowLayout(this, getActivity());

        for (int j = 0; j < 3; j++) {
          newShareItem = new ShareItemView(this, getActivity());
          newShareItem.bind(shareHistory.getTarget(i * 3 + j));
          newShareItem.setPosition(i * 3 + j);
          newShareItem.setClickListener(targetClickListener);
          newRadialShareRow.addView(newShareItem.container);
        }
        newRadialShareRow.attachTo(shareContainer);
      }

      // The last row holds the remainder, itemCount - rows * 3 items, starting at index rows * 3,
      // so positions continue from the full rows.
      newRadialShareRow = new ShareRowLayout(this, getActivity());

      for (
          int i = rows * 3, j = 0; j < itemCount - rows * 3; i++, j++) {
        newShareItem = new ShareItemView(this, getActivity());
        newShareItem.bind(shareHistory.getTarget(i));
        newShareItem.setPosition(i);
        newShareItem.setClickListener(targetClickListener);
        newRadialShareRow.addView(newShareItem.container);
      }
      newRadialShareRow.attachTo(shareContainer);
    }
    return result;
  }

  /**
   * The intent carries the image file URI as EXTRA_STREAM with type image/jpeg and no component; a
   * component is set per chosen target when a tile is clicked.
   */
  private Intent sharingIntent() {
    Log.e("ininini", String.valueOf(randomImageUri()) + " jjjj");
    Intent sharingIntent = new Intent();
    sharingIntent.setAction(Intent.ACTION_SEND);

    sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
    sharingIntent.setType("image/jpeg");
    return sharingIntent;
  }

  /**
   * Queries the ID column of external images, moves to a random row in [0, count) and appends that
   * ID to the images URI. Any exception, including the one from reading an empty cursor, yields
   * null, and the cursor is closed in finally.
   */
  private Uri randomImageUri() {
    Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    String[] projection = new String[] { MediaStore.Images.Media._ID, };
    Cursor c = null;
    try {
      c = getActivity().getContentResolver()
          .query(imagesUri, projection, null, null, null);

      c.moveToPosition((int) (Math.random() * c.getCount()));
      String randomImageId = c.getString(0);
      return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, randomImageId);
    } catch (Exception e) {
      return null;
    } finally {
      if (c != null && !c.isClosed()) {
        c.close();
      }
    }
  }
}
