/*
 * Lists partner data rows vertically and turns taps on a row into navigation plus analytics. Rows
 * arrive through setPartnerDataList as a full replacement, or through setPartnerData as an
 * in-place update located by id via indexOfData. Tapping the expand area jumps to a random guide
 * link; tapping the main layout looks up a target inside the row's JSON response data.
 */
package com.mivanix.partner.homepage.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.divider.ListDividerDecoration;
import com.mivanix.partner.homepage.homepage.adapter.PartnerDataAdapter;
import com.mivanix.partner.homepage.homepage.bean.homepage.PartnerData;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class PartnerDataView extends LinearLayout {

    private Context mContext ;
    private RecyclerView recyclerView ;

    private PartnerDataAdapter partnerAdapter ;

    public PartnerDataView(Context context) {
        super(context);
        initView(context);
    }

    public PartnerDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        this.mContext = context ;
        View mRootView = LayoutInflater.from(context).inflate(R.layout.main_page_partner_data_view, this);
        recyclerView = mRootView.findViewById(R.id.recycler_view);

        // 设置边界线样式以及添加边界线
        ListDividerDecoration dividerDecoration = new ListDividerDecoration(mContext, 1, R.drawable.divider_homepage_partner_data)
                .setLeftOffset(CommonUtils.dip2px(4))
                .setRightOffset(CommonUtils.dip2px(4));
        // The divider drawable is inset by 4dp on both the left and the right.
        recyclerView.addItemDecoration(dividerDecoration);

        partnerAdapter = new PartnerDataAdapter() ;
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(partnerAdapter);
        partnerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns early on an empty adapter, a null item or an item of another type,
                // before the cast below.
                if (CommonUtils.isListEmpty(adapter.getData()) || adapter.getData().get(position) == null || !(adapter.getData().get(position) instanceof PartnerData)){
                    return;
                }
                PartnerData partnerData = (PartnerData)adapter.getData().get(position);
                switch (view.getId()){
                    // expand area
                    case R.id.ll_expand:
                        // Returning on an empty guide list also keeps Random.nextInt(0) from
                        // throwing IllegalArgumentException.
                        if(CommonUtils.isListEmpty(partnerData.getGuideUrl())) {
                            return;
                        }

                        // 随机选取一个引导链接跳转
                        int r = new Random().nextInt(partnerData.getGuideUrl().size());
                        // The same random index r is used for the logged URL and the jump, so the
                        // event matches the page opened; with three guide links, r is 0, 1 or 2.
                        UmengEventUtils.logUmengEvent(mContext, "YiChePartnerSubData");
                        UmengEventUtils.logAppEvent(UmengEventKeys.partnerSubDataEvent(partnerData.getId(), String.valueOf(partnerData.getGuideUrl().get(r))));
                        JumpPageUtils.nativeJump(mContext ,  partnerData.getGuideUrl().get(r));
                        break;

                    // main layout
                    case R.id.rl_main_layout:
                        // responseData is parsed into a map, and getMainGotoUrl is used as a key
                        // into that map. For example, data {"k":"v"} with key "k" jumps to "v"; a
                        // missing key does nothing.
                        HashMap<String , Object> hashMap = JSON.parseObject(partnerData.getResponseData() , HashMap.class);
                        // A null or empty parse result stops here without logging.
                        if (hashMap == null || hashMap.isEmpty()){
                            return;
                        }

                        if (hashMap.containsKey(partnerData.getMainGotoUrl())){
                            UmengEventUtils.logUmengEvent(mContext, "YiChePartnerMainData");
                            UmengEventUtils.logAppEvent(UmengEventKeys.partnerMainDataEvent(partnerData.getId(), String.valueOf(hashMap.get(partnerData.getMainGotoUrl()))));
                            JumpPageUtils.nativeJump(mContext ,  String.valueOf(hashMap.get(partnerData.getMainGotoUrl())));
                        }
                        break;
                }
            }
        });
    }


    public void setPartnerDataList(List<PartnerData> dataList){
        // Replaces every row at once; setPartnerData changes a single row instead.
        partnerAdapter.setNewData(dataList);
    }

    public void setPartnerData(PartnerData data){
        // Null input, and data whose id is not in the list, are ignored; a match is replaced in
        // place at its index.
        if (data == null){
            return;
        }

        int index = indexOfData(data);
        if (index >= 0){
            partnerAdapter.setData(index , data);
        }
    }

    // 查找更新的元素的index
    private int indexOfData(PartnerData data){
        // Returns the index of the first row whose id equals data's id under ==, or -1 when none
        // does or the list is empty.
        List<PartnerData> dataList = partnerAdapter.getData();
        if (!CommonUtils.isListEmpty(dataList)){
            for (int i=0;i<dataList.size() ; i++){
                if(data.getId() == dataList.get(i).getId()){
                    return i ;
                }
            }
        }
        return -1 ;
    }
}
