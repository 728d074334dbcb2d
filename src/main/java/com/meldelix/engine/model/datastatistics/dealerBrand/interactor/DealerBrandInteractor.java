/*
 * Contract for loading the dealer brand list. Its callback adds one success method to the
 * OnErrorCallBack error path, and the returned Disposable cancels the request.
 */
package com.meldelix.engine.model.datastatistics.dealerBrand.interactor;

import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.mivanix.partner.homepage.homepage.datastatistics.DealerBrandWrapBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public interface DealerBrandInteractor {

    Disposable getDealerBrandList(HashMap<String, String> params, GetDealerBrandListCallBack callBack);

    interface GetDealerBrandListCallBack extends OnErrorCallBack {
        void getDealerBeandSuccess(DealerBrandWrapBean dealerBrandWrapBean);
    }
}
