/*
 * Static helpers for the partner screens. Four methods build a single-choice list dialog from the
 * generallistview layout; they differ only in adapter, bean type and cancel behaviour. Other
 * methods return preset option lists: loan type, yes/no, down-payment ratios, repayment terms, and
 * comment actions that depend on the current user from UserManager. The rest build a
 * delete-confirmation dialog and a bottom options picker. No state is shared between calls: every
 * list, bean and dialog is new each time, so callers may change what they get back.
 */
package com.mivanix.partner.common.tools.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.QuoteVauleNameBean;
import com.mivanix.partner.bean.QuoteVendorBean;
import com.mivanix.partner.common.bean.IdNameBean;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.view.adapter.QuoteValueNameAdapter;
import com.mivanix.partner.common.view.adapter.QuoteVendorAdapter;
import com.mivanix.partner.common.widget.adapter.IdNameAdapter;

import java.util.ArrayList;
import java.util.List;

public class BusinessFun {

    /**
     * Passed to the adapters' constructors to pick how they present rows; TYPE_INTENTION_LEVEL is
     * used only by showIntentionLevelDialog.
     */
    public static final String TYPE_DEFAULT = "TYPE_DEFAULT";
    public static final String TYPE_INTENTION_LEVEL = "TYPE_INTENTION_LEVEL";

    /**
     * 显示选项列表框
     */
    public static void showIdNameListDialog(@NonNull final Context context, final List<IdNameBean> list, final AdapterView.OnItemClickListener itemClickListener) {
        // Inflates the shared list layout, fills it through an IdNameAdapter, and shows it in a
        // translucent dialog. The caller keeps no handle, so the dialog closes only by a row pick,
        // the cancel button, or the framework's own dismissal.
        View view = LayoutInflater.from(context).inflate(R.layout.generallistview, null);
        final Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Translucent);
        ListView listview = (ListView) view.findViewById(R.id.general_listview);
        IdNameAdapter adapter = new IdNameAdapter(context, TYPE_DEFAULT);
        adapter.setData(list);
        listview.setAdapter(adapter);
        // The caller's listener runs before dismiss, so itemClickListener must be non-null; if it
        // throws, the dialog stays open. The position it gets indexes into list.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                itemClickListener.onItemClick(parent, view, position, id);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        // btn_single serves as the cancel button here; it only closes the dialog and tells the
        // caller nothing.
        Button btnCancle = (Button) view.findViewById(R.id.btn_single);
        btnCancle.setTextColor(context.getResources().getColor(R.color.text_bg_blue));
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(view);
        // The dialog was just created, so this check always passes and show runs once.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 显示带按钮回调的选项列表
     */
    public static Dialog showIdNameListDialogWithButton(@NonNull final Context context, final List<IdNameBean> list, final AdapterView.OnItemClickListener itemClickListener, final View.OnClickListener clickListener) {
        // Same list dialog as showIdNameListDialog. The difference is that cancel also notifies
        // clickListener, and the dialog is returned.
        View view = LayoutInflater.from(context).inflate(R.layout.generallistview, null);
        final Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Translucent);
        ListView listview = (ListView) view.findViewById(R.id.general_listview);
        IdNameAdapter adapter = new IdNameAdapter(context, TYPE_DEFAULT);
        adapter.setData(list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                itemClickListener.onItemClick(parent, view, position, id);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        Button btnCancle = (Button) view.findViewById(R.id.btn_single);
        btnCancle.setTextColor(context.getResources().getColor(R.color.text_bg_blue));
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickListener runs before the dialog closes and must be non-null, or the cancel
                // tap throws and the dialog stays open.
                clickListener.onClick(v);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(view);
        if (!dialog.isShowing()) {
            dialog.show();
        }

        // Returned so the caller can dismiss it itself, for example when the screen goes away
        // before the user chooses.
        return dialog;
    }

