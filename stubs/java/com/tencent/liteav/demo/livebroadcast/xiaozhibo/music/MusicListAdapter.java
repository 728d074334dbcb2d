// Stand-in for the LiteAV live demo's music list adapter (demo code, not served): one checkable row per song, its title and singer.
package com.tencent.liteav.demo.livebroadcast.xiaozhibo.music;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class MusicListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<MusicEntity> data;

    public MusicListAdapter(LayoutInflater inflater, List<MusicEntity> data) {
        this.inflater = inflater;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public MusicEntity getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        MusicEntity music = getItem(position);
        row.setText(music.singer == null ? music.title : music.title + " - " + music.singer);
        return row;
    }
}
