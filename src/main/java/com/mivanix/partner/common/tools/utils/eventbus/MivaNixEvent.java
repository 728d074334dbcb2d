/*
 * Groups small payload classes, one per kind of notification, and each is a distinct type so
 * receivers can tell events apart by class rather than by a string code as EventCenter does. Each
 * nested class is static, needs no outer instance, and stores its constructor arguments for a
 * receiver to read back through getters. Fields a constructor leaves unset keep Java defaults:
 * null for references, 0 for numbers and false for booleans. Several classes also expose setters,
 * and two hold Android Context or Activity references.
 */
package com.mivanix.partner.common.tools.utils.eventbus;

import android.app.Activity;
import android.content.Context;

import com.mivanix.partner.bean.video.MusicUseLog;

/**
 * Has no fields or methods of its own and only namespaces the nested types below.
 */
public class MivaNixEvent {

    public enum EventUserInfo{
        USER_HEADPROTRAIT,NAME
    }

    /**
    * 刷新JS里面的标题
    * */
    public static class RefreshJSTitle{
        private String title;
        private Context mContext;
        /**
         * Keeps a strong reference to the Context for as long as this event object is reachable;
         * neither argument is checked for null.
         */
        public RefreshJSTitle(Context mContext,String title){
            this.title = title;
            this.mContext = mContext;
        }

        public String getTitle() {
            return title;
        }

        public Context getContext() {
            return mContext;
        }
    }

    /**
     * 刷新Activty
     * */
    public static class ReloadUrl{
        private Activity activity;
        public ReloadUrl(Activity act){
            this.activity = act;
        }
        /**
         * With this constructor, activity stays null, so getReloadActivity returns null and a
         * receiver must handle that case.
         */
        public ReloadUrl(){
        }

        public Activity getReloadActivity() {
            return activity;
        }
    }

    /**
     * 刷新消息未读条数
     * */
    public static class RefreshMsgNuReadNum{
        private int num;
        /**
         * Stores the count as given, with no range check, so a negative value reaches the receiver
         * unchanged.
         */
        public RefreshMsgNuReadNum(int num){
            this.num = num;
        }
        public int getUnReadNum() {
            return num;
        }
    }

    /**
     * 显示提醒音乐使用情况
     * */
    public static class RemindMusicUseLog{
        private MusicUseLog log;
        public RemindMusicUseLog(MusicUseLog log){
            this.log = log;
        }

        public MusicUseLog getMusicUseLog() {
            return log;
        }
    }
    /**
     * 快捷回复
     * */
    public static class FastReplyText{
        private String fastReply;
        public FastReplyText(String fastReply){
            this.fastReply = fastReply;
        }

        public String getFastReply() {
            return fastReply;
        }
    }

    /**
     *动态详情的关注，点赞，评论等刷新动态列表
     */
    public static class UpdatePostLike{
        private long PostId;
        private int isLiked;
        private int likeCount;
        /**
         * isliked is stored as an int with no range check, so whatever value the sender passes
         * reaches the receiver as is.
         */
        public UpdatePostLike(long postId,int isliked,int likeCount){
            PostId = postId;
            isLiked = isliked;
            this.likeCount = likeCount;
        }

        public long getPostId() {
            return PostId;
        }

        public int getIsLiked() {
            return isLiked;
        }

        public int getLikeCount() {
            return likeCount;
        }
    }

    /**
     * 记录动态列表详情的阅读数量
     * */
    public static class UpdatePostRead{
        private long PostId;
        private int readCount;
        public UpdatePostRead(long postId,int read){
            PostId = postId;
            readCount = read;
        }

        public long getPostId() {
            return PostId;
        }

        public int getReadCount() {
            return readCount;
        }
    }
    /**
     * 动态详情展示评论提示
     * */
    public static class NoticeFocusPostShow{
        /**
         * Has no fields, so the event's type alone is the message.
         */
        public NoticeFocusPostShow(){
        }
    }

