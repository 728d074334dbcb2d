/*
 * Binds a list of in-store vehicles made of three row kinds: a date summary row (256), a record
 * row (257) and a plain date label (258). bindItem chooses by view type what to fill and which
 * listener callbacks to attach. Record rows flagged complete start a 4-second timer keyed by
 * adapter position that clears the flag later. The two SparseArrays share that key, and
 * synchronized methods guard them because the timer task touches them from its own thread.
 */
package com.mivanix.partner.insurance.main.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.insurance.AutoInsuranceItemBean;
import com.mivanix.partner.bean.insurance.InstoreCarListBean;
import com.mivanix.partner.insurance.common.InsuranceCarHelper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 进店车辆Adapter
 */
public class InstoreCarAdapter extends BaseMultiItemQuickAdapter<InstoreCarListBean,AutoInsuViewHolder> {
    private InstoreCarAdapter.OnItemClickListener itemClickListener;
    private OnDateClickListener dateClickListener;

    /**
     * Pending completion resets keyed by adapter position. Each key holds at most one Timer and
     * its TimerTask, and both maps are updated together.
     */
    private SparseArray<Timer> timers;
    private SparseArray<TimerTask> timerTasks;

    public InstoreCarAdapter() {
        super(null);

        addItemType(256, R.layout.item_insu_instore_date);
        addItemType(257, R.layout.item_auto_insurance);
        addItemType(258, R.layout.item_insu_instore_date_lable);

        timers = new SparseArray<Timer>();
        timerTasks = new SparseArray<TimerTask>();
    }

    @Override
    protected void convert(AutoInsuViewHolder helper, InstoreCarListBean item) {
        bindItem(helper, item);
    }

    public interface OnItemClickListener{
        void onReceiveClick(AutoInsuranceItemBean itemBean);

        void onPhoneClick(AutoInsuranceItemBean itemBean);

        void onItemClick(boolean loading, AutoInsuranceItemBean itemBean);
    }

