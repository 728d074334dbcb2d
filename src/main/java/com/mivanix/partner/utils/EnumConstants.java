/*
 * Supplies fixed id/name option lists for clue status, intention level, loan type, trade-in and
 * gender. The static block fills them once, when the class is first used. The lists are public and
 * mutable, so an added entry is seen by every reader.
 */
package com.mivanix.partner.utils;

import com.mivanix.partner.common.bean.IdNameBean;

import java.util.ArrayList;
import java.util.List;

public class EnumConstants {

    /**
     * 线索状态
     */
    public static List<IdNameBean> statusList = new ArrayList<>();

    /**
     * 意向等级（列表）
     */
    public static List<IdNameBean> intentionList = new ArrayList<>();

    /**
     * 意向等级
     */
    public static List<IdNameBean> intentList = new ArrayList<>();

    /**
     * 意向等级（详情）
     */
    public static List<IdNameBean> detailIntentionList = new ArrayList<>();

    /**
     * 贷款类型
     */
    public static List<IdNameBean> loanTypeList = new ArrayList<>();

    /**
     * 是否置换
     */
    public static List<IdNameBean> replacementTypeList = new ArrayList<>();

    /**
     * 性别
     */
    public static List<IdNameBean> genderList = new ArrayList<>();

    static {
        // Status ids skip 1; "-1" is the show-all entry.
        statusList.add(new IdNameBean("-1", "全部"));
        statusList.add(new IdNameBean("0", "未联系"));
        statusList.add(new IdNameBean("2", "已联系"));

        intentionList.add(new IdNameBean("-1", "全部"));
        intentionList.add(new IdNameBean("1", "高"));
        intentionList.add(new IdNameBean("2", "低"));

        // Unlike intentionList, the show-all entry here has id "0", so code comparing ids must
        // know which of the two lists an id came from.
        intentList.add(new IdNameBean("0", "全部"));
        intentList.add(new IdNameBean("1", "高"));
        intentList.add(new IdNameBean("2", "低"));

        // No show-all entry: this list offers only the real levels.
        detailIntentionList.add(new IdNameBean("1", "高"));
        detailIntentionList.add(new IdNameBean("2", "低"));

        loanTypeList.add(new IdNameBean("0", "全款"));
        loanTypeList.add(new IdNameBean("1", "贷款"));

        replacementTypeList.add(new IdNameBean("0", "非置换"));
        replacementTypeList.add(new IdNameBean("1", "置换"));

        genderList.add(new IdNameBean("0", "女"));
        genderList.add(new IdNameBean("1", "男"));
    }
}
