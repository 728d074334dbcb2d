/*
 * Shows a grid of images given as file paths. The special path value "bitmapPlus" is drawn as a
 * plus icon instead of being read as a file. Real files are decoded again on every bind, at a
 * reduced size.
 */
package com.mivanix.partner.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivanix.partner.R;

public class ImageGridAdapter extends BaseListAdapter<String> {

	public ImageGridAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String bitmapPath = getItem(position);
		ViewHolder holder = ViewHolder.get(mContext, convertView, parent, R.layout.item_img, position);
		ImageView imageView = (ImageView)holder.getView(R.id.iv);

		// Fit-center keeps the whole plus icon visible, while photos use center-crop to fill the
		// cell.
		if (bitmapPath.equals("bitmapPlus")) {
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setImageResource(R.drawable.item_plus);
		} else {
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setImageBitmap(creatBitmap(bitmapPath));
		}

		return holder.getConvertView();
	}

	private Bitmap creatBitmap(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 4 decodes a quarter of the width and height, so a 4000x3000 photo
		// becomes 1000x750, about a sixteenth of the pixels; decodeFile returns null for an
		// unreadable path, which leaves the cell empty.
		options.inSampleSize = 4;
		return BitmapFactory.decodeFile(path, options);
	}
}
