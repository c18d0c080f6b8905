/*
 * Shows a grid of app entries backed by two parallel lists: the name list sets the item count and
 * the item values, and the image URL list gives the entry at the same position, which Picasso
 * loads into each cell's image view. Each cell is inflated once and then reused through a holder
 * stored in the view's tag.
 */
package com.ixvivio.hdvideo.convrt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.video.music.app.bahubali.movie.maker.R;

import java.util.ArrayList;

public class MoreApps_Adapter extends BaseAdapter {

	/**
	 * Parallel lists indexed by position; imageUrls must hold at least as many String entries as
	 * names, because getCount looks only at names.
	 */
	public ArrayList names, imageUrls;
	public Activity activity;

	public MoreApps_Adapter(Activity mActivity, ArrayList app_name,
			ArrayList app_images) {

		names = app_name;
		imageUrls = app_images;
		activity = mActivity;

	}

	public String getName(int i) {

		return (String) names.get(i);
	}

	@Override
	public int getCount() {

		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return getName(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A null convertView means no recycled cell is available, so one is inflated and its image
		// view is cached in a holder; otherwise the cached holder is reused and findViewById is
		// skipped.
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = activity.getLayoutInflater().inflate(R.layout.row_grid, null);

			holder.imageView = (ImageView) convertView
					.findViewById(R.id.grid_image);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Picasso.with(activity).load((String) imageUrls.get(position)).into(holder.imageView);
		return convertView;
	}

	public static class ViewHolder {
		public ImageView imageView;
	}
}
