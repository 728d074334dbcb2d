/*
 * Declares the personal page's view and presenter. The presenter fetches user info and that user's
 * posts, lists brands and saves a chosen brand, and it reads the account id and starting post id
 * from the view. Results come back through one success method per request, and loadInfoFailer
 * reports a failed load.
 */
package com.mivanix.partner.community.mine.contract;

import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.bean.community.PostUserInfoBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.common.bean.homepage.DealerBrandBean;

import java.util.List;

public interface CommunityMineContract {
    interface View extends BaseView{
        void loadUserInfoSuccess(PostUserInfoBean data);
        void loadPostListSuccess(List<PostItemBean> data);
        void getBrandListSuccess(List<DealerBrandBean> data);
        void saveBrandSuccess(String data);
        void loadInfoFailer();
        int getDasAccountID();  //用户id
        int getPostID();  //帖子id
    }
    interface Presenter extends BasePresenter<View>{
        void getUserInfo();  //获取用户信息
        void getPostList();  //获取帖子列表
        void getBrandList();  //获取品牌列表
        void saveBrand(String brandTitle,String BrandId);  //设置品牌
    }
}
