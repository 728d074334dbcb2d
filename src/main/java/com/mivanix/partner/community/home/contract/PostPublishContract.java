/*
 * Declares the presenter/view pair for publishing a post. Every presenter method takes no
 * arguments, so the presenter pulls the content, image paths, video info, topic, location, post
 * type, mentioned users, forward info, source and post id from the View getters. Results come back
 * through the View: a sign, the topic list, image-upload completion, publishing tips, and a raw
 * BaseBean<RequestSuccessBean> through getPostIDSuccess.
 */
package com.mivanix.partner.community.home.contract;

import com.mivanix.partner.bean.PostVideoInfoBean;
import com.mivanix.partner.bean.community.HomeTopicItem;
import com.mivanix.partner.bean.community.PostForwardInfo;
import com.mivanix.partner.bean.community.PostPublishTips;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.common.bean.RequestSuccessBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import java.util.List;

public interface PostPublishContract {
    interface Presenter extends BasePresenter<View> {
        /*首先获取sign*/
        void getVideoSign();
        //上传本地图片
        void uploadImages();

        //获取帖子原理、话题集合
        void getTopicList();

        //获取帖子发布小提示
        void  getPublishTips();

        //发布帖子
        void publishPost();

        void sharePost();
    }

    interface View extends BaseView {
        void getSignSuccess(String sign);//获取sign成功

        void loadTopicSuccess(List<HomeTopicItem> topicItemList);//获取话题成功

        void uploadImagesSuccess();//上传图片成功

        void onGetPublishTipsSuccess(PostPublishTips postPublishTips);
        String getContent();

        List<String> getImagesPath();

        PostVideoInfoBean getVideoInfo();//视频路径与缩略图路径

        String getTopicID();//文章对应的话题ID

        String getTopicName();//文章对应的话题name

        String getLocationName();//文章对应的位置名称

        /**
         * Latitude and longitude are passed as Strings, not numbers.
         */
        String getLatitude();//文章对应的位置纬度

        String getLongitude();

        String getPostType();//文章分类、有视频文件就是视频，图片文件就是图片，啥都没有就是纯文本

        String getCallUserList();//我们@了那些人

        PostForwardInfo getPostForwardInfo();//如果是转发

        String getAppSourceContext();//文章发布来源

        void getPostIDSuccess(BaseBean<RequestSuccessBean> stringBaseBean);

        /*如果是转发和分享，需要传该参数*/
        String getmPostID();

    }
}
