/*
 * Holds the fixed id/name option lists used by filter pickers, all filled once by the static
 * initializer when the class is first used. Most lists are hard-coded; filterItems and
 * checkedFilterItems are built from the entries a ScreenConditionLoader returns, by type "9" and
 * "11". The lists are public, mutable and shared, so a change made through one caller is seen by
 * every other. The initializer reads the application context, so the class must not be touched
 * before that context exists, or class setup fails and the class stays unusable.
 */
package com.mivanix.partner.common.tools.utils;

import android.text.TextUtils;

import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.common.bean.IdNameBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有筛选列表条件
 */
public class ScreenConditionData {
    //联系状态
    public static List<IdNameBean> contactStatusOptions = new ArrayList<>();
    //客户级别
    public static List<IdNameBean> levelOptions = new ArrayList<>();
    /**
     * Differs from levelOptions only in the id of the 全部 entry, which is "0" here instead of "-1";
     * levelOptionsNoAll drops that entry.
     */
    public static List<IdNameBean> levelOptionsWithAll = new ArrayList<>();
    public static List<IdNameBean> levelOptionsNoAll = new ArrayList<>();
    //付款方式
    public static List<IdNameBean> payTypeOptions = new ArrayList<>();
    //是否置换
    public static List<IdNameBean> replaceOptions = new ArrayList<>();
    //客户性别
    public static List<IdNameBean> genderOptions = new ArrayList<>();
    //拍照方式
    public static List<IdNameBean> photoSourceOptions = new ArrayList<>();
    //是/否
    public static List<IdNameBean> yesNoOptions = new ArrayList<>();
    //类型为9的筛选条件项
    public static List<IdNameBean> filterItems = new ArrayList<>();
    //类型为11的筛选条件项
    public static List<IdNameBean> checkedFilterItems = new ArrayList<>();
    //录制方式
    public static List<IdNameBean> videoSourceOptions = new ArrayList<>();

    //媒体类型
    public static List<IdNameBean> mediaTypeOptions = new ArrayList<>();

    //视频类型，短视频，照片，本地视频
    public static List<IdNameBean> videoTypeOptions = new ArrayList<>();

    //试驾类型
    public static List<IdNameBean> testDriveTypeOptions = new ArrayList<>();


    /**
     * Shared with yesNoOptions, so its names equal these constants.
     */
    public static final String YES_TEXT = "是";
    public static final String NO_TEXT = "否";


    /**
     * Creating an instance adds nothing, because all state is static.
     */
    public ScreenConditionData() {
    }

    static {
        contactStatusOptions.add(new IdNameBean("-1", "全部"));
        contactStatusOptions.add(new IdNameBean("0", "未联系"));
        contactStatusOptions.add(new IdNameBean("2", "已联系"));

        levelOptions.add(new IdNameBean("-1", "全部"));
        levelOptions.add(new IdNameBean("1", "高"));
        levelOptions.add(new IdNameBean("2", "低"));


        levelOptionsWithAll.add(new IdNameBean("0", "全部"));
        levelOptionsWithAll.add(new IdNameBean("1", "高"));
        levelOptionsWithAll.add(new IdNameBean("2", "低"));

        levelOptionsNoAll.add(new IdNameBean("1", "高"));
        levelOptionsNoAll.add(new IdNameBean("2", "低"));

        payTypeOptions.add(new IdNameBean("0", "全款"));
        payTypeOptions.add(new IdNameBean("1", "贷款"));

        replaceOptions.add(new IdNameBean("0", "非置换"));
        replaceOptions.add(new IdNameBean("1", "置换"));

        genderOptions.add(new IdNameBean("0", "女"));
        genderOptions.add(new IdNameBean("1", "男"));

        photoSourceOptions.add(new IdNameBean("0", "拍照"));
        photoSourceOptions.add(new IdNameBean("1", "从相册获取"));

        videoSourceOptions.add(new IdNameBean("0", "录制"));
        videoSourceOptions.add(new IdNameBean("1", "从本地获取"));

        // Id "0" maps to 否 and "1" maps to 是.
        yesNoOptions.add(new IdNameBean("0", NO_TEXT));
        yesNoOptions.add(new IdNameBean("1", YES_TEXT));

        mediaTypeOptions.add(new IdNameBean("0", "照片"));
        mediaTypeOptions.add(new IdNameBean("1", "视频"));

        videoTypeOptions.add(new IdNameBean("0", "短视频"));
        videoTypeOptions.add(new IdNameBean("1", "照片"));
        videoTypeOptions.add(new IdNameBean("2", "本地视频"));

        testDriveTypeOptions.add(new IdNameBean("0", "邀约试驾"));
        testDriveTypeOptions.add(new IdNameBean("1", "新增试驾"));

        // The loader runs only once per process here, so later changes to its data do not reach
        // these lists.
        ScreenConditionLoader loader =
                new ScreenConditionLoader(MyApplication.getApplication()
                        .getApplicationContext());
        List<ScreenCondition.ScreenConditionInfo> infos =
                loader.getScreenConditionInfos();
        // infos must not be null, or class setup fails here.
        for (int i = 0; i < infos.size(); i++) {
            ScreenCondition.ScreenConditionInfo screenConditionInfo = infos.get(i);
            if (TextUtils.equals("9", screenConditionInfo.getType())) {
                for (int j = 0; j < screenConditionInfo.getItemList().size(); j++) {
                    // Items whose value is "-1" are skipped, and the items of several type "9"
                    // entries are joined in the order they are returned.
                    if (!TextUtils.equals(screenConditionInfo.getItemList().get(j).getValue(), "-1")) {
                        filterItems.add(new IdNameBean(screenConditionInfo.getItemList().get(j).getValue(), screenConditionInfo.getItemList().get(j).getDescription()));
                    }
                }
            }
        }

        for (int i = 0; i < infos.size(); i++) {
            ScreenCondition.ScreenConditionInfo filter = infos.get(i);
            if(TextUtils.equals("11", filter.getType())) {
                // All type "11" items are kept, "-1" included, and each also carries its
                // checkedShowText.
                for (ScreenCondition.ScreenConditionInfo.ItemListBean item: filter.getItemList()) {
                    IdNameBean idNameBean = new IdNameBean();
                    idNameBean.setId(item.getValue());
                    idNameBean.setName(item.getDescription());
                    idNameBean.setCheckedShowText(item.getCheckedShowText());
                    checkedFilterItems.add(idNameBean);
                }
            }
        }
    }
}
