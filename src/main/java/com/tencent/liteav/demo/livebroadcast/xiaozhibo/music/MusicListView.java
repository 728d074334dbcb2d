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
   * Creates the adapter over the same list instance, so later changes to that list show after the
   * adapter is notified.
   */
  public void setupList(LayoutInflater inflater, List<MusicEntity> data) {
    mData = data;
    mAdapter = new MusicListAdapter(inflater, mData);
    setAdapter(mAdapter);
  }

  /**
   * Only swaps the reference used by getCount; the adapter still holds the list given to
   * setupList.
   */
  public void setData(List<MusicEntity> data){
    mData = data;
  }

  @Override
  public int getCount() {
    // Throws if called before setupList or setData has supplied a list.
    return mData.size();
  }

  @Override
  public BaseAdapter getAdapter() {
    return mAdapter;
  }
}
