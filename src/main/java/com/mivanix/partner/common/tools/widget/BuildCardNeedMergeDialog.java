/*
 * Asks whether a newly built customer card should be merged with a conflicting one, showing the
 * given message. The merge button logs an event, copies the card IDs, name and phone from the
 * response into a BuildCardBean of type TYPE_MERGE_PHONE, and opens BuildCustomerCardDialog with
 * it. The other button only logs an event. Both buttons then dismiss, which also unbinds the
 * views.
 */
package com.mivanix.partner.common.tools.widget;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.IMBuildCardResponseBean;
import com.mivanix.partner.common.bean.net.BuildCardBean;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;

public class BuildCardNeedMergeDialog extends Dialog {
    @BindView(R.id.content)
    TextView content;
    private Activity mActivity;
    private Unbinder unbinder;
    private IMBuildCardResponseBean cardResponse;

    public BuildCardNeedMergeDialog(@NonNull Activity context, IMBuildCardResponseBean cardResponse, String msg) {
        super(context, R.style.ClueDialog);
        setContentView(R.layout.build_cutomer_card_merge);
        this.cardResponse = cardResponse;
        // The Activity is kept to host the follow-up dialog opened in startMerge.
        this.mActivity = context;
        unbinder = ButterKnife.bind(this);
        getWindow().setDimAmount((float) 0.4);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        content.setText(msg);

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unbinding on every dismiss means a second dismiss throws from the binding class.
        unbinder.unbind();
    }

    @OnClick({R.id.merge, R.id.no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.merge:
                UmengEventUtils.logUmengEvent(getContext(), "CreateCard-Merge");
                // cardResponse must be non-null when merge is clicked, since startMerge reads
                // every value from it.
                startMerge();
                dismiss();
                break;
            case R.id.no:
                UmengEventUtils.logUmengEvent(getContext(), "CreateCard-NO");
                dismiss();
                break;
        }
    }

    private void startMerge() {
        BuildCardBean buildCardBean = new BuildCardBean();
        // Copies the IDs of both the card and the conflicting card, then the name and phone.
        buildCardBean.setCardInfoID(cardResponse.getCardInfoID());
        buildCardBean.setConflictCardInfoID(cardResponse.getConflictCardInfoID());
        buildCardBean.setCustomerName(cardResponse.getCustomerCardName());
        buildCardBean.setPhoneNum(cardResponse.getCustomerPhone());
        buildCardBean.setType("TYPE_MERGE_PHONE");
        new BuildCustomerCardDialog(mActivity ,buildCardBean).show();
    }
}