    /**
     * 显示意向级别选择窗口
     */
    public static void showIntentionLevelDialog(@NonNull final Context context, final List<IdNameBean> list, final AdapterView.OnItemClickListener itemClickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.generallistview, null);
        final Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Translucent);
        ListView listview = (ListView) view.findViewById(R.id.general_listview);
        // The only difference from showIdNameListDialog is that the adapter is given
        // TYPE_INTENTION_LEVEL instead of TYPE_DEFAULT.
        IdNameAdapter adapter = new IdNameAdapter(context, TYPE_INTENTION_LEVEL);
        adapter.setData(list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                itemClickListener.onItemClick(parent, view, position, id);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        Button btnCancle = (Button) view.findViewById(R.id.btn_single);
        btnCancle.setTextColor(context.getResources().getColor(R.color.text_bg_blue));
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(view);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 显示窗口
     */
    public static void showQuoteVendorDialog(@NonNull final Context context, final List<QuoteVendorBean> list, final AdapterView.OnItemClickListener itemClickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.generallistview, null);
        final Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Translucent);
        ListView listview = (ListView) view.findViewById(R.id.general_listview);
        // Same dialog flow, with rows from QuoteVendorBean items; a picked position indexes into
        // list, as in the other list dialogs.
        QuoteVendorAdapter adapter = new QuoteVendorAdapter(context, TYPE_DEFAULT);
        adapter.setData(list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                itemClickListener.onItemClick(parent, view, position, id);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        Button btnCancle = (Button) view.findViewById(R.id.btn_single);
        btnCancle.setTextColor(context.getResources().getColor(R.color.text_bg_blue));
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(view);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void showQuoteValueNameDialog(@NonNull final Context context, final List<QuoteVauleNameBean> list, final AdapterView.OnItemClickListener itemClickListener) {
        // Same dialog flow for value/name rows, such as the lists from createRateValueList or
        // createYearLimitValueList.
        View view = LayoutInflater.from(context).inflate(R.layout.generallistview, null);
        final Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Translucent);
        ListView listview = (ListView) view.findViewById(R.id.general_listview);
        QuoteValueNameAdapter adapter = new QuoteValueNameAdapter(context, TYPE_DEFAULT);
        adapter.setData(list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                itemClickListener.onItemClick(parent, view, position, id);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        Button btnCancle = (Button) view.findViewById(R.id.btn_single);
        btnCancle.setTextColor(context.getResources().getColor(R.color.text_bg_blue));
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(view);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 获取贷款类型列表
     */
    public static List<IdNameBean> getLoanTypes() {
        // Ids are strings starting at "1": "1" is full payment and "2" is a loan. A new list is
        // built on each call.
        List<IdNameBean> list = new ArrayList<>();

        IdNameBean temp1 = new IdNameBean();
        temp1.setId("1");
        temp1.setName("全款");

        IdNameBean temp2 = new IdNameBean();
        temp2.setId("2");
        temp2.setName("贷款");

        list.add(temp1);
        list.add(temp2);
        return list;
    }

    /**
     * 获取是否选项
     */
    public static List<IdNameBean> getYesNoOptions() {
        // "1" means yes and "2" means no, so a caller comparing against "0" for no would never
        // match.
        List<IdNameBean> list = new ArrayList<>();
        IdNameBean temp1 = new IdNameBean();
        temp1.setId("1");
        temp1.setName("是");

        IdNameBean temp2 = new IdNameBean();
        temp2.setId("2");
        temp2.setName("否");

        list.add(temp1);
        list.add(temp2);
        return list;
    }

    /**
     * 初始化默认的贷款类型对象
     */
    public static QuoteVendorBean createDefaultQuoteVendor() {
        // Builds the vendor entry used when no vendor is picked: id "0", marked default, with a
        // custom rate.
        QuoteVendorBean bean = new QuoteVendorBean();
        bean.setFID("0");//id
        bean.setFKeyName("贷款方式");
        bean.setFName("利率自定义");
        bean.setIsDefault(1);//是
        // The rate is kept as the text "4.75", so any arithmetic needs parsing by the consumer.
        bean.setFRate("4.75");//贷款利率
        bean.setVendorFinalFirstRateEntityListKeyName("首付比例(%)");
        bean.setVVendorFinalYearLimitEntityListKeyName("还款期限(期)");
        // Each call attaches fresh lists, so changing one vendor's lists never affects another's.
        // Their default entries are 30% and 36 terms.
        bean.setVendorFinalFirstRateEntityList(createRateValueList());
        bean.setVendorFinalYearLimitEntityList(createYearLimitValueList());
        return bean;
    }

    /**
     * 初始化默认的首付比例的默认设置值
     */
    public static QuoteVauleNameBean createDefaultValueName30() {
        // The result matches the 30% entry of createRateValueList in name, value and default flag,
        // but it is a separate object, not that list element.
        QuoteVauleNameBean valueNameBean = new QuoteVauleNameBean();
        valueNameBean.setName("30%");
        valueNameBean.setValue("30");
        valueNameBean.setIsDefault(1);
        return valueNameBean;
    }

    /**
     * 初始化默认的还款期限的默认设置值
     */
    public static QuoteVauleNameBean createDefaultValueName36() {
        // The result matches the 36-term entry of createYearLimitValueList in name, value and
        // default flag, but it is a separate object, not that list element.
        QuoteVauleNameBean valueNameBean = new QuoteVauleNameBean();
        valueNameBean.setName("36期");
        valueNameBean.setValue("36");
        valueNameBean.setIsDefault(1);
        return valueNameBean;
    }

    /**
     * 生成首付比例列表
     */
    public static List<QuoteVauleNameBean> createRateValueList() {
        // Eight ratios from 0 to 70 in steps of 10, in ascending order. value holds the bare
        // digits, such as "30", while name adds the % sign for display.
        List<QuoteVauleNameBean> list = new ArrayList<>();
        QuoteVauleNameBean bean_0 = new QuoteVauleNameBean();
        bean_0.setName("0%");
        bean_0.setValue("0");

        QuoteVauleNameBean bean_10 = new QuoteVauleNameBean();
        bean_10.setName("10%");
        bean_10.setValue("10");

        QuoteVauleNameBean bean_20 = new QuoteVauleNameBean();
        bean_20.setName("20%");
        bean_20.setValue("20");

        QuoteVauleNameBean bean_30 = new QuoteVauleNameBean();
        bean_30.setName("30%");
        bean_30.setValue("30");
        // The only entry marked default, so a caller looking for the preselected ratio finds index
        // 3.
        bean_30.setIsDefault(1);

        QuoteVauleNameBean bean_40 = new QuoteVauleNameBean();
        bean_40.setName("40%");
        bean_40.setValue("40");

        QuoteVauleNameBean bean_50 = new QuoteVauleNameBean();
        bean_50.setName("50%");
        bean_50.setValue("50");

        QuoteVauleNameBean bean_60 = new QuoteVauleNameBean();
        bean_60.setName("60%");
        bean_60.setValue("60");

        QuoteVauleNameBean bean_70 = new QuoteVauleNameBean();
        bean_70.setName("70%");
        bean_70.setValue("70");

        list.add(bean_0);
        list.add(bean_10);
        list.add(bean_20);
        list.add(bean_30);
        list.add(bean_40);
        list.add(bean_50);
        list.add(bean_60);
        list.add(bean_70);

        return list;
    }

    /**
     * 生成还款期限列表
     */
    public static List<QuoteVauleNameBean> createYearLimitValueList() {
        // Six terms in ascending order: 12, 18, 24, 36, 48 and 60. value holds the number and name
        // adds the term suffix.
        List<QuoteVauleNameBean> list = new ArrayList<>();

        QuoteVauleNameBean bean_12 = new QuoteVauleNameBean();
        bean_12.setName("12期");
        bean_12.setValue("12");

        QuoteVauleNameBean bean_18 = new QuoteVauleNameBean();
        bean_18.setName("18期");
        bean_18.setValue("18");

        QuoteVauleNameBean bean_24 = new QuoteVauleNameBean();
        bean_24.setName("24期");
        bean_24.setValue("24");

        QuoteVauleNameBean bean_36 = new QuoteVauleNameBean();
        bean_36.setName("36期");
        bean_36.setValue("36");
        // The only entry marked default, at index 3 of the returned list.
        bean_36.setIsDefault(1);

        QuoteVauleNameBean bean_48 = new QuoteVauleNameBean();
        bean_48.setName("48期");
        bean_48.setValue("48");

        QuoteVauleNameBean bean_60 = new QuoteVauleNameBean();
        bean_60.setName("60期");
        bean_60.setValue("60");

        list.add(bean_12);
        list.add(bean_18);
        list.add(bean_24);
        list.add(bean_36);
        list.add(bean_48);
        list.add(bean_60);

        return list;
    }

    /**
     * 获取评论的操作选项列表
     */
    public static List<IdNameBean> getCommentOptions(String authorid) {
        // Builds the actions offered on a comment from three candidates: reply (id 1), report (id
        // 2) and delete (id 3). Only the subset that fits the viewer is returned, in
        // reply-then-other order.
        List<IdNameBean> list = new ArrayList<>();

        IdNameBean temp1 = new IdNameBean();
        temp1.setId("1");
        temp1.setName("回复");

        IdNameBean temp2 = new IdNameBean();
        temp2.setId("2");
        temp2.setName("举报");

        IdNameBean temp3 = new IdNameBean();
        temp3.setId("3");
        temp3.setName("删除");

        // authorid must be non-null, since equals is called on it. The author check comes first,
        // so an admin viewing their own comment gets only delete.
        if (authorid.equals(UserManager.getUserid())) { //当前用户是作者
            list.add(temp3);
        } else {
            // An admin viewing another user's comment gets reply and delete (ids 1, 3); any other
            // user gets reply and report (ids 1, 2).
            if (UserManager.getIsCommunityAdmin() == 1) {
                list.add(temp1);
                list.add(temp3);
            } else {
                list.add(temp1);
                list.add(temp2);
            }
        }

        return list;
    }


    /**
     * 删除群组的提示框
     */
    public static void showDeleteConfirmDialog(Context mcontext, String tip1, String tip2, final OnNormalDialogClickListener listener) {
        // Shows a two-line confirmation with cancel and delete buttons; tip1 and tip2 fill the two
        // text lines as given.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.view_quick_group_del_dialog, null);
        final Dialog dialog = new Dialog(mcontext, R.style.ClueDialog);
        TextView tv_tip1 = (TextView) view.findViewById(R.id.tv_tip1);
        TextView tv_tip2 = (TextView) view.findViewById(R.id.tv_tip2);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        tv_tip1.setText(tip1);
        tv_tip2.setText(tip2);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener must be non-null. Each button calls it before dismissing, so an
                // exception in the callback leaves the dialog on screen.
                listener.onCancelClick();
                dialog.dismiss();
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSureClick();
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public interface OnExtensionClickListener {
        /**
         * Receives the index the user chose in the picker's first column.
         */
        void onSelectClick(int position);
    }

    public interface OnNormalDialogClickListener {
        void onSureClick();

        void onCancelClick();
    }

    /**
     * 构建选项选择器PickerView
     */
    public static com.bigkoo.pickerview.view.OptionsPickerView buildOptionsPicker(final OnExtensionClickListener listener) {
        // Built on the application instance, not a caller's context, so it needs no Activity to
        // construct.
        com.bigkoo.pickerview.view.OptionsPickerView optionsPickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(MyApplication.instance, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only the first column's index is forwarded; the second and third indexes and the
                // view are dropped, so the picker is meant for single-column data.
                listener.onSelectClick(options1);
            }
        })
                .setTitleColor(Color.BLACK)
                .setContentTextSize(18)
                .setTextColorCenter(Color.BLACK)
                .setDividerColor(MyApplication.instance.getResources().getColor(R.color.cD9DEEB))
                .setSelectOptions(0)
                .setCancelColor(MyApplication.instance.getResources().getColor(com.mivanix.partner.common.R.color.c999EAE))
                .setSubmitColor(MyApplication.instance.getResources().getColor(com.mivanix.partner.common.R.color.c3366ff))
                .setLineSpacingMultiplier(1.8f)
                .setOutSideCancelable(true)
                .isCenterLabel(false)
                .build();
        // Returned with no items and not shown; the caller must supply the options and show it.
        return optionsPickerView;
    }

    public static List<IdNameBean> toIdNameList(List<String> temp) {
        // Returns null, not an empty list, when CommonUtils.isListEmpty reports the input empty,
        // so callers must check for null.
        if (CommonUtils.isListEmpty(temp)) {
            return null;
        }

        List<IdNameBean> idNameList = new ArrayList<IdNameBean>();
        // Ids are zero-based positions as strings. For example, ["A","B"] becomes ids "0" and "1",
        // unlike the preset lists above, which start at "1".
        for (int i = 0; i < temp.size(); i++) {
            IdNameBean idNameBean = new IdNameBean();
            idNameBean.setId(String.valueOf(i));
            idNameBean.setName(temp.get(i));
            idNameList.add(idNameBean);
        }
        return idNameList;
    }
}
