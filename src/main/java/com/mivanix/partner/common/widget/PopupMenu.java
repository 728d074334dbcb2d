package com.mivanix.partner.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.mivanix.partner.common.widget.adapter.PopupAdapter;
import com.mivanix.partner.common.widget.divider.ListDividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down menu under an anchor view: a list of {@link PopupMenuItem}s drawn by a
 * {@link PopupAdapter}, lined up with the anchor's right edge, left edge or center.
 */
public class PopupMenu extends PopupWindow {

    /**
     * Where the menu stands under its anchor.
     */
    public enum PopupPosition {
        ShowOnLeft, ShowOnMiddle, ShowOnRight
    }

    private Context context;
    private PopupPosition position;
    private int width;
    private FrameLayout contentLayout;
    private PopupAdapter adapter;
    private int marginLeft;
    private int marginTop;
    private int marginRight;

    public PopupMenu(Context context, String width, PopupPosition position, int backgroundColorRes,
                     int dividerColorRes, int dividerAlpha) {
        this(context, width, position, backgroundColorRes, dividerColorRes, dividerAlpha, null, null);
    }

    /**
     * @param width              the menu width, e.g. "120dp" or "300px" (a bare number is px)
     * @param backgroundColorRes color resource of the list background
     * @param dividerColorRes    color resource of the line between rows, used when no decoration
     *                           is given
     * @param dividerAlpha       alpha of that line, 0 to 255
     * @param adapter            draws the rows; null for the default rows
     * @param decoration         draws between the rows; null for the line above
     */
    public PopupMenu(Context context, String width, PopupPosition position, int backgroundColorRes,
                     int dividerColorRes, int dividerAlpha, PopupAdapter adapter,
                     RecyclerView.ItemDecoration decoration) {
        super(context);
        this.context = context;
        this.position = position != null ? position : PopupPosition.ShowOnMiddle;
        this.width = parseWidth(width);
        this.adapter = adapter != null ? adapter : new PopupAdapter(this.position, 0, 0);

        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(decoration != null ? decoration
                : new ListDividerDecoration(context, ListDividerDecoration.VERTICAL, dividerColorRes, dividerAlpha));
        recyclerView.setAdapter(this.adapter);

        contentLayout = new FrameLayout(context);
        contentLayout.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackgroundResource(backgroundColorRes);

        setContentView(contentLayout);
        setWidth(this.width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private int parseWidth(String width) {
        if (width == null) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        String value = width.trim();
        int unit = TypedValue.COMPLEX_UNIT_PX;
        if (value.endsWith("dp") || value.endsWith("dip")) {
            unit = TypedValue.COMPLEX_UNIT_DIP;
        }
        value = value.replaceAll("[^0-9.]", "");
        if (value.isEmpty()) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return (int) TypedValue.applyDimension(unit, Float.parseFloat(value), context.getResources().getDisplayMetrics());
    }

    /**
     * Space kept between the menu and the anchor's left edge (ShowOnLeft), its bottom, and its
     * right edge (ShowOnRight), in px. The bottom value is not used.
     */
    public void setMargins(int left, int top, int right, int bottom) {
        this.marginLeft = left;
        this.marginTop = top;
        this.marginRight = right;
    }

    /**
     * The background behind the rows, e.g. a bubble picture.
     */
    public void setPopupBackground(Drawable drawable) {
        contentLayout.setBackground(drawable);
    }

    public void setBackgroundResource(int resId) {
        if (resId != 0) {
            contentLayout.setBackgroundResource(resId);
        }
    }

    public void setItems(List<PopupMenuItem> items) {
        adapter.setPopupItems(items != null ? new ArrayList<>(items) : null);
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(PopupAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    /**
     * Shows the menu under the anchor.
     */
    public void show(View anchor) {
        int xOffset;
        switch (position) {
            case ShowOnLeft:
                xOffset = marginLeft;
                break;
            case ShowOnRight:
                xOffset = anchor.getWidth() - measuredWidth() - marginRight;
                break;
            default:
                xOffset = (anchor.getWidth() - measuredWidth()) / 2;
                break;
        }
        showAsDropDown(anchor, xOffset, marginTop);
    }

    private int measuredWidth() {
        if (width > 0) {
            return width;
        }
        contentLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return contentLayout.getMeasuredWidth();
    }

    /**
     * One row of the menu: its text, an icon (a drawable resource, or a picture URL) and, for
     * rows that open a page, the page's URL and type. A row with a URL reports its index to the
     * click listener; a row without one reports its text.
     */
    public static class PopupMenuItem {
        private String content;
        private int iconRes;
        private String iconUrl;
        private String url;
        private int type;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getIconRes() {
            return iconRes;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
