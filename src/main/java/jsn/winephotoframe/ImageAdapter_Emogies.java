/*
 * Feeds the given drawable ids to a grid with one emogies_item cell per id; getItem returns the id
 * and getItemId returns the position.
 */
package jsn.winephotoframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/** The sticker grid of Final_Activity's sticker dialog. */
public class ImageAdapter_Emogies extends BaseAdapter {

	Context context;
	int[] mThumbIds;

	public ImageAdapter_Emogies(Context context, int[] mThumbIds) {
		this.context = context;
		this.mThumbIds = mThumbIds;
	}

	public int getCount() {
		return mThumbIds.length;
	}

	public Object getItem(int i) {
		return mThumbIds[i];
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a missing cell is inflated, and a recycled cell just has its image replaced.
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.emogies_item, parent, false);
		((ImageView) convertView.findViewById(R.id.ivimg)).setImageResource(mThumbIds[position]);
		return convertView;
	}
}
