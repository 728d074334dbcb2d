/*
 * Renders partner data cards whose numbers come from a JSON string carried by each item.
 * bindPartnerData parses that string into a map and shows the value under the main key, or "--"
 * when it is absent. It fills a minor-description template with the value under the minor key.
 * When the item asks for a guide, findGuide picks a GuideData using the main value. The main
 * layout and the expand area both report taps to the adapter's item-child click callback.
 */
package com.mivanix.partner.homepage.homepage.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.homepage.homepage.bean.homepage.GuideData;
import com.mivanix.partner.homepage.homepage.bean.homepage.PartnerData;

import java.util.HashMap;
import java.util.List;

/**
 * 到手数据
 */
public class PartnerDataAdapter extends BaseQuickAdapter<PartnerData, BaseViewHolder> {
    TextView mainDataText;
    TextView mainDescText;
    TextView minorDescText;
    LinearLayout expandLayout;
    TextView guideDescText;
    TextView guideButtonText;

    /**
     * The parsed map and the range values are fields that each bind and each findGuide call
     * overwrite, so they reflect only the latest row.
     */
    private HashMap<String, String> responseMap;
    int maxValue;
    int minValue;
    int currentValue;
    private String responseData;

    public PartnerDataAdapter() {
        super(R.layout.item_homepage_partner_data);
    }

    protected void bindPartnerData(BaseViewHolder holder, PartnerData item) {
        if (item == null) {
            return;
        }
        holder.addOnClickListener(R.id.rl_main_layout, R.id.ll_expand);
        responseData = item.getResponseData();
        responseMap = JSON.parseObject(responseData, HashMap.class);

        expandLayout = holder.getView(R.id.ll_expand);

        if (hasData(responseMap) && responseMap.containsKey(item.getMainKey())) {
            holder.setText(R.id.tv_main_data, String.valueOf(responseMap.get(item.getMainKey())));
        } else {
            holder.setText(R.id.tv_main_data, "--");
        }
        holder.setText(R.id.tv_main_desc, CommonUtils.isEmpty(item.getMainDesc()) ? "--" : item.getMainDesc());
        TextView minorDesc = holder.getView(R.id.tv_minor_desc);
        // The minor description is a template in which every "--" is replaced by the minor value.
        // For example, "Up -- today" with 12 becomes "Up 12 today"; without data, the template is
        // shown as written.
        if (hasData(responseMap) && responseMap.containsKey(item.getMinorKey())) {
            if (item.getMinorDesc().contains("--")) {
                minorDesc.setText(item.getMinorDesc().replace("--", String.valueOf(responseMap.get(item.getMinorKey()))));
            } else {
                minorDesc.setText(item.getMinorDesc());
            }
        } else {
            minorDesc.setText(item.getMinorDesc());
        }

        if (CommonUtils.isEmpty(minorDesc.getText().toString())){
            minorDesc.setVisibility(View.GONE);
        }else {
            minorDesc.setVisibility(View.VISIBLE);
        }

        if (item.getIsShowGuide()) {
            expandLayout.setVisibility(View.VISIBLE);

            // 判断是否返回了数据
            if (hasData(responseMap) && responseMap.containsKey(item.getMainKey())) {
                GuideData data = findGuide(item.getGuideList(), String.valueOf(responseMap.get(item.getMainKey())));
                // A null guide ends binding here, without changing the guide texts.
                if (data == null) {
                    return;
                }
                holder.setText(R.id.tv_guide_desc, data.getGuideDesc());
                holder.setText(R.id.tv_guide_btn, data.getGuideBlueDesc());
            } else {
                holder.setText(R.id.tv_guide_desc, "--");
                holder.setText(R.id.tv_guide_btn, "--");
            }
        } else {
            expandLayout.setVisibility(View.GONE);
        }
    }

    private boolean hasData(HashMap map) {
        return !(map == null || map.isEmpty());
    }

    /**
     * Picks the first guide whose range holds the value: a range with min 0 matches 0 exactly, and
     * otherwise the rule is min < value <= max. With ranges 0-10 and 10-50, both 0 and 10 match
     * the first, 11 matches the second, and 80 matches none, so the last guide is returned. A
     * value that is not a whole number, such as 12.5, or a bad bound makes parsing throw, and the
     * result is null.
     */
    private GuideData findGuide(List<GuideData> guideDataList, String strValue) {
        if (CommonUtils.isListEmpty(guideDataList)) {
            return null;
        }

        try {
            currentValue = Integer.parseInt(strValue);
            for (GuideData data : guideDataList) {
                maxValue = Integer.parseInt(data.getMaxValue());
                minValue = Integer.parseInt(data.getMinValue());

                if (minValue == 0 && currentValue == minValue) {
                    return data;
                }
                if (currentValue > minValue && currentValue <= maxValue) {
                    return data;
                }
            }
            return guideDataList.get(guideDataList.size() - 1);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PartnerData partnerData) {
        bindPartnerData(baseViewHolder, partnerData);
    }
}