    public void setOnItemClickListener(InstoreCarAdapter.OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public interface OnDateClickListener{
        void onDateClick(String date, String rawDate);
    }

    public void setOnDateClickListener(OnDateClickListener dateClickListener){
        this.dateClickListener = dateClickListener;
    }

    protected void bindItem(AutoInsuViewHolder holder,final InstoreCarListBean bean){
        if(holder.getItemViewType() == 256){
            TextView tvDate =  holder.getView(R.id.tv_date);
            TextView tvRenewal =  holder.getView(R.id.tv_renewal);
            TextView tvNotAlliance =  holder.getView(R.id.tv_not_nistinguish);
            TextView tvFilter =  holder.getView(R.id.tv_filter);

            // Example: 0 not recognised and 0 filtered give false. The same flag controls ll_gone
            // and whether its date click is attached.
            boolean showRenewal = (bean.getNotDistinguishCount() != 0 || bean.getFilteredCount() != 0);

            tvDate.setText(bean.getDateWithToday());
            tvRenewal.setText(InsuranceCarHelper.buildFollowUpText(bean.getRenewalCount(),bean.getTotalCount()));
            holder.setGone(R.id.ll_gone, showRenewal);
            tvNotAlliance.setText(InsuranceCarHelper.buildGreyPrefixText("未识别：",bean.getNotDistinguishCount()));
            tvFilter.setText(InsuranceCarHelper.buildGreyPrefixText("已过滤：", bean.getFilteredCount()));

            // The double negation equals showRenewal, so the date click is wired only when a
            // listener exists and one of the counts is non-zero.
            if(dateClickListener != null && !(!showRenewal)){
                holder.getView(R.id.ll_gone).setOnClickListener(v -> {
                    onDateClick2(bean, v);
                });
            }
            // The summary row is complete at this point; skipping the record setters keeps them
            // off this layout.
            return;
        }else if(holder.getItemViewType() == 258){
            TextView tvDate =  holder.getView(R.id.tv_date);
            tvDate.setText(bean.getDateWithToday());
        }else{
            // Record rows wrap an AutoInsuranceItemBean and share the setter chain used by
            // AutoInsuranceAdapter, plus loading, completion and removal state.
            AutoInsuranceItemBean itemBean = bean.getItemBean();
            // A row that is loading keeps a call handler even without a listener; onPhoneClick3
            // then does nothing. The removal text falls back to a fixed message when the bean's
            // text is empty.
            holder
                    .setLogo(itemBean.getLogo())
                    .setLicense(itemBean.getLicenseNumber())
                    .setInsuranceDue(itemBean.getRenewalTagName())
                    .setCreateTime(itemBean.getCreateTime())
                    .setResult(itemBean.getIsOpt()
                            ,itemBean.getReceptionStatus()
                            ,itemBean.getReceptionStatusName()
                            ,itemBean.getReceptionistId()
                            ,itemBean.getReceptionistName()
                            ,itemClickListener == null ? null : v -> onReceiveClick3(itemBean, v))
                    .setOperator(itemBean.getSalesmanName())
                    .setNewFlag(itemBean.getNewFlag() == 1)
                    .setCallButton(itemBean.hasPhoneNum(),(itemClickListener == null && !bean.isLoading()) ? null :v -> onPhoneClick3(itemBean, v))
                    .setSecondNewVisible(itemBean.getSubnewCar() == 1 ? true : false)
                    .setLoading(bean.isLoading(), bean.getProgress())
                    .setCompleteVisible(bean.isComplete())
                    .setRemoveState(bean.isRemove()
                            , TextUtils.isEmpty(bean.getRemoveStr()) ? "未知品牌，刷新列表后移除"
                                    : bean.getRemoveStr());

            // Always attached, unlike the call and receive handlers; onItemClick3 null-checks the
            // listener and passes the loading flag through.
            holder.itemView.setOnClickListener(v -> {
                onItemClick3(bean, itemBean, v);
            });

            // A rebind of a complete row restarts its 4-second window, because
            // scheduleCompletionReset first cancels any pending reset at that position.
            if(bean.isComplete()){
                scheduleCompletionReset(holder.getAdapterPosition(), bean);
            }
        }
    }

    private void onDateClick2(InstoreCarListBean bean,View view){
        // Passes both the display date with the today label and the bean's raw date.
        dateClickListener.onDateClick(bean.getDateWithToday(), bean.getDate());
    }

    private void onReceiveClick3(AutoInsuranceItemBean itemBean,View view){
        this.itemClickListener.onReceiveClick(itemBean);
    }

    private void onPhoneClick3(AutoInsuranceItemBean itemBean,View view){
        if(this.itemClickListener != null)
            this.itemClickListener.onPhoneClick(itemBean);
    }

    private void onItemClick3(InstoreCarListBean bean,AutoInsuranceItemBean itemBean,View view){
        if(this.itemClickListener != null)
            this.itemClickListener.onItemClick(bean.isLoading(), itemBean);
    }



    /**
     * Replaces any pending reset at the position, then starts a new Timer, whose thread runs the
     * task 4000 ms later. The task clears the bean's complete flag and removes its own entries. It
     * does not notify the adapter itself. Example: binding at t=0 and again at t=1 s clears the
     * flag at t=5 s.
     */
    private synchronized void scheduleCompletionReset(int position, InstoreCarListBean bean){
        cancelCompletionReset(position);
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Captures the bean, not the position's current item, so the flag cleared is on
                // the bean that was bound.
                bean.setComplete(false);
                cancelCompletionReset(position);
            }
        };

        timers.put(position, timer);
        timerTasks.put(position, timerTask);
        timer.schedule(timerTask, 4 * 1000);
    }

    /**
     * Synchronized with scheduling because it runs on both the binding thread and the timer
     * thread. Missing entries are tolerated.
     */
    private synchronized void cancelCompletionReset(int position){
        Timer timer = timers.get(position);
        if(timer != null){
            // Cancelling the Timer from inside its own task is allowed; the running task finishes
            // and the thread then ends.
            timer.cancel();
        }
        TimerTask timerTask = timerTasks.get(position);
        if(timerTask != null){
            timerTask.cancel();
        }

        timers.remove(position);
        timerTasks.remove(position);
    }

}
