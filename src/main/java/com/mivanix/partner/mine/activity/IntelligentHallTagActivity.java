/*
 * Lets the user edit two profile rows shown in a list: the age row at index 0 and the tag row at
 * index 1. On creation the presenter fetches the salesperson info, and onGetSalerInfo fills the
 * adapter and turns the stored age setting into a picker index. Tapping the age row builds the
 * picker with options 1 to 30 on first use. Choosing an option sends its value to the presenter,
 * whose onEditAgesSetting callback rewrites row 0. Tapping the tag row opens
 * PersonalRemarksActivity; edited tags come back as a PersonalRemarkEvent and rewrite row 1. The
 * activity stays registered on the EventBus from onCreate until onDestroy.
 */
package com.mivanix.partner.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.PersonalItemBean;
import com.mivanix.partner.common.tools.utils.eventbus.MivaNixEvent.PersonalRemarkEvent;
import com.mivanix.partner.bean.mine.SalerInfo;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.mine.adapter.IntelHalItemAdapter;
import com.mivanix.partner.mine.presenter.AppLabelPresenter;

import io.rong.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 智能展厅标签设置页
 */
public class IntelligentHallTagActivity extends BaseUIActivity implements AppLabelPresenter.View {

    private IntelHalItemAdapter adapter;

    private AgeOption ageItem;
    private List<AgeOption> ageOptions;
    /**
     * Built on the first age-row click and reused afterwards, so ageOptions and the selection
     * listener are created once.
     */
    private OptionsPickerView<AgeOption> pickerView;
    private AgeOption selectedAge;
    /**
     * Index into ageOptions. Option i holds the number i + 1, so a stored setting of 5 maps to
     * index 4.
     */
    private int selectedIndex = 0;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private AppLabelPresenter appLabelPresenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, IntelligentHallTagActivity.class);
        context.startActivity(intent);
    }

    public IntelligentHallTagActivity() {
        // Created in the constructor, before onCreate, so the adapter already exists when initView
        // attaches it.
        adapter = new IntelHalItemAdapter(this);
    }

    @Override
    protected void initEvents() {
        // onCreate calls appLabelPresenter right after super.onCreate, so this assignment must
        // have happened by then. The same object is also stored in the inherited presenter field.
        appLabelPresenter = new AppLabelPresenter();
        presenter = appLabelPresenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("智能展厅管理");
        appLabelPresenter.getSalerInfo2();
        // The check avoids registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initView() {
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new IntelHalItemAdapter.OnItemClickListener() {
            @Override
            public void onSalesLifeClick() {
                // On the first click showAgePicker builds ageOptions and pickerView. The calls
                // below then pass a label, ageOptions and selectedIndex before showing, so every
                // open starts from the latest selection.
                if (pickerView == null) {
                    showAgePicker();
                }
                UmengEventUtils.logEvent(IntelligentHallTagActivity.this, "YiCheSmartKanban_ClickSettingAge");

                pickerView.setTitleText("销售年限");
                pickerView.setPicker(ageOptions);
                pickerView.setSelectOptions(selectedIndex);
                pickerView.show();
            }

            @Override
            public void onPersonalTagClick() {
                UmengEventUtils.logEvent(IntelligentHallTagActivity.this, "YiCheSmartKanban_ClickSettingLabel");
                PersonalRemarksActivity.start(IntelligentHallTagActivity.this);
            }
        });
    }

    @Override
    public void onEditAgesSetting() {
        // selectedAge is set only by a pick in the picker, so before any pick this callback leaves
        // row 0 unchanged.
        if (selectedAge == null) {
            return;
        }
        // A null display name gives empty text; otherwise a suffix follows the number, so option
        // "7" shows as 7 plus the suffix.
        adapter.setData(0, new PersonalItemBean(20, "销售年限", selectedAge.getValueName() == null ? "" : selectedAge.getValueName() + "年", true, true));
    }

    @Override
    public void onGetSalerInfo(List<PersonalItemBean> dataSource, SalerInfo salerInfo) {
        // A setting of "5" gives index 4, so the picker opens on option 5. Zero, negatives, or
        // anything that parseInt turns into 0 or less fall back to index 0.
        selectedIndex = CommonUtils.parseInt(salerInfo.getAgeSetting()) > 0 ? CommonUtils.parseInt(salerInfo.getAgeSetting()) - 1 : 0;
        adapter.setData(dataSource);
    }

    /**
     * EventMain收到人员标签编辑的数据更新
     *
     * @param event 人员标签编辑页面回传的人员标签
     */
    public void onEventMainThread(PersonalRemarkEvent event) {
        // The onEventMainThread naming has this run on the main thread. A null event leaves row 1
        // as it is.
        if (event == null) {
            return;
        }
        adapter.setData(1, new PersonalItemBean(21, "人员标签", event.getRemarks(), true, true));
    }

    private void initAgeOptions() {
        ageOptions = new ArrayList<>();
        // Value and display name are the same numeric string, "1" to "30", stored at indexes 0 to
        // 29.
        for (int i = 1; i <= 30; i++) {
            ageItem = new AgeOption("" + i, "" + i);
            ageOptions.add(ageItem);
        }
    }

    private void showAgePicker() {
        initAgeOptions();
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3, View v) {
                // Index and option are stored first, so the next open and onEditAgesSetting see
                // this pick. The presenter receives the option's string value.
                selectedIndex = options1;
                selectedAge = ageOptions.get(options1);
                appLabelPresenter.editAges(selectedAge.getValue());
                pickerView.dismiss();
            }
        });
        // The chain's result becomes pickerView, which the listener above dismisses. That listener
        // only runs after a pick, so pickerView is set by then.
        pickerView = builder.setTitleColor(0xFF000000).setContentTextSize(18).setTextColorCenter(0xFF000000).setDividerColor(mContext.getResources().getColor(R.color.cD9DEEB)).setCancelColor(mContext.getResources().getColor(R.color.c999EAE)).setSubmitColor(mContext.getResources().getColor(R.color.c3366ff)).setLineSpacingMultiplier(1.8F).setOutSideCancelable(true).isCenterLabel(false).setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events stop reaching a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personaldata_4_1;
    }

    class AgeOption implements IPickerViewData, Serializable {
        private boolean isSelect;//是否选中
        private String value;//真实值
        private String valueName;//显示文本

        public AgeOption() {
        }

        public AgeOption(String value, String valueName) {
            this.value = value;
            this.valueName = valueName;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getValueName() {
            return valueName;
        }

        public void setValueName(String valueName) {
            this.valueName = valueName;
        }

        @Override
        public String getPickerViewText() {
            // Falls back to "" so a missing name never reaches the picker as null.
            if (valueName == null) {
                return "";
            }
            return valueName;
        }
    }
}
