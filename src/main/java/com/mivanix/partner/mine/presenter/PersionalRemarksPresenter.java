/*
 * Manages the user's marks. loadMarks fetches the mark list, addMark3 creates one mark from text,
 * and saveMarks3 sends the chosen mark ids as one comma-joined string. Every request shows
 * loading, uses this presenter as the PersionalMarksInteractor callback and keeps its Disposable
 * in the inherited disposables. The callbacks hide loading and convert LableMarkBean results to
 * MarksBean with the static helpers before passing them to the View.
 */
package com.mivanix.partner.mine.presenter;

import com.meldelix.engine.model.mine.interactor.PersionalMarksInteractor;
import com.mivanix.partner.bean.LableMarkBean;
import com.mivanix.partner.bean.MarksBean;
import com.mivanix.partner.bean.PersionalMarksBean;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.CommonUtils;

import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 人员备注
 */
public class PersionalRemarksPresenter extends BasePresenter2<PersionalRemarksPresenter.View> implements PersionalMarksInteractor.RequestCallBack {
    PersionalMarksInteractor marksInteractor = new PersionalMarksInteractor();

    @Override
    public void initialize() {

    }

    /**
     * 获取标签列表
     */
    public void loadMarks() {
        view.onLoading();
        Disposable subscription = marksInteractor.getListMarks2(this);
        disposables.add(subscription);
    }


    /**
     * 加入标签
     * @param content
     */
    public void addMark3(String content){
        // addMark2 declares UnsupportedEncodingException, so the call sits in a try. If it is
        // thrown, the stack trace is printed and no subscription is added.
        try {
            view.onLoading();
            Disposable subscription = marksInteractor.addMark2(content,this);
            disposables.add(subscription);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    /**
     * 字符拼接
     * @param stringBuilder
     * @return
     */
    private String listToString(List<String> stringBuilder) {
        String str = "";
        if (!CommonUtils.isListEmpty(stringBuilder)) {
            StringBuilder sb = new StringBuilder();
            for (String s : stringBuilder) {
                sb.append(s).append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
            Logger.d(sb.toString());
            str = sb.toString();
            return str;
        }
        return str;
    }


    /**
     * 保存标签
     * @param shortLabelIdList
     */

    public void saveMarks3(List<String> shortLabelIdList){
            view.onLoading();
            // The whole selection goes out as one string. An empty selection still sends the
            // request, with an empty string.
            String label = listToString(shortLabelIdList);
            Disposable subscription = marksInteractor.saveMarks2(label,this);
            disposables.add(subscription);

    }

    /**
     * 回调接口
     * @param response
     */
    @Override
    public void onGetListMarks(BaseBean<PersionalMarksBean> response) {
        view.hideLoading();
        // Both the response and its retValue must be non-null before the label array is converted.
        // A null label array reaches the view as null.
        if(response != null && response.getRetValue() != null){
            view.onGetListMarks(toMarksBeanList(response.getRetValue().getLabelArray()));
        }

    }

    @Override
    public void onAddMark(BaseBean<LableMarkBean> response) {
        view.hideLoading();
        // Only the response itself is checked, so a null retValue reaches the view as a null
        // MarksBean beside the description.
        if (response != null) {
            view.onAddMark(response.getDescription(), toMarksBean(response.getRetValue()));
        }
    }

    @Override
    public void onSaveMarks(BaseBean<String> response) {
        view.hideLoading();
        view.onSaveMarks(response.getDescription());
    }
    /**
     * 转化为MarkBean
     * @param lableMarkBean
     * @return
     */
    public static MarksBean toMarksBean(LableMarkBean lableMarkBean) {
        // Copies id, checked state and text into a MarksBean with type 2. The id is turned into a
        // string by concatenation, so 15 becomes "15".
        if (lableMarkBean == null) {
            return null;
        }
        MarksBean dealerLevel = new MarksBean();
        dealerLevel.setValue("" + lableMarkBean.getLabelId());
        dealerLevel.setType(2);
        dealerLevel.setIsChecked(lableMarkBean.getIsChosed());
        dealerLevel.setDescription(lableMarkBean.getContent());
        return dealerLevel;
    }

    public static List<MarksBean> toMarksBeanList(List<LableMarkBean> lableMarkBeans) {
        if (lableMarkBeans == null) {
            return null;
        }
        List<MarksBean> dealerLevels = new ArrayList<>();
        // Null entries are dropped, so the result can be shorter than the input but keeps its
        // order.
        for (LableMarkBean lableMarkBean : lableMarkBeans) {
            MarksBean dealerLevel = PersionalRemarksPresenter.toMarksBean(lableMarkBean);
            if (dealerLevel != null) {
                dealerLevels.add(dealerLevel);
            }
        }
        return dealerLevels;
    }


    public interface View extends BaseView {
        void onGetListMarks(List<MarksBean> marksBean);
        void onAddMark(String message, MarksBean marksBean);
        void onSaveMarks(String message);
    }

}
