/*
 * Each entry of font is an asset path, and getItem returns that path itself. A row shows "Sample
 * Text" in the typeface loaded from its path.
 */
package jsn.winephotoframe;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** The font list of Final_Activity's text dialog: each row shows a sample in its font from assets/. */
public class ListAdapter extends BaseAdapter {

	Context context;
	String[] font;

	public ListAdapter(Context context, String[] font) {
		this.context = context;
		this.font = font;
	}

	public int getCount() {
		return font.length;
	}

	public Object getItem(int i) {
		return font[i];
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.text_raw_item, parent, false);
		TextView txtFont = (TextView) convertView.findViewById(R.id.txtFont);
		// The typeface is loaded from assets each time a row is bound, recycled rows included.
		txtFont.setTypeface(Typeface.createFromAsset(context.getAssets(), font[position]));
		txtFont.setText("Sample Text");
		return convertView;
	}
}
