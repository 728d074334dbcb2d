/*
 * Bottom sheet for filling in a template. The MyFeedTemplateLIstBean passed through newInstance
 * supplies the content text, shown with its keys greyed, and a list of rules, each shown as an
 * editable row. Typed text is written straight back into the rule beans. Rows with a picker open
 * RecommendCarListActivity and receive the chosen serial name in onActivityResult. On next, the
 * keys are replaced by the rule values, and the content string and the bean are posted on the
 * EventBus before the dialog closes and its host activity finishes.
 */
package com.mivanix.partner.homepage.myfeed.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.RecommendCar;
import com.mivanix.partner.bean.homepage.MyFeedTemplateLIstBean;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.market.activity.RecommendCarListActivity;

import io.rong.eventbus.EventBus;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @des 创作中心模板内容Dialog(屏幕最低部的Dialog)
 **/


public class FeedTemplateEditDialog extends DialogFragment {

    private MyFeedTemplateLIstBean feedTemplate;
    private RecyclerView contentRecyclerView;
    private RuleAdapter ruleAdapter;
    private TextView tvContent;
    private ImageView mImageClose;
    private TextView nextButton;
    /**
     * Adapter position of the row whose picker was opened last; onActivityResult writes the picked
     * value into that row.
     */
    private int position;

    private static String ARG_BEAN_KEY = "MyFeedTemplateLIstBean";


    public static FeedTemplateEditDialog newInstance(MyFeedTemplateLIstBean param1) {
        FeedTemplateEditDialog fragment = new FeedTemplateEditDialog();
        Bundle args = new Bundle();
        // The bean is kept in the arguments Bundle, so it can be read again when the framework
        // recreates the fragment with the no-argument constructor.
        args.putParcelable(ARG_BEAN_KEY, param1);
        fragment.setArguments(args);
        return fragment;
    }

