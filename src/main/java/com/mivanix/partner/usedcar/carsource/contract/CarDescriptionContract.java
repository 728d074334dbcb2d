/*
 * Defines the view and presenter pair for checking a car description against sensitive words. The
 * view both supplies the description text and receives the check result.
 */
package com.mivanix.partner.usedcar.carsource.contract;

import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface CarDescriptionContract {
    interface View extends BaseView {
        void checkSensitiveWordsSuccess(String word);

        String getDescription();
    }

    interface Presenter extends BasePresenter<View> {
        void checkSensitiveWords(List<String> words);

        void checkSensitiveWords();
    }
}
