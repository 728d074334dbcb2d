/*
 * Grid adapter for a list of local image file paths. Each path is drawn as a cropped, downsampled
 * thumbnail, and getAddView supplies a separate plus-icon cell. The item limit and when the add
 * cell appears are handled by LimitedListAdapter.
 */
package com.mivanix.partner.im.imagegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.view.adapter.LimitedListAdapter;
import com.mivanix.partner.common.widget.adapter.ConvertViewHolder;

public class  ImageGridAdapter extends LimitedListAdapter<String> {
    public ImageGridAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        String item = getItem(position);
        ConvertViewHolder viewHolder = ConvertViewHolder.create(mContext, convertView, parent, R.layout.item_img,
                position);
        ImageView iv = (ImageView) viewHolder.getView(R.id.iv);

        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The file is decoded again on every bind. A path that cannot be decoded gives a null
        // bitmap, which leaves the cell empty.
        iv.setImageBitmap(decodeSampledBitmap(item));

        return viewHolder.getConvertView();
    }

    private Bitmap decodeSampledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 4 reads every fourth pixel in each direction. A 4000x3000 photo
        // therefore decodes as 1000x750, using one sixteenth of the memory.
        options.inSampleSize = 4;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public View getAddView() {
        // Inflated fresh on each call and never recycled. It is fitted rather than cropped, so the
        // whole plus icon stays visible.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_img, null);
        ImageView iv = (ImageView) view.findViewById(R.id.iv);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iv.setImageResource(R.drawable.item_plus);
        return view;
    }
}