    public FeedTemplateEditDialog() {

    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), com.mivanix.partner.R.style.VideoCategoryDialogStyle);
        View view = View.inflate(getActivity(), R.layout.dialog_feed_template_edit, null);
        initView(view);
        dialog.setContentView(view);
        applyDialogWindow(dialog);
        return dialog;
    }

    private void loadArguments() {
        Bundle args = getArguments();
        // With no arguments or no stored bean, feedTemplate stays null: the rule list and content
        // text stay empty, and onNextClick only logs its event.
        if (args != null) {
            if (args.containsKey(ARG_BEAN_KEY)) {
                feedTemplate = getArguments().getParcelable(ARG_BEAN_KEY);
            }
        }
    }

    private void initView(View view) {
        loadArguments();
        contentRecyclerView = view.findViewById(R.id.recy_feed);
        tvContent = view.findViewById(R.id.tv_content);
        mImageClose = view.findViewById(R.id.image_close);
        nextButton = view.findViewById(R.id.tv_to_next);
        ruleAdapter = new RuleAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        contentRecyclerView.setLayoutManager(manager);
        contentRecyclerView.setAdapter(ruleAdapter);
        if (feedTemplate != null) {
            ruleAdapter.setNewData(feedTemplate.getContentRuleList());
            highlightPlaceholders(feedTemplate, tvContent);
        }
        mImageClose.setOnClickListener(this::onCloseClick);
        nextButton.setOnClickListener(this::onNextClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onNextClick(View view) {
        UmengEventUtils.logUmengEvent(getActivity(), "YiCheDynamicSelectTemplatesNextButton");

        if (feedTemplate == null)
            return;
        List<MyFeedTemplateLIstBean.ContentRuleListBean> dataSource = ruleAdapter.getData();
        // Every rule needs a non-empty value. The first empty one shows "请填写" plus its name and
        // stops. The content is only changed once every rule has a value.
        String content = feedTemplate.getContent();
        // Pattern.quote and Matcher.quoteReplacement inside the loop make key and value literal,
        // so characters such as '$' or '.' in either are not read as regex syntax.
        for (MyFeedTemplateLIstBean.ContentRuleListBean baseBean : dataSource) {
            if (CommonUtils.isEmpty(baseBean.getValue())) {
                ToastUtils.showToast("请填写" + baseBean.getName());
                return;
            }
            // Each rule fills the first occurrence of its key still left, so rules sharing a key
            // fill its occurrences in turn: [K=X, K=Y] turn "K和K" into "X和Y".
            content = content.replaceFirst(Pattern.quote(baseBean.getKey()), Matcher.quoteReplacement(baseBean.getValue()));
        }
        feedTemplate.setContent(content);
        // Two events go out: first an EventCenter tagged "EVENT_FOR_TEMPLATE_CONTENT" carrying the
        // filled content, then the bean itself with its content already replaced.
        EventCenter<String> eventCenter = new EventCenter<>("EVENT_FOR_TEMPLATE_CONTENT", feedTemplate.getContent());
        EventBus.getDefault().post(eventCenter);
        EventBus.getDefault().post(feedTemplate);
        dismiss();
        getActivity().finish();
    }

    private void applyDialogWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The sheet is pinned to the bottom at full width, with a fixed height of 437 dp converted
        // to pixels by dip2px.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = CommonUtils.dip2px(437.0F);
        window.setAttributes(layoutParams);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 10001, the code onRuleClick uses, is handled.
        // The car's serial name goes into the rule at the stored position, and
        // notifyDataSetChanged rebinds the rows so the new value shows in its EditText.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10001) {
                RecommendCar recommendCar = data.getParcelableExtra("ret_value");
                MyFeedTemplateLIstBean.ContentRuleListBean ruleListBean = ruleAdapter.getData().get(position);
                ruleListBean.setValue(recommendCar.getSerialName());
                ruleAdapter.notifyDataSetChanged();
            }
        }
    }

    private class RuleAdapter extends BaseQuickAdapter<MyFeedTemplateLIstBean.ContentRuleListBean, BaseViewHolder> {


        public RuleAdapter() {
            super(R.layout.item_recy_template_edit);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyFeedTemplateLIstBean.ContentRuleListBean item) {
            bindRule(helper, item);
        }

        protected void bindRule(BaseViewHolder helper, final MyFeedTemplateLIstBean.ContentRuleListBean bean) {
            helper.setText(R.id.tv_key, bean.getName());
            EditText editText = helper.getView(R.id.et_text);
            // parseInt is reached only when the key is non-empty, so the type must then hold an
            // integer string. In the other branch the right part is shown, and its click opens the
            // car picker.
            if (!CommonUtils.isEmpty(bean.getKey()) && Integer.parseInt(bean.getType()) == 1) {
                helper.setGone(R.id.ll_right_parent, false);//选择输入框不显示箭头，文本显示。
            } else {
                helper.setGone(R.id.ll_right_parent, true);
                LinearLayout linearLayout = helper.getView(R.id.ll_right_parent);
                linearLayout.setOnClickListener(v -> onRuleClick(helper, v));
            }
            // The previous bind's watcher is kept as a tag on the EditText. It is removed before
            // setText; otherwise the new text would fire it and overwrite the rule this recycled
            // row showed before, and watchers would pile up.
            Object oldWatcher = editText.getTag(R.id.et_text);
            if (oldWatcher instanceof TextWatcher) {
                editText.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            // An existing value is shown with the cursor at its end. An empty value clears the
            // field.
            if (!CommonUtils.isEmpty(bean.getValue())) {
                editText.setText(bean.getValue());
                editText.setSelection(bean.getValue().length());
            } else {
                editText.setText("");
            }
            // This watcher is added only after the text is set, so the setText above does not call
            // it. From then on, every edit is copied into the bound rule, which is where
            // onNextClick reads values from.
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    bean.setValue(editText.getText().toString());
                }
            };
            editText.addTextChangedListener(watcher);
            editText.setTag(R.id.et_text, watcher);
        }

        private void onRuleClick(BaseViewHolder helper, View v) {
            // The adapter position is stored in the outer dialog's field. Starting the activity
            // from the fragment sends the result to this fragment's onActivityResult with code
            // 10001.
            FeedTemplateEditDialog.this.position = helper.getAdapterPosition();
            Intent intent = new Intent(getActivity(), RecommendCarListActivity.class);
            startActivityForResult(intent, 10001);
        }
    }

    /**
     * 高亮模板内容中的关键字（相邻两条规则的Key相同时，高亮最后一次出现的位置）
     *
     * @param view
     */
    private void highlightPlaceholders(MyFeedTemplateLIstBean remindsBean, TextView view) {
        String content = remindsBean.getContent();
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(content);
        List<MyFeedTemplateLIstBean.ContentRuleListBean> contentRuleList = remindsBean.getContentRuleList();
        for (int i = 0; i < contentRuleList.size(); i++) {
            MyFeedTemplateLIstBean.ContentRuleListBean remindBean = contentRuleList.get(i);
            int index = -1;
            // When the next rule has the same key, this rule highlights the key's last occurrence.
            // For content "K和K" with rules [K, K], rule 0 matches rule 1, so lastIndexOf gives 2.
            // Rule 1 is the last rule, so indexOf gives 0, and both are greyed.
            if (i < contentRuleList.size() - 1 && contentRuleList.get(i).getKey().equals(contentRuleList.get(i + 1).getKey())) {
                index = content.lastIndexOf(remindBean.getKey());
            } else {
                index = content.indexOf(remindBean.getKey());
            }
            // A key that is not in the content is skipped and gets no span.
            if (index == -1) {
                continue;
            }
            // Each span greys the key's length from its found index with #FFA5A7AC and is
            // exclusive at both ends, so text inserted at the edges does not take the color.
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA5A7AC")),
                    index,
                    index + remindBean.getKey().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(style);

    }

}
