/*
 * Shows three toggle labels whose text and on/off state come from a list of IntentType objects,
 * and writes each toggle back into that same list. setData stores the list and, if it is
 * non-empty, inflates the layout, binds the three TextViews and paints them from the list. After
 * that, clicks flip both the view and the IntentTypeID of the matching entry. Because the field
 * holds the caller's list, getData returns it with the user's choices already written in. Entries
 * map by position: 0 to tvLoan, 1 to tvSubstitution, 2 to tvLocalPlate.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.common.bean.net.IntentType;
import com.mivanix.partner.common.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class IntentionTypeView extends FrameLayout {

    /**
     * Set by ButterKnife.bind in initView, so these stay null until the first non-empty setData.
     */
    @BindView(R.id.tv_loan)
    TextView tvLoan;
    @BindView(R.id.tv_substitution)
    TextView tvSubstitution;
    @BindView(R.id.tv_local_plate)
    TextView tvLocalPlate;

    private Context mContext;
    private List<IntentType> intentTypes;
    /**
     * Holds the same three views in list order, so index i here lines up with entry i of
     * intentTypes.
     */
    private List<TextView> textViews;

    /**
     * IntentTypeID doubles as the selection flag: "1" is selected and "0" is unselected. Both are
     * static, so every instance shares them.
     */
    private static String selectedTypeId = "1";
    private static String unselectedTypeId = "0";

    public IntentionTypeView(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public IntentionTypeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public IntentionTypeView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public List<IntentType> getData() {
        return intentTypes;
    }

    public void setData(List<IntentType> intentTypes) {
        this.intentTypes = intentTypes;
        // A null or empty list skips inflation and leaves any earlier views on screen, but the
        // field already holds the new list.
        if (CommonUtils.isListEmpty(this.intentTypes)) {
            return;
        }
        initView();
    }

    private void initView() {
        // Each call inflates a new layout, which replaces the one an earlier setData added.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_intention_type, null);
        // Binding targets this view but searches the freshly inflated tree, so the fields point at
        // the new layout before it is attached below.
        ButterKnife.bind(this, view);
        textViews = new ArrayList<>();
        textViews.add(tvLoan);
        textViews.add(tvSubstitution);
        textViews.add(tvLocalPlate);
        // Needs textViews filled first. It only changes text and state, so running it before
        // addView works.
        refreshViews();
        removeAllViews();
        addView(view);
    }


    @OnClick({R.id.tv_loan, R.id.tv_local_plate, R.id.tv_substitution})
    public void onViewClicked(View view) {
        // Each case toggles one entry. An ID of "0" becomes "1" with activated state and white
        // text, and "1" becomes "0" with blue text. Any other ID matches neither branch, so the
        // click changes nothing.
        switch (view.getId()) {
            case R.id.tv_loan:
                IntentType loanIntentType = intentTypes.get(0);
                if (loanIntentType.getIntentTypeID().equals(unselectedTypeId)) {
                    tvLoan.setActivated(true);
                    tvLoan.setTextColor(getResources().getColor(R.color.white));
                    intentTypes.get(0).setIntentTypeID(selectedTypeId);
                } else if (loanIntentType.getIntentTypeID().equals(selectedTypeId)) {
                    tvLoan.setActivated(false);
                    tvLoan.setTextColor(getResources().getColor(R.color.layout_bg_blue));
                    intentTypes.get(0).setIntentTypeID(unselectedTypeId);
                }
                break;
            case R.id.tv_substitution:
                IntentType substitutionIntentType = intentTypes.get(1);
                if (substitutionIntentType.getIntentTypeID().equals(unselectedTypeId)) {
                    tvSubstitution.setActivated(true);
                    tvSubstitution.setTextColor(getResources().getColor(R.color.white));
                    intentTypes.get(1).setIntentTypeID(selectedTypeId);
                } else if (substitutionIntentType.getIntentTypeID().equals(selectedTypeId)) {
                    tvSubstitution.setActivated(false);
                    tvSubstitution.setTextColor(getResources().getColor(R.color.layout_bg_blue));
                    intentTypes.get(1).setIntentTypeID(unselectedTypeId);
                }
                break;
            case R.id.tv_local_plate:
                IntentType localIntentType = intentTypes.get(2);
                if (localIntentType.getIntentTypeID().equals(unselectedTypeId)) {
                    tvLocalPlate.setActivated(true);
                    tvLocalPlate.setTextColor(getResources().getColor(R.color.white));
                    intentTypes.get(2).setIntentTypeID(selectedTypeId);
                } else if (localIntentType.getIntentTypeID().equals(selectedTypeId)) {
                    tvLocalPlate.setActivated(false);
                    tvLocalPlate.setTextColor(getResources().getColor(R.color.layout_bg_blue));
                    intentTypes.get(2).setIntentTypeID(unselectedTypeId);
                }
                break;
        }
    }

    private void handleIntentTypes(List<IntentType> intentTypes) {
    }

    /**
     * 刷新界面
     */
    private void refreshViews() {
        // intentTypes must hold at least three entries, because the loop reads entry i for each of
        // the three views; extra entries are ignored. Any ID other than "1", such as "2", renders
        // as unselected.
        for (int i = 0; i < textViews.size(); i++) {
            TextView textView = textViews.get(i);
            IntentType intentType = intentTypes.get(i);
            textView.setText(intentType.getIntentTypeName());
            if (intentType.getIntentTypeID().equals(selectedTypeId)) {
                textView.setActivated(true);
                textView.setTextColor(getResources().getColor(R.color.white));
            } else {
                textView.setActivated(false);
                textView.setTextColor(getResources().getColor(R.color.layout_bg_blue));
            }
        }
    }
}
