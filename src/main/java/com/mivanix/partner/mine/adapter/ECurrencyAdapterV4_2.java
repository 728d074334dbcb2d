/*
 * Shows each ECurrencyTaskGroup as a row with a title and a container filled with one
 * ECurrencyInfoTaskItemView per task. Every bind rebuilds that container from scratch, and each
 * item view gets the sign-click listener that the adapter holds at that moment.
 */
package com.mivanix.partner.mine.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.ECurrencyTaskGroup;
import com.mivanix.partner.common.tools.widget.ECurrencyInfoTaskItemView;
import com.mivanix.partner.common.utils.CommonUtils;

import java.util.List;

public class ECurrencyAdapterV4_2 extends BaseQuickAdapter {

    private View.OnClickListener signClickListener;

    public void setOnSignClickListener(View.OnClickListener onSignClickListener) {
        // Only rows bound after this call get the new listener; rows already on screen keep the
        // one they were built with until they are bound again.
        this.signClickListener = onSignClickListener;
    }

    public ECurrencyAdapterV4_2() {
        super(R.layout.item_ecurrencyinfo_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be an ECurrencyTaskGroup, or the cast throws ClassCastException.
        bindGroup(helper, (ECurrencyTaskGroup) item);
    }


    protected void bindGroup(BaseViewHolder helper, ECurrencyTaskGroup group) {
        helper.setText(R.id.tv_task_title, group.getEcoinTaskBaseTitle());

        LinearLayout layout_task = helper.getView(R.id.layout_task);
        // Rows are recycled, so without this the item views of the group previously shown in this
        // row would stay above the new ones.
        layout_task.removeAllViews();

        List<ECurrencyTaskGroup.ECurrencyTaskItem> taskItems = group.getEcoinTaskModels();

        // When isListEmpty reports the list empty, the container is left empty after the clear
        // above.
        if (!CommonUtils.isListEmpty(taskItems)) {
            for (ECurrencyTaskGroup.ECurrencyTaskItem item : taskItems) {
                // A new item view is built for every task on every bind; none are reused.
                ECurrencyInfoTaskItemView view = new ECurrencyInfoTaskItemView(mContext);

                view.setOnSignClickListener(signClickListener);
                view.setContent(item);

                layout_task.addView(view);
            }
        }
    }
}
