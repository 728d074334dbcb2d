/*
 * Single-choice ListView of MusicEntity items. The size it reports comes straight from its own
 * list, while its rows come from a MusicListAdapter built over that same list.
 */
package com.tencent.liteav.demo.livebroadcast.xiaozhibo.music;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * 音乐列表界面
 */
public class MusicListView extends ListView {

  private List<MusicEntity> mData;
  private BaseAdapter mAdapter;

  public MusicListView(Context context) {
    super(context);
    setChoiceMode(ListView.CHOICE_MODE_SINGLE);
  }

  public MusicListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setChoiceMode(ListView.CHOICE_MODE_SINGLE);
  }

  /**
   * getCount reads mData, so this method or setData must run before the list is measured.
   */
  public void setupList(LayoutInflater inflater, List<MusicEntity> data) {
    mData = data;
    mAdapter = new MusicListAdapter(inflater, mData);
    setAdapter(mAdapter);
  }

  /**
   * Swaps the list used by getCount and, once setupList has run, rebuilds the adapter over it.
   */
  public void setData(List<MusicEntity> data){
    mData = data;
    if (mAdapter != null) {
      // Builds a fresh adapter instead of updating the old one, so the list's row views are
      // recreated for the new data.
      mAdapter = new MusicListAdapter(LayoutInflater.from(getContext()), mData);
      setAdapter(mAdapter);
    }
  }

  @Override
  public int getCount() {
    return mData.size();
  }

  @Override
  public BaseAdapter getAdapter() {
    return mAdapter;
  }
}
