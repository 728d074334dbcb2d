/*
 * Dials or lists customer phone values by sending them through DataTranslateInteractor. Reverse
 * translation yields numbers used for dialing, and forward translation yields strings shown in a
 * chooser dialog. setPhoneList must run before show, since show reads the list it sets. The
 * results of each translation are cached until the next setPhoneList call. Every request is
 * tracked as a Disposable, and destroy disposes them all. Loading callbacks bracket each request.
 */
package com.mivanix.partner.insurance.common;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.mivanix.partner.bean.insurance.NameTextBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.tools.utils.CallUtil;
import com.mivanix.partner.common.tools.widget.BusinessFun;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.insurance.main.contract.DataTranslateInteractor;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PhoneListUtil {
    private DataTranslateInteractor translateInteractor;
    private List<String> phoneList;
    /**
     * Advanced by each setPhoneList call, so that responses for an earlier list are ignored.
     */
    private int listGeneration;
    /**
     * Numbers from reverse translation, used for dialing.
     */
    private List<String> translatedNumbers;
    /**
     * Strings from forward translation, shown in the chooser.
     */
    private List<String> translatedPhones;
    /**
     * Created on the first request. Each later request is appended.
     */
    private List<Disposable> disposables;

    private Activity activity;
    private OnGetDataListener dataListener;
    private CallUtil callUtil;

    public PhoneListUtil(Activity activity) {
        this.activity = activity;
        translateInteractor = new DataTranslateInteractor();
    }

    public void setPhoneList(List<String> phoneList) {
        listGeneration++;
        // The caches are reset even for null input, which leaves an empty list so that show does
        // nothing.
        this.phoneList = new ArrayList<>();
        this.translatedPhones = new ArrayList<>();
        this.translatedNumbers = new ArrayList<>();
        if (phoneList == null) {
            return;
        }
        // Keeps the caller's list itself, so later changes to it affect the next request.
        this.phoneList = phoneList;
    }

    public void setDataListener(OnGetDataListener listener) {
        this.dataListener = listener;
    }

    /**
     * 展示电话列表。
     */
    public void show() {
        if (phoneList.isEmpty()) {
            return;
        }
        // A single entry is dialed directly without a chooser. Two or more entries open the
        // chooser.
        if (phoneList.size() == 1) {
            if (!translatedNumbers.isEmpty()) {
                callPhone(translatedNumbers.get(0));
            } else {
                fetchAndCallPhone(0);
            }
        } else {
            if (!translatedPhones.isEmpty()) {
                showPhoneChooser(translatedPhones);
            } else {
                loadTranslatedPhones();
            }
        }
    }

    public void destroy() {
        disposeAll();
    }

    private void showPhoneChooser(List<String> phones) {
        List items = BusinessFun.toIdNameList(phones);
        BusinessFun.showIdNameListDialog(activity, items, (parent, view, position, id) -> onPhoneItemClick(parent, view, position, id));
    }

    // 点击打电话
    private void onPhoneItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (translatedNumbers.isEmpty()) {
            // With no cached numbers, the whole list is reverse-translated and the entry at the
            // tapped position is dialed.
            fetchAndCallPhone(position);
        } else {
            // The modulo keeps the index in range if the response size differs from the list, so
            // position 3 with 2 numbers dials index 1.
            callPhone(translatedNumbers.get(position % translatedNumbers.size()));
        }
    }

    private void callPhone(String phoneNum) {
        // Empty or null numbers are skipped without starting a call.
        if (TextUtils.isEmpty(phoneNum)) {
            return;
        }
        callUtil = new CallUtil(phoneNum, activity);
        callUtil.start();
    }

    public interface OnGetDataListener {
        void onLoading();

        void hideLoading();
    }

    // 请求转换后的号码并展示选择列表
    private void loadTranslatedPhones() {
        if (dataListener != null) {
            dataListener.onLoading();
        }
        final int generation = listGeneration;
        Disposable disposable = translateInteractor.translateField(buildNameTextList(), new DataTranslateInteractor.RequestCallBack() {
            @Override
            public void onGetTranslateData(BaseBean<List<NameTextBean>> baseBean) {
                if (dataListener != null) {
                    dataListener.hideLoading();
                }
                if (generation != listGeneration) {
                    return;
                }
                // An empty response leaves the cache empty, so the next show retries the request.
                if (CommonUtils.isListEmpty(baseBean.getRetValue())) {
                    return;
                }
                // The chooser entries follow the response order.
                translatedPhones = extractTexts(baseBean.getRetValue());
                showPhoneChooser(translatedPhones);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (dataListener != null) {
                    dataListener.hideLoading();
                }
            }
        });
        if (disposables == null) {
            disposables = new ArrayList<>();
        }
        disposables.add(disposable);
    }

    private void fetchAndCallPhone(final int index) {
        if (dataListener != null) {
            dataListener.onLoading();
        }
        final int generation = listGeneration;
        Disposable disposable = translateInteractor.translateFieldReverse(buildNameTextList(), new DataTranslateInteractor.RequestCallBack() {
            @Override
            public void onGetTranslateData(BaseBean<List<NameTextBean>> baseBean) {
                if (dataListener != null) {
                    dataListener.hideLoading();
                }
                if (generation != listGeneration || CommonUtils.isListEmpty(baseBean.getRetValue())) {
                    return;
                }
                translatedNumbers = extractTexts(baseBean.getRetValue());
                // The index is 0 for the single-entry case or the tapped position, wrapped onto
                // the response size as in onPhoneItemClick.
                callPhone(translatedNumbers.get(index % translatedNumbers.size()));
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (dataListener != null) {
                    dataListener.hideLoading();
                }
            }
        });
        if (disposables == null) {
            disposables = new ArrayList<>();
        }
        disposables.add(disposable);
    }

    private void disposeAll() {
        // Nothing was requested yet, so there is nothing to dispose.
        if (CommonUtils.isListEmpty(disposables)) {
            return;
        }
        for (Disposable disposable : disposables) {
            disposable.dispose();
        }
    }

    private List<NameTextBean> buildNameTextList() {
        List<NameTextBean> nameTextList = new ArrayList<>();
        for (String item : phoneList) {
            NameTextBean bean = new NameTextBean();
            // Every entry uses the same name, so the request is one bean per phone value, in list
            // order.
            bean.setName("customerPhoneList");
            bean.setText(item);
            nameTextList.add(bean);
        }
        return nameTextList;
    }

    private List<String> extractTexts(List<NameTextBean> beanList) {
        List<String> result = new ArrayList<>();
        for (NameTextBean item : beanList) {
            result.add(item.getText());
        }
        return result;
    }

}
