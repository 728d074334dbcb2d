/*
 * Caches child-view lookups in a SparseArray stored as the parent's tag, so repeated calls for the
 * same id skip findViewById. The parent's tag must hold nothing else, or the cast throws
 * ClassCastException. A lookup that finds nothing stores null and is tried again on the next call.
 */
package com.mivanix.partner.common.tools.utils;

import android.util.SparseArray;
import android.view.View;

/***
 * 优先从缓存中读取控件，其次查找并将找到的控件保存到缓存
 */
public class ViewFinder {

  @SuppressWarnings("unchecked")
  public static <T extends View> T findViewCached(final View parentView, int viewId) {
    SparseArray<View> viewSparseArray = (SparseArray<View>) parentView.getTag();
    if (viewSparseArray == null) {
      viewSparseArray = new SparseArray<>();
      parentView.setTag(viewSparseArray);
    }

    View childView = viewSparseArray.get(viewId);
    if (childView == null) {
      childView = parentView.findViewById(viewId);
      viewSparseArray.put(viewId, childView);
    }

    return (T) childView;
  }


}
