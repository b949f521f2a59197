/*
 * Adapter over a fixed ImageInfo array that shows each item as an ImageItemView.
 */
package library;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

class UrlImageAdapter extends BaseAdapter {
	private final ImageInfo[] items;

	public UrlImageAdapter(ImageInfo[] items) {
		this.items = items;
	}

	public int getCount() {
		return items.length;
	}

	public Object getItem(int i) {
		// Clicks are handled by position only, so items and ids are not used.
		return null;
	}

	public long getItemId(int i) {
		return 0;
	}

	public View getView(int position, View view, ViewGroup group) {
        ImageItemView viewImage;
		// A recycled row is only given a new URL. The cast requires every row in the list to be an
		// ImageItemView.
		if (view != null) {
            viewImage = (ImageItemView) view;
		} else {
            viewImage = new ImageItemView(group.getContext());
		}
        viewImage.setImageUrl(items[position]);
		return viewImage;
	}
}
