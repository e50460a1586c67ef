/*
 * Backs an AdapterView with a list of Album items. Each row shows the album's name with its count
 * and, when the album has a path, that file's image loaded through the shared ImageLoader with
 * MainActivity.displayOptions. Rows are recycled by keeping an AlbumViewHolder as the view's tag.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneno.photocollagev3.MainActivity;
import com.syneno.photocollagev3.R;

import java.util.List;

public final class GalleryAlbumAdapter extends BaseAdapter {
	
	public List items;
	private Context context;
	
	public GalleryAlbumAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}
	
	@Override
	public final int getCount() {
		// A null or empty list gives a count of 0.
		return items != null && !items.isEmpty() ? items.size() : 0;
	}
	
	/**
	 * Any exception, such as an index out of range or an item that is not an Album, is printed and
	 * yields null.
	 */
	public final Album getAlbum (int i) {
		try {
			return (Album) items.get(i);
		} catch(Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	@Override
	public final Object getItem(int i) {
		return getAlbum(i);
	}
	
	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	@Override
	@SuppressLint("InflateParams")
	public final View getView(int i, View view, ViewGroup viewgroup) {
		AlbumViewHolder albumviewholder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_gallery_album, null);
			albumviewholder = new AlbumViewHolder();
			albumviewholder.image = (ImageView) view.findViewById(R.id.item_image_view);
			albumviewholder.title = (TextView) view.findViewById(R.id.item_title);
			view.setTag(albumviewholder);
		} else {
			albumviewholder = (AlbumViewHolder) view.getTag();
		}
		
		// Casts directly, without getAlbum's guard.
		Album album = (Album) items.get(i);
		// No space before the parenthesis: name Camera with count 12 shows as Camera(12).
		albumviewholder.title.setText((new StringBuilder()).append(album.name).append("(").append(album.count).append(")").toString());
		// Cleared so a recycled row does not keep the previous album's image.
		if (album.path == null) {
			albumviewholder.image.setImageDrawable(null);
		} else {
			ImageLoader.getInstance().displayImage(Uri.parse((new StringBuilder()).append("file://").append(album.path).toString()).toString(), albumviewholder.image, MainActivity.displayOptions);
		}
		return view;
	}

}
