/*
 * Feeds a RecyclerView of popup menu rows built from PopupMenu.PopupMenuItem entries.
 * onCreateViewHolder and onBindViewHolder delegate to public create and bind methods, which
 * subclasses can override. Each row shows the item's text and, for items without a URL, its icon
 * resource. Clicks go from the row layout through the inner holder to the registered
 * OnItemClickListener, which receives the tag set during binding.
 */
package com.mivanix.partner.common.widget.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivanix.partner.common.R;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.PopupMenu;

import java.util.ArrayList;

public class PopupAdapter extends RecyclerView.Adapter {

    protected static final String TAG = "PopupAdapter";
    protected ArrayList<PopupMenu.PopupMenuItem> popupItems = new ArrayList<>();
    protected PopupMenu.PopupPosition showMode = PopupMenu.PopupPosition.ShowOnMiddle;
    protected OnItemClickListener onItemClickListener;
    protected int selectedPosition = -1;

    protected int textColor;
    protected int iconSize;

    protected boolean selectable;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only returns what createPopupViewHolder
        // builds, and that method's return type is PopupViewHolder.
        bindPopupViewHolder((PopupViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPopupViewHolder(parent, viewType);
    }

    /**
     * 构造
     */
    public PopupAdapter(PopupMenu.PopupPosition showMode, int textColor, int iconSize) {
        if (showMode != null) {
            this.showMode = showMode;
        }
        this.textColor = textColor;
        this.iconSize = iconSize;
    }

    /**
     * A null or empty list leaves the current items in place; otherwise the contents are replaced.
     * It does not call notifyDataSetChanged itself.
     */
    public void setPopupItems(ArrayList<PopupMenu.PopupMenuItem> list) {
        if (list != null && list.size() > 0) {
            popupItems.clear();
            popupItems.addAll(list);
        }
    }

    /**
     * Every row inflates item_top_popup whatever the viewType, and the holder expects popup_tv,
     * iv_selected, popup_img_icon and rl_item inside it.
     */
    public PopupViewHolder createPopupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_popup, parent, false);
        return new PopupViewHolder(view);
    }

    public void bindPopupViewHolder(PopupViewHolder popupViewHolder, int index) {
        String text = popupItems.get(index).getContent();
        // Color resource ids are positive, so a textColor of 0 keeps the layout's own color.
        if (textColor > 0) {
            popupViewHolder.textView.setTextColor(popupViewHolder.context.getResources().getColor(textColor));
        }
        // An icon resource is only applied when the item has no URL.
        if (CommonUtils.isEmpty(popupItems.get(index).getUrl())) {
            popupViewHolder.iconView.setImageDrawable(popupViewHolder.context.getResources().getDrawable(popupItems.get(index).getIconRes()));
        }

        popupViewHolder.textView.setText(text);
        // The selection mark is hidden for every row on every bind.
        popupViewHolder.selectedIcon.setVisibility(View.GONE);

        // The tag is the row's content when it has no URL, otherwise its index as a string.
        // onClick passes this tag to the listener.
        if (CommonUtils.isEmpty(popupItems.get(index).getUrl())) {
            popupViewHolder.itemLayout.setTag(text);
        } else {
            popupViewHolder.itemLayout.setTag(index + "");
        }
    }

    @Override
    public int getItemCount() {
        return popupItems.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Receives the clicked row layout and the tag string that bindPopupViewHolder set on it.
     */
    public interface OnItemClickListener {
        public abstract void itemClick(View anchorView, String str);
    }

    /**
     * As a non-static inner class, onClick reads the adapter's current listener at click time, so
     * a listener set after rows were bound still receives their clicks.
     */
    public class PopupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        Context context;
        TextView textView;
        ImageView selectedIcon;
        ImageView iconView;
        RelativeLayout itemLayout;

        public PopupViewHolder(View itemView) {
            super(itemView);
            this.textView = itemView.findViewById(R.id.popup_tv);
            this.selectedIcon = itemView.findViewById(R.id.iv_selected);
            this.iconView = itemView.findViewById(R.id.popup_img_icon);
            this.itemLayout = itemView.findViewById(R.id.rl_item);
            this.itemLayout.setOnClickListener(this);
            this.context = itemView.getContext();
        }

        @Override
        public void onClick(View v) {
            // With no listener set, clicks are ignored.
            if (onItemClickListener != null)
                onItemClickListener.itemClick(v, (String) v.getTag());
        }
    }
}
