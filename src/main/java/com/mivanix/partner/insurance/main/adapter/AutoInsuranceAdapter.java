/*
 * Drives a list of insurance records that mixes a filter bar layout (type 256) with record rows
 * (type 257), plus a type 819 row that plays a frame animation and asks for more data. Each bind
 * first passes through bindFooter, which handles the animation and the load-more callback and then
 * calls the base adapter's bind. The base bind calls convert, which fills the holder from the bean
 * and wires clicks to whichever listeners are set at that moment. isFirstOfDate and getDateAt
 * expose date grouping for the item decoration.
 */
package com.mivanix.partner.insurance.main.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.insurance.AutoInsuranceItemBean;
import com.mivanix.partner.common.utils.Logger;

import java.util.Collection;
import java.util.List;

/**
 * 汽车保险列表
 */
public class AutoInsuranceAdapter extends BaseQuickAdapter<AutoInsuranceItemBean,BaseViewHolder>{

    /**
     * Read at bind time, so setting it after rows are bound affects only rows bound later; while
     * null, record rows get null click handlers.
     */
    private AutoInsuranceAdapter.OnItemClickListener itemClickListener;
    private OnFilterClickListener filterClickListener;
    private OnPullUpListener pullUpListener;

    /**
     * Shared across all holders: it holds the animation started by the last bound type 819 row,
     * and the bind of any other row stops it.
     */
    private AnimationDrawable animationDrawable;

