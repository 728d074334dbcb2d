/*
 * Shows five selectable intention levels from layout_intention_level_1, each slot labelled with
 * the level and day text of one IntentionData entry. setData with a non-empty list inflates the
 * layout, binds the slots H, A, B, C and D, tags each slot with the entry at the same index and
 * paints them. A tap marks only the tapped entry as selected, repaints all slots and hands that
 * entry to the ClickItemListener. Selection state is kept on the entries themselves, so the
 * caller's list shows what was chosen.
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

public class IntentionLevel_1 extends FrameLayout {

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
     * Shared with the caller, so the setSelect calls made on a tap change the caller's entries.
     */
    private List<IntentionData> itemDataList;
    private ClickItemListener itemClickListener;
    /**
     * Fixed slot order H, A, B, C, D, matched to list positions 0 to 4.
     */
    private List<LinearLayout> levelViews;
    private Context mContext;

    public IntentionLevel_1(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public IntentionLevel_1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public IntentionLevel_1(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    public void setData(List<IntentionData> list) {
        this.itemDataList = list;
        // When CommonUtils.isListEmpty reports the list as empty, nothing is inflated and the view
        // stays blank.
        if (CommonUtils.isListEmpty(itemDataList)) {
            return;
        }
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated without a parent. It is only added to this FrameLayout after its slots are
        // tagged and painted.
        View view = inflater.inflate(R.layout.layout_intention_level_1, null);

        // Binds against the inflated view so the ids are found in the new layout. This also wires
        // onViewClicked to the five slots.
        ButterKnife.bind(this, view);

        levelViews = new ArrayList<>();
        levelViews.add(levelH);
        levelViews.add(levelA);
        levelViews.add(levelB);
        levelViews.add(levelC);
        levelViews.add(levelD);
        // Requires at least five entries, since slot i reads entry i. A list of 7 leaves entries 5
        // and 6 without a slot.
        for (int i = 0; i < levelViews.size(); i++) {
            levelViews.get(i).setTag(itemDataList.get(i));
        }
        updateLevelViews();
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
                    // Identity comparison with the tag leaves exactly one tagged object selected.
                    // All other entries, including any equal by value, are cleared.
                    itemDataList.get(i).setSelect(itemDataList.get(i) == view.getTag());
                }
                updateLevelViews();
                if (itemClickListener != null) {
                    // Reported after the repaint, with the entry stored as the tapped slot's tag.
                    itemClickListener.onItemClick((IntentionData) view.getTag());
                }
                break;
        }
    }

    private void updateLevelViews() {
        for (int i = 0; i < levelViews.size(); i++) {
            LinearLayout linearLayout = levelViews.get(i);
            IntentionData data = (IntentionData) linearLayout.getTag();
            // Each slot must hold a TextView at child 0 for the level and a TextView at child 1
            // for the day text.
            TextView tvLevel = (TextView) linearLayout.getChildAt(0);
            tvLevel.setText(data.getItemLevel());
            TextView tvName = (TextView) linearLayout.getChildAt(1);
            tvName.setText(data.getItemDay());
            // In a selected slot the level text turns white on the filled background.
            if (data.isSelect()) {
                linearLayout.setBackgroundResource(R.drawable.bg_intention_level_fill_1);
                TextView levelTv = (TextView) linearLayout.getChildAt(0);
                levelTv.setTextColor(getResources().getColor(com.mivanix.partner.common.R.color.white));
                TextView nameTv = (TextView) linearLayout.getChildAt(1);
                nameTv.setTextColor(getResources().getColor(R.color.c_main2));
            } else {
                // In an unselected slot the level text uses c_main1 on the unfilled background.
                // The day text is c_main2 in both states.
                linearLayout.setBackgroundResource(R.drawable.bg_intention_level_unfill_1);
                TextView levelTv = (TextView) linearLayout.getChildAt(0);
                levelTv.setTextColor(getResources().getColor(R.color.c_main1));
                TextView nameTv = (TextView) linearLayout.getChildAt(1);
                nameTv.setTextColor(getResources().getColor(R.color.c_main2));
            }
        }
    }

    public interface ClickItemListener {
        void onItemClick(IntentionData data);
    }
}
