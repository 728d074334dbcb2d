package com.mivanix.partner.homepage.mydata.listener;

/**
 * 数据统计 相关页面的 回调接口
 */

public interface StatisticsListener {

    //回调 切换时间 查询数据
    interface ChangeTimeListener{
        /**
         * The start and end are passed as formatted date strings.
         */
        public void changeTime(String startTime, String endTime);
    }
    /*
    *  回调 切换TabLayout
    */
   public interface ChangeTabLayoutListener{
       /**
        * The flag tells the listener whether the recruiting side and the non-recruiting side are
        * shown separately.
        */
       public void changeTabLayout(boolean isRecruit);//是否区分招聘端、非招聘端
   }
}
