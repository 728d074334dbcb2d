/*
 * Shows a list of image URLs as a banner that seems endless. The adapter reports a huge item count
 * whenever there is data, and it wraps each bound position onto the URL list by remainder.
 * onCreateViewHolder and onBindViewHolder only forward to the public createBannerHolder and
 * bindBanner, so a caller can also build or bind holders directly. Each image is loaded through
 * ImageLoader with the context given to the constructor.
 */
package com.mivanix.partner.homepage.homepage.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.image.ImageLoader;

import java.util.ArrayList;

/**
 * Endless banner. It reports Integer.MAX_VALUE items (none while the URL list is empty) and maps
 * each position back onto the URL list.
 */
public class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Context passed to ImageLoader on every bind and held for the adapter's whole life.
     */
    private Context mContext;
    private ArrayList<String> mData;

    public BannerAdapter(Context context, ArrayList<String> data) {
        this.mContext = context;
        this.mData = data;
    }

    public ArrayList<String> getData() {
        return mData;
    }

    /**
     * Replaces the list reference and refreshes every row, so later changes to the passed list
     * show up on the next bind.
     */
    public void setData(ArrayList<String> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        return createBannerHolder(viewGroup, viewType);
    }

    @NonNull
    public BannerViewHolder createBannerHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_banner_pic, viewGroup, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        bindBanner((BannerViewHolder) holder, i);
    }

    /**
     * Example: with 3 URLs, position 7 binds mData.get(7 % 3), which is the URL at index 1, and
     * position 8 binds index 2.
     */
    public void bindBanner(@NonNull BannerViewHolder holder, int i) {
        // endless banner: wrap the position around the data
        final String url = mData.get(i % mData.size());
        ImageLoader.loadImage(mContext, url, holder.picImage);
    }

    @Override
    public int getItemCount() {
        // Returning zero for an empty list means bindBanner never runs then, so its remainder
        // never divides by a zero size.
        return mData.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    /**
     * Holder for the single ImageView found at R.id.iv_pic, which bindBanner fills.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {
        private ImageView picImage;

        BannerViewHolder(@NonNull View itemView) {
            super(itemView);

            picImage = itemView.findViewById(R.id.iv_pic);
        }
    }
}
