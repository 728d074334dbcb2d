/*
 * Declares serial and style lookups: serials by brand id, optionally narrowed by serialCategory,
 * and styles by serial id. Both serial requests report through GetSerialListCallBack, so the
 * callback alone does not show which one answered.
 */
package com.mivanix.partner.usedcar.carsource.interactor;

import com.mivanix.partner.bean.usedcar.UsedCarSerialBean;
import com.mivanix.partner.bean.usedcar.UsedCarStyleBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface SelectUsedCarSerialInteractor {

    Disposable getSerialList(String brandId, GetSerialListCallBack callBack);

    Disposable getSerialListForCommon(String brandId, String serialCategory, GetSerialListCallBack callBack);

    Disposable getStyleList(String serialId, GetStyleListCallBack callBack);

    interface GetStyleListCallBack extends OnErrorCallBack {
        void onGetStyleListSuccess(List<UsedCarStyleBean> result);
    }

    interface GetSerialListCallBack extends OnErrorCallBack {
        void onGetSerialListSuccess(List<UsedCarSerialBean> result);
    }
}
