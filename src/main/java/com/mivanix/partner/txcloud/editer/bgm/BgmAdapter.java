/*
 * Binds a list of MusicItem rows for the music picker; updateList swaps in a new list and redraws
 * every row. Each row's tag is its position, so a click handler can read the index back. The icon
 * shows the selected mark only for a selected item that is not a network track. A null list gives
 * zero rows.
 */
package com.mivanix.partner.txcloud.editer.bgm;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.txcloud.editer.bgm.utils.ColorArcProgressBar;
import com.mivanix.partner.txcloud.editer.bgm.utils.MusicItem;
import com.tencent.liteav.demo.videoediter.common.widget.BaseRecyclerAdapter;

import java.util.List;

/**
 * 配乐横向列表：每项一个下载进度环、图标和歌名；项的tag为其位置（0、1为无配乐和本地音频）
 */
public class BgmAdapter extends BaseRecyclerAdapter<BgmAdapter.ViewHolder> {
    /**
     * Held by reference, so changes the caller makes to the list show after the next notify.
     */
    List<MusicItem> mBGMList;

    public BgmAdapter(List<MusicItem> bgmList) {
        mBGMList = bgmList;
    }

    public void updateList(List<MusicItem> bgmList) {
        mBGMList = bgmList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bgm_music, parent, false));
    }

    @Override
    public void onBindVH(ViewHolder holder, int position) {
        MusicItem item = mBGMList.get(position);
        // Stores the position as the tag, so a click on the item view can find its index.
        holder.itemView.setTag(position);
        holder.tvName.setText(item.getSongName());
        // A selected network track still shows the network icon, while a selected local item shows
        // video_bgm_select.
        holder.ivIcon.setImageResource(item.isSelect() && item.getType() != MusicItem.TYPE_NETWORK
                ? R.mipmap.video_bgm_select : R.mipmap.video_bgm_net);
    }

    @Override
    public int getItemCount() {
        return mBGMList == null ? 0 : mBGMList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Found by id but not touched by onBindVH.
         */
        ColorArcProgressBar progressView;
        ImageView ivIcon;
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            progressView = itemView.findViewById(R.id.bgm_progress);
            ivIcon = itemView.findViewById(R.id.bgm_iv_icon);
            tvName = itemView.findViewById(R.id.bgm_tv_name);
        }
    }
}
