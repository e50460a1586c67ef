/*
 * Builds the material category list off the UI thread and installs it in the material screen's
 * list view. doInBackground makes one ThemeItem per category, pairing the asset files listed under
 * "Down/" plus that category's folder with its label string. onPostExecute, back on the UI thread,
 * wraps the list in a ThemeListAdapter.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.bravonex.best.photoframe.MaterialActivity;

import java.util.ArrayList;

public final class MaterialLoadTask extends AsyncTask {
	
	private MaterialActivity activity;
	
	public MaterialLoadTask(MaterialActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// list the downloaded material folders
		Context context = activity.getApplicationContext();
		// Order matters: MaterialItemClickListener maps row 0 to stickers through row 4 to
		// brushes, so adding or moving an entry here has to be matched there.
		ArrayList result = new ArrayList();
		result.add(new ThemeItem(AssetFileUtils.listAssetFiles(
				context, "Down/" + AssetFileUtils.stickerDir),
				activity.getResources().getString(MenuLabels.MATERIAL_STICKERS)));

		result.add(new ThemeItem(AssetFileUtils.listAssetFiles(
				context, "Down/" + AssetFileUtils.frameDir),
				activity.getResources().getString(MenuLabels.MATERIAL_FRAME)));

		result.add(new ThemeItem(AssetFileUtils.listAssetFiles(
				context, "Down/" + AssetFileUtils.drawDir),
				activity.getResources().getString(MenuLabels.MATERIAL_DRAW)));

		result.add(new ThemeItem(AssetFileUtils.listAssetFiles(
				context, "Down/" + AssetFileUtils.textDir),
				activity.getResources().getString(MenuLabels.MATERIAL_TEXT)));

		result.add(new ThemeItem(AssetFileUtils.listAssetFiles(
				context, "Down/" + AssetFileUtils.brushDir),
				activity.getResources().getString(MenuLabels.MATERIAL_BRUSH)));
		
		return result;
	}

	@Override
	protected final void onPostExecute(Object result) {
		ThemeListAdapter adapter = new ThemeListAdapter(
				activity.getApplicationContext(), (ArrayList) result);
		// Runs on the UI thread, which is why the adapter is set here and not in doInBackground.
		MaterialActivity.getListView(activity).setAdapter(adapter);
	}
}