    public AutoInsuranceAdapter() {
        // Starts with no data; rows arrive through setNewData or addData.
        super(null);

        // The delegate maps each bean to a view type, and each registered type chooses the layout
        // that is inflated for it.
        AutoInsuranceTypeDelegate delegate = new AutoInsuranceTypeDelegate();
        delegate.registerItemType(256, R.layout.item_autoinsu_filter);
        delegate.registerItemType(257, R.layout.item_auto_insurance);
        this.setMultiTypeDelegate(delegate);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Every holder this adapter creates is an AutoInsuViewHolder, and convert and bindFooter
        // rely on that for their casts.
        return new AutoInsuViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, AutoInsuranceItemBean item) {
        //设置列表布局的数据
        bindItemData((AutoInsuViewHolder) helper, item);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {//加载底部视图布局的数据
        // Assumes every holder this adapter creates is an AutoInsuViewHolder; any other holder
        // type fails this cast.
        bindFooter((AutoInsuViewHolder) holder,position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Runs before the base bind on every bind. For a type 819 row it starts the loading animation
     * and calls onLoadMoreRequested, so each rebind of that row requests again. Binding any other
     * row stops the stored animation and clears it.
     */
    public void bindFooter(AutoInsuViewHolder holder,int position){
        if(holder.getItemViewType() == 819){
            //want to loading...
            if(((ViewGroup)holder.itemView).getChildCount() > 0){
                ImageView imgLoading = holder.getView(R.id.header_layout_img);
                //这里获取imageview的Drawable强制类型转换为帧动画
                animationDrawable = (AnimationDrawable) imgLoading.getDrawable();
                animationDrawable.start();
            }

            if(pullUpListener != null){
                pullUpListener.onLoadMoreRequested();
            }
        }else{//stop play the drawable
            if(animationDrawable != null){
                animationDrawable.stop();
                animationDrawable = null;
            }
        }
        // Must come last: the base bind is what calls convert for data rows.
        super.onBindViewHolder(holder, position);
    }

    /**
     * Filter rows (type 256) get only click wiring and then return early, so none of the record
     * setters below touch them. Their clicks are attached only if a filter listener exists when
     * the row is bound.
     */
    protected void bindItemData(AutoInsuViewHolder holder,final AutoInsuranceItemBean itemBean){
        if(holder.getItemViewType() == 256){
            if(filterClickListener != null){
                View llSearch = holder.getView(R.id.ll_search);
                View llCondition1 = holder.getView(R.id.ll_condition1);
                View llCondition2 = holder.getView(R.id.ll_condition2);
                View llCondition3 = holder.getView(R.id.ll_condition3);

                TextView tv1 = (TextView) holder.getView(R.id.tv_condition1);
                TextView tv2 = (TextView) holder.getView(R.id.tv_condition2);
                TextView tv3 = (TextView) holder.getView(R.id.tv_condition3);

                // Each lambda captures its own container and label, so the listener learns which
                // condition was tapped and which view to update.
                llSearch.setOnClickListener(v -> {
                    onSearchClick(v);
                });
                llCondition1.setOnClickListener(v -> {
                    onConditionOneClick(llCondition1,tv1,v);
                });
                llCondition2.setOnClickListener(v -> {
                    onConditionTwoClick(llCondition2,tv2,v);
                });
                llCondition3.setOnClickListener(v -> {
                    onConditionThreeClick(llCondition3,tv3,v);
                });
            }

            return;
        }

        // The holder setters return the holder, which allows chaining. Flags equal to 1 become
        // true and any other value false. When no item listener is set, the receive and call
        // handlers are passed as null.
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
                        ,itemClickListener == null ? null : v -> onReceiveClick2(itemBean, v))
                .setOperator(itemBean.getSalesmanName())
                .setNewFlag(itemBean.getNewFlag() == 1)
                .setCallButton(itemBean.hasPhoneNum(),itemClickListener == null ? null :v -> onPhoneClick2(itemBean, v))
                .setSecondNewVisible(itemBean.getSubnewCar() == 1 ? true : false);

        // The whole-row click is attached only when an item listener is present at bind time.
        if(itemClickListener != null){
            holder.itemView.setOnClickListener(v -> {
                onItemClick2(itemBean, v);
            });
        }
    }

    private void onSearchClick(View view){
        filterClickListener.onClickSearch();
    }

    /**
     * The three condition handlers differ only in the index they report: 0, 1 or 2.
     */
    private void onConditionOneClick(View morethanOnce,TextView textView,View view){
        filterClickListener.onClickCondition(0,morethanOnce,textView);
    }

    private void onConditionTwoClick(View morethanOnce,TextView textView,View view){
        filterClickListener.onClickCondition(1,morethanOnce,textView);
    }

    private void onConditionThreeClick(View morethanOnce,TextView textView,View view){
        filterClickListener.onClickCondition(2,morethanOnce,textView);
    }

    private void onReceiveClick2(AutoInsuranceItemBean itemBean,View view){
        this.itemClickListener.onReceiveClick(itemBean);
    }

    private void onPhoneClick2(AutoInsuranceItemBean itemBean,View view){
        this.itemClickListener.onPhoneClick(itemBean);
    }

    private void onItemClick2(AutoInsuranceItemBean itemBean,View view){
        this.itemClickListener.onItemClick(itemBean);
    }

    @Override
    public void setNewData(@Nullable List<AutoInsuranceItemBean> data) {
        super.setNewData(data);
    }

    @Override
    public void addData(@NonNull Collection<? extends AutoInsuranceItemBean> newData) {
        super.addData(newData);
    }

    private class AutoInsuranceTypeDelegate extends MultiTypeDelegate<AutoInsuranceItemBean>{
        @Override
        protected int getItemType(AutoInsuranceItemBean item) {
            return resolveItemType(item);
        }

        /**
         * Returns 257 for every bean, so every data item is laid out with item_auto_insurance.
         */
        protected int resolveItemType(AutoInsuranceItemBean item){
            return 257;
        }
    }

    /**
     * Returns true when the row at position starts a new date group. Types 256, 546 and 819 always
     * return false. Position 0 returns true. Otherwise the row's date is compared with the
     * previous row's date. Example: dates "A", "A", "B" give true, false, true. An empty previous
     * date also returns true.
     */
    public boolean isFirstOfDate(int position) {
        Logger.d("position:" + position);
        if(getItemViewType(position) == 256
                        || getItemViewType(position) == 546
                            || getItemViewType(position) == 819){
            Logger.d("ItemViewType:256");
            return false;
        }

        //the first element
        if(position == 0){
            return true;
        }

        String preDate = getItem(position - 1).getDate();
        String currDate = getItem(position).getDate();

        return TextUtils.isEmpty(preDate)
                || !preDate.equals(currDate);
    }

    /**
     * Returns "" for a type 256 row or a null item, otherwise the bean's date string.
     */
    public String getDateAt(int position) {
        if(getItemViewType(position) == 256
                || getItem(position) == null){
            return "";
        }
        return getItem(position).getDate();
    }

    public interface OnFilterClickListener{
        void onClickSearch();

        void onClickCondition(int index, View morethanOnce, TextView textView);
    }

    /**
     * Takes effect for filter rows bound after this call.
     */
    public void setOnFilterClickListener(OnFilterClickListener filterClickListener){
        this.filterClickListener = filterClickListener;
    }

    public interface OnItemClickListener{
        void onReceiveClick(AutoInsuranceItemBean itemBean);

        void onPhoneClick(AutoInsuranceItemBean itemBean);

        void onItemClick(AutoInsuranceItemBean itemBean);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }


    public interface OnPullUpListener{
        void onLoadMoreRequested();
    }

    /**
     * Called from bindFooter each time a type 819 row is bound.
     */
    public void setOnPullUpListener(OnPullUpListener pullUpListener){
        this.pullUpListener = pullUpListener;
    }

}