    /**
     * 动态详情的评论数量统计
     * */
    public static class UpdatePostDetailCommentCount{
        private String PostId;
        private int UpdateCount;
        /**
         * The post id is a String here, while UpdatePostLike and UpdatePostRead use long. A
         * receiver matching one post across these events must convert, for example 42L to "42".
         */
        public UpdatePostDetailCommentCount(String PostId,int Count){
           this.PostId = PostId;
            UpdateCount = Count;
        }

        public String getPostId() {
            return PostId;
        }

        public int getUpdateCount() {
            return UpdateCount;
        }
    }
    /**
     *动态详情关注和取消时刷新全动态列表的关注状态
     */
    public static class UpdatePostFocused{
        private int DasAccountID;
        private int IsFocused;
        public UpdatePostFocused(int DasAccountID,int IsFocused){
            this.DasAccountID = DasAccountID;
            this.IsFocused = IsFocused;
        }

        public int getDasAccountID() {
            return DasAccountID;
        }

        public int getIsFocused() {
            return IsFocused;
        }
    }

    //刷新动态预览列表的动态
    public static class UpdatePostPreview{
        private String PrevPostId;
        public UpdatePostPreview(String PostId){
            PrevPostId = PostId;
        }

        public String getPrevPostId() {
            return PrevPostId;
        }

        /**
         * This setter makes the id mutable: if the same instance reaches several receivers, a
         * change made by one is seen by those that run after it.
         */
        public void setPrevPostId(String prevPostId) {
            PrevPostId = prevPostId;
        }
    }

    public static class JSGetCarType{
        private Object carType;
        /**
         * carType is untyped, so a receiver must cast it and gets ClassCastException if the sender
         * stored another type.
         */
        public JSGetCarType(Object carType){
            this.carType = carType;
        }

        public Object getCarType() {
            return carType;
        }

        public void setCarType(Object carType) {
            this.carType = carType;
        }
    }

    public static class PersonalRemarkEvent{
        private String remarks;
        public PersonalRemarkEvent(String remarks){
            this.remarks = remarks;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }
    }

    public static class CustomeCardRemarksEvent{
        private String remarks;
        public CustomeCardRemarksEvent(String remarks){
            this.remarks = remarks;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }
    }


    /**
     * Each constructor fills a different subset of fields and leaves the rest null. The
     * one-argument form sets only customerRemark, and the two-argument form sets only customerName
     * and customerPhone. quotePrice is set only through setQuotePrice, so a receiver should
     * null-check whichever getter it reads.
     */
    public static class EventForCustomerCardDetail {

        private String quotePrice;  //报价
        private String customerRemark; //客户备注
        private String customerName; //客户名称
        private String customerPhone; //客户手机号

        public EventForCustomerCardDetail() {
        }

        public EventForCustomerCardDetail(String customerRemark) {
            this.customerRemark = customerRemark;
        }

        public EventForCustomerCardDetail(String customerName, String customerPhone) {
            this.customerName = customerName;
            this.customerPhone = customerPhone;
        }

        public String getCustomerRemark() {
            return customerRemark;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getQuotePrice() {
            return quotePrice;
        }

        public void setQuotePrice(String quotePrice) {
            this.quotePrice = quotePrice;
        }
    }

    /**
     * 刷新IM列表
     */
    public static class RefreshIMListEvent {
        private boolean needRefresh;

        /**
         * needRefresh keeps its default of false, so this form is equivalent to new
         * RefreshIMListEvent(false).
         */
        public RefreshIMListEvent(){}

        public RefreshIMListEvent(boolean needRefresh){
            this.needRefresh=needRefresh;
        }

        public boolean isNeedRefresh(){
            return needRefresh;
        }

    }

    public static class IMSourceEvent {
        private String sourceId;


        /**
         * With this constructor, sourceId stays null, so getSourceId returns null.
         */
        public IMSourceEvent(){}

        public IMSourceEvent(String sourceId){

            this.sourceId=sourceId;
        }

        public String getSourceId() {
            return sourceId;
        }

    }

}
