/*
 * Base for list adapters that show up to a maximum number of items plus a trailing add row while
 * the list is below that maximum. getCount, getItemViewType and getView work together: the last
 * row is type 0 and comes from getAddView. Every other row is type 1 and comes from the subclass's
 * getItemView.
 */
package com.mivanix.partner.common.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mivanix.partner.common.widget.adapter.BaseListAdapter;

public abstract class LimitedListAdapter<E> extends BaseListAdapter<E> {

    public LimitedListAdapter(Context context) {
        super(context);
    }

    /**
     * Starts at 0. Until setMaxLength is called, the list counts as full and getCount returns 0,
     * so no rows are shown at all.
     */
    private int maxLength = 0;

    public void setMaxLength(int maxLen) {
        maxLength = maxLen;
    }

    private boolean isAtMaxLength() {
        return getItems().size() >= maxLength;
    }

    @Override
    public int getCount() {
        // With maxLength 5, three items give 4 rows, the fourth being the add row, and five items
        // give 5 rows with no add row. With more items than maxLength, only the first maxLength
        // are counted.
        if (!isAtMaxLength()) {
            return getItems().size() + 1;
        } else {
            return maxLength;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isAddItem(position) ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The add view is built fresh with no convertView passed to it. getView is final, so
        // subclasses supply rows only through the two abstract methods.
        return getItemViewType(position) == 0 ? getAddView() : getItemView(position, convertView, parent);
    }

    // The trailing extra row is the "add" entry while the list is below its maximum length.
    public boolean isAddItem(int position) {
        return getItems().size() < maxLength && position >= getCount() - 1;
    }


    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    public abstract View getAddView();
}
