/*
 * Wraps a single-column options picker that shows a list of items of type T and reports the chosen
 * item through SelectOptionListener. The picker is built once in the constructor with a custom
 * layout whose confirm and cancel buttons are wired in customLayout, and setBrandList later
 * supplies the items. Scrolling the wheel updates selectedOption through the change listener,
 * setSelectedIndex sets it directly, and confirming passes that stored value to the listener
 * rather than reading the wheel.
 */
package com.mivanix.partner.common.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.mivanix.partner.common.R;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;

import java.util.ArrayList;
import java.util.List;

public class PickerBrandView<T> {

    /**
     * Called without a null check on the confirm paths, so setSelectOptionListener must run before
     * the picker can be confirmed.
     */
    private SelectOptionListener<T> optionListener;
    private List<T> brandList = new ArrayList<>();
    private OptionsPickerView pickerView;
    /**
     * Passed into the picker while it is built in the constructor, when it is still 0. Later
     * setSelectedIndex calls update this field and selectedOption and move the picker to that index.
     */
    public int selectedIndex = 0;
    /**
     * Holds null until a wheel change or setSelectedIndex assigns it, so confirming before either
     * reports null.
     */
    private T selectedOption;
    private Context mContext;

    private TextView cancelView, finishView, tv_title;

    public PickerBrandView(Context context) {
        mContext = context;
        init(mContext);
    }

    public PickerBrandView(Context context, final String title) {
        mContext = context;
        init(mContext, title);
    }

    /**
     * Variant with a title: the layout's dialog_title view shows the given text, and neither
     * button logs an analytics event.
     */
    private void init(Context context, final String title) {
        pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3, View v) {
                optionListener.selectOption(selectedOption);
            }
        })
                .setContentTextSize(18)
                .setTextColorCenter(Color.BLACK)
                .setDividerColor(mContext.getResources().getColor(R.color.cD9DEEB))
                .setLineSpacingMultiplier(2.0f)
                .setSelectOptions(0, 1)
                .isCenterLabel(false)
                .setSelectOptions(selectedIndex)
                .setLayoutRes(R.layout.layout_pickerview_brand_options, new CustomListener() {

                    @Override
                    public void customLayout(View v) {

                        cancelView = (TextView) v.findViewById(R.id.tv_cancel);
                        finishView = (TextView) v.findViewById(R.id.tv_finish);
                        tv_title = (TextView) v.findViewById(R.id.dialog_title);
                        tv_title.setText(title);
                        // Confirm reports the stored selectedOption and then closes the picker; it
                        // does not read the wheel position itself.
                        finishView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                optionListener.selectOption(selectedOption);
                                pickerView.dismiss();
                            }
                        });
                        cancelView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pickerView.dismiss();
                            }
                        });

                    }
                })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        // options1 is the row of the single wheel and indexes brandList, which
                        // setBrandList keeps in step with the picker by passing the same list to
                        // both.
                        selectedOption = brandList.get(options1);
                    }
                }).build();
    }

    /**
     * Variant without a title: the same picker settings, but confirm and cancel each log the same
     * analytics event through UmengEventUtils before acting.
     */
    private void init(Context context) {
        pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3, View v) {
                optionListener.selectOption(selectedOption);
            }
        })
                .setContentTextSize(18)
                .setTextColorCenter(Color.BLACK)
                .setDividerColor(mContext.getResources().getColor(R.color.cD9DEEB))
                .setLineSpacingMultiplier(2.0f)
                .setSelectOptions(0, 1)
                .isCenterLabel(false)
                .setSelectOptions(selectedIndex)
                .setLayoutRes(R.layout.layout_pickerview_brand_options, new CustomListener() {

                    @Override
                    public void customLayout(View v) {

                        cancelView = (TextView) v.findViewById(R.id.tv_cancel);
                        finishView = (TextView) v.findViewById(R.id.tv_finish);
                        finishView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                UmengEventUtils.logUmengEvent(mContext, "Report_TimeSelectSevenDays");
                                optionListener.selectOption(selectedOption);
                                pickerView.dismiss();
                            }
                        });
                        cancelView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                UmengEventUtils.logUmengEvent(mContext, "Report_TimeSelectSevenDays");
                                pickerView.dismiss();
                            }
                        });

                    }
                })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        selectedOption = brandList.get(options1);
                    }
                }).build();
    }

    public void setSelectOptionListener(SelectOptionListener<T> listener) {
        this.optionListener = listener;
    }

    public interface SelectOptionListener<T> {
        void selectOption(T item);
    }

    /**
     * A null or empty list makes this a no-op; otherwise index must lie in 0..size-1 or List.get
     * throws. With three items, setSelectedIndex(2) stores the third item and moves the wheel to
     * it.
     */
    public void setSelectedIndex(int index) {
        if (brandList == null || brandList.size() == 0) {
            return;
        }

        selectedOption = brandList.get(index);
        selectedIndex = index;
        pickerView.setSelectOptions(index);
    }

    /**
     * setSelectedIndex does nothing until this has been given a non-empty list.
     */
    public void setBrandList(List<T> list) {
        this.brandList = list;
        pickerView.setPicker(list);
    }

    public void showAt(View view) {
        pickerView.show(view);
    }

}
