/*
 * Checks a car description against a sensitive-word list fetched from the server.
 * checkSensitiveWords() shows loading and asks CarDescriptionImpl for the list.
 * getSensitiveWordsSuccess hides loading and scans the view's current description, and the view
 * receives the matches joined into one string. initialize must run first because it creates the
 * interactor.
 */
package com.mivanix.partner.usedcar.carsource.presenter;

import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.usedcar.carsource.contract.CarDescriptionContract;
import com.mivanix.partner.usedcar.carsource.impl.CarDescriptionImpl;

import java.util.List;

public class CarDescriptionPresenter extends BasePresenter2<CarDescriptionContract.View>
        implements CarDescriptionContract.Presenter, CarDescriptionImpl.CallBack {

    private CarDescriptionImpl interactor;

    @Override
    public void initialize() {
        interactor = new CarDescriptionImpl();
    }

    @Override
    public void checkSensitiveWords() {
        view.onLoading();
        interactor.getSensitiveWords(this);
    }

    @Override
    public void onError(int code, String message) {
        super.onError(code, message);
        view.hideLoading();
        // A failed fetch hides loading and closes the screen, so no check result is ever
        // delivered.
        view.finishActivity();
    }

    @Override
    public void getSensitiveWordsSuccess(List<String> sensitiveWords) {
        view.hideLoading();
        checkSensitiveWords(sensitiveWords);
    }

    @Override
    public void checkSensitiveWords(List<String> sensitiveWords) {
        // Each match is wrapped in curly quotes and followed by a full-width comma; for words [A,
        // B] where only B occurs, the result is “B”， with the trailing comma kept. An empty string
        // means nothing matched.
        StringBuffer sb = new StringBuffer();
        for (String word : sensitiveWords) {
            // The description is read from the view once per word, so a change made during the
            // loop would affect later words.
            if (view.getDescription().contains(word)) {
                sb.append("“").append(word).append("”").append("，");
            }
        }
        Logger.d("sensitiveWords" + sb.toString());
        view.checkSensitiveWordsSuccess(sb.toString());
    }
}
