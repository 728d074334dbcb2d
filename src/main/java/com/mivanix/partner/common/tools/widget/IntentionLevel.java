/*
 * Shows five selectable intention levels, one per fixed layout slot, each labelled with the level
 * and day text of an IntentionData entry. setData must receive a non-empty list before anything
 * appears; it inflates the layout, binds the five slots, tags each slot with the entry at the same
 * index and paints them. A tap on any slot marks only that entry as selected, repaints every slot
 * and reports the entry to the listener. Selection is stored in the IntentionData objects
 * themselves, so the caller's list reflects the choice.
 */
package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.common.bean.net.IntentionData;
import com.mivanix.partner.common.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class IntentionLevel extends FrameLayout {

    @BindView(R.id.levelH)
    LinearLayout levelH;
    @BindView(R.id.levelA)
    LinearLayout levelA;
    @BindView(R.id.levelB)
    LinearLayout levelB;
    @BindView(R.id.levelC)
    LinearLayout levelC;
    @BindView(R.id.levelD)
    LinearLayout levelD;

    /**
     * Held by reference, so the setSelect calls made on a tap change the caller's own entries.
     */
    private List<IntentionData> itemDataList;
    private ClickItemListener itemClickListener;
    /**
     * Slots in the fixed order H, A, B, C, D. List index i pairs with slot i.
     */
    private List<LinearLayout> levelViews;
    private Context mContext;

    public IntentionLevel(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public IntentionLevel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public IntentionLevel(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    public void setData(List<IntentionData> list) {
        this.itemDataList = list;
        // If CommonUtils.isListEmpty reports the list as empty, nothing is inflated and no slot
        // exists to be tapped.
        if (CommonUtils.isListEmpty(itemDataList)) {
            return;
        }
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated without a parent and added by addView at the end of initView, after every slot
        // is tagged and painted, in place of the layout an earlier setData added.
        View view = inflater.inflate(R.layout.layout_intention_level, null);

        // Binding against the new view looks the ids up in that layout. It also attaches the
        // @OnClick handler to the five slots.
        ButterKnife.bind(this, view);

        levelViews = new ArrayList<>();
        levelViews.add(levelH);
        levelViews.add(levelA);
        levelViews.add(levelB);
        levelViews.add(levelC);
        levelViews.add(levelD);
        // The list needs at least five entries, because slot i reads entry i. Entries past the
        // fifth get no slot.
        for (int i = 0; i < levelViews.size(); i++) {
            levelViews.get(i).setTag(itemDataList.get(i));
        }
        updateLevelViews();
        removeAllViews();
        addView(view);
    }

    public void setOnClickItemListener(ClickItemListener itemListener) {
        this.itemClickListener = itemListener;
    }

    @OnClick({R.id.levelH, R.id.levelA, R.id.levelB, R.id.levelC, R.id.levelD})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.levelH:
            case R.id.levelA:
            case R.id.levelB:
            case R.id.levelC:
            case R.id.levelD:
                for (int i = 0; i < itemDataList.size(); i++) {
                    // Entries are compared by identity with the tapped slot's tag, so exactly one
                    // entry, the tagged object, becomes selected, even when another entry is equal
                    // by value.
                    itemDataList.get(i).setSelect(itemDataList.get(i) == view.getTag());
                }
                updateLevelViews();
                if (itemClickListener != null) {
                    // The listener runs after the repaint and receives the same object the slot
                    // was tagged with.
                    itemClickListener.onItemClick((IntentionData) view.getTag());
                }
                break;
        }
    }

    private void updateLevelViews() {
        for (int i = 0; i < levelViews.size(); i++) {
            LinearLayout linearLayout = levelViews.get(i);
            IntentionData data = (IntentionData) linearLayout.getTag();
            // Child 0 must be a TextView for the level text and child 1 one for the day text. The
            // colour loops below cast every child, so all children must be TextViews.
            TextView tvLevel = (TextView) linearLayout.getChildAt(0);
            tvLevel.setText(data.getItemLevel());
            TextView tvName = (TextView) linearLayout.getChildAt(1);
            tvName.setText(data.getItemDay());
            // A selected slot gets the filled background and white text. Any other slot gets the
            // unfilled background and layout_bg_blue text.
            if (data.isSelect()) {
                linearLayout.setBackgroundResource(R.drawable.bg_intention_level_fill);
                for (int j = 0; j < linearLayout.getChildCount(); j++) {
                    TextView tvSub = (TextView) linearLayout.getChildAt(j);
                    tvSub.setTextColor(getResources().getColor(com.mivanix.partner.common.R.color.white));
                }
            } else {
                linearLayout.setBackgroundResource(R.drawable.bg_intention_level_unfill);
                for (int j = 0; j < linearLayout.getChildCount(); j++) {
                    TextView tvSub = (TextView) linearLayout.getChildAt(j);
                    tvSub.setTextColor(getResources().getColor(R.color.layout_bg_blue));
                }
            }
        }
    }

    public interface ClickItemListener {
        void onItemClick(IntentionData data);
    }
}
