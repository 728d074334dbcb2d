/*
 * Wraps the red-envelope interactor behind one shared instance and turns each of its two requests
 * into the same flow: a loading dialog is shown, the envelope id is sent as the single map entry
 * "RedEnvelopesID", and the dialog is dismissed on either outcome. On success the listener
 * receives only the inner RedEnvelopeBean. On error a toast shows the server message and the
 * listener is never called.
 */
package com.mivanix.partner.redEnvelope;

import android.app.Dialog;
import android.content.Context;

import com.meldelix.engine.model.redEnvelope.impl.RedEnvelopeInteractorImpl;
import com.meldelix.engine.model.redEnvelope.interactor.RedEnvelopeInteractor;
import com.mivanix.partner.bean.RedEnvelopeBean;
import com.mivanix.partner.bean.RedEnvelopeWrapBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.LoadingDialog2;

import java.util.HashMap;

public class RedEnvelopeSingle {
    private RedEnvelopeInteractor interactor = new RedEnvelopeInteractorImpl();

    /**
     * Holder idiom: the instance is built when getInstance first touches this nested class, so
     * creation is lazy and JVM class initialisation makes it happen once.
     */
    private static class SingletonHolder {
        private static final RedEnvelopeSingle instance = new RedEnvelopeSingle();
    }

    public static final RedEnvelopeSingle getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The context must be able to host a dialog, because the LoadingDialog2 is built from it.
     */
    public void loadRedEnvelope(Context context, String redEnvelopeId, final RedEnvelopeListener listener) {
        final Dialog loadingDialog = new LoadingDialog2(context);
        loadingDialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("RedEnvelopesID", redEnvelopeId);
        interactor.GetRedEnvelope(map, new RedEnvelopeInteractor.GetRedEnvelopeCallBack() {
            @Override
            public void getRedEnvelopeSuccess(RedEnvelopeWrapBean data) {
                loadingDialog.dismiss();
                listener.redEnvelopeInfo(data.getInfo());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                loadingDialog.dismiss();
                CommonUtils.showToast(errorMsg);
            }
        });

    }

    /**
     * Same flow as loadRedEnvelope but calls FetchRedEnvelope, so one RedEnvelopeListener can
     * serve both calls.
     */
    public void fetchRedEnvelope(Context context, String redEnvelopeId, final RedEnvelopeListener listener) {
        final Dialog loadingDialog = new LoadingDialog2(context);
        loadingDialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("RedEnvelopesID", redEnvelopeId);
        interactor.FetchRedEnvelope(map, new RedEnvelopeInteractor.FetchRedEnvelopeCallBack() {
            @Override
            public void fetchRedEnvelopeSuccess(RedEnvelopeWrapBean data) {
                loadingDialog.dismiss();
                listener.redEnvelopeInfo(data.getInfo());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                loadingDialog.dismiss();
                CommonUtils.showToast(errorMsg);
            }
        });

    }

    public interface RedEnvelopeListener {
        void redEnvelopeInfo(RedEnvelopeBean data);
    }

}
