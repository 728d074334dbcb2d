/*
 * Shows the device's music, one row per MusicBaseItem, with the song, singer and preformatted
 * duration. Rows come from item_bgm_local_music, and each holder keeps its three text views, so
 * binding does no lookups. The list must be non-null. It is held by reference and never replaced,
 * so the caller must notify the adapter after changing it.
 */
package com.mivanix.partner.txcloud.editer.bgm;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.txcloud.editer.bgm.utils.MusicBaseItem;
import com.tencent.liteav.demo.videoediter.common.widget.BaseRecyclerAdapter;

import java.util.List;

/**
 * 本地音乐列表：歌名、歌手和时长
 */
public class LocalMusicAdapter extends BaseRecyclerAdapter<LocalMusicAdapter.ViewHolder> {
    private final List<MusicBaseItem> musicList;

    public LocalMusicAdapter(List<MusicBaseItem> musicList) {
        this.musicList = musicList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bgm_local_music, parent, false));
    }

    @Override
    public void onBindVH(ViewHolder holder, int position) {
        MusicBaseItem music = musicList.get(position);
        holder.tvSongName.setText(music.getSongName());
        holder.tvSinger.setText(music.getSingerName());
        // Uses the text prepared when the item was built, for example by MusicLoader, rather than
        // formatting it here.
        holder.tvDuration.setText(music.getFormatDuration());
    }

    @Override
    public int getItemCount() {
        return musicList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvSongName;
        final TextView tvSinger;
        final TextView tvDuration;

        ViewHolder(View itemView) {
            super(itemView);
            tvSongName = itemView.findViewById(R.id.local_tv_song_name);
            tvSinger = itemView.findViewById(R.id.local_tv_singer);
            tvDuration = itemView.findViewById(R.id.local_tv_duration);
        }
    }
}
