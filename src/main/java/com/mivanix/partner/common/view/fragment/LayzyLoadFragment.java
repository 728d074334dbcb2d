/*
 * Turns the fragment's user-visible hint into onVisible and onInvisible hooks and records it in
 * isVisibleToUser. By default onVisible calls lazyLoad, so a subclass can load data there each
 * time the fragment is shown.
 */
package com.mivanix.partner.common.view.fragment;

import com.mivanix.partner.common.base.fragment.oldf.BaseNetFragment;

/**
 * 为了统一处理BaseFragment可见与不可见时的业务处理
 */
public class LayzyLoadFragment extends BaseNetFragment {

    /**
     * 当前fragment是否对用户可见
     */
    protected boolean isVisibleToUser;

    public LayzyLoadFragment() {
        super();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Every call with true runs lazyLoad again; it is not limited to the first time the
        // fragment is shown.
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            onVisible();
        } else {
            this.isVisibleToUser = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    protected void lazyLoad() {
    }
}
