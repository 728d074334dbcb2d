/*
 * Models a filter panel as data: a ScreenCondition holds a list of ScreenConditionInfo groups, and
 * each group has a type code, a display name, an order tag and a list of ItemListBean choices. A
 * choice's selection lives in its IsChecked string, which holds CHECKED or UN_CHECKED. All three
 * classes implement Parcelable and Serializable, so a whole filter setup can travel through an
 * Intent or Bundle, and each level writes and reads its fields in one fixed order. Cloning a group
 * copies its item list, so selections can be edited on the copy without changing the group it came
 * from.
 */
package com.mivanix.partner.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivanix.partner.common.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The TYPE_ constants are string codes for ScreenConditionInfo.Type, and several share a value.
 * For example, TYPE_INTENTION_LEVEL and TYPE_UsedCar_CUSTOMER_DEFEATED_REASON are both "5", so
 * comparing Type against one of them also matches the other.
 */
public class ScreenCondition implements Parcelable, Serializable, Cloneable {

    /**
     * 筛选条件类型
     */
    //客户列表筛选条件

    /**
     * 客户列表筛选类型-创建客户时间
     */
    public static final String TYPE_CUSTOMER_CREAT_TIME = "1";
    /**
     * 客户列表筛筚-成单状态
     */
    public static final String TYPE_DEAL_STATES = "2";
    /**
     * 客户列表筛筚待办
     */
    public static final String TYPE_TO_DO = "3";
    /**
     * 建卡客户筛选条件 建卡状态
     */
    public static final String TYPE_BUILD_CARD_STATES = "4";
    /**
     * 意向级别筛选条件
     */
    public static final String TYPE_INTENTION_LEVEL = "5";
    /**
     * 潜客列表筛选条件 最近联系时间
     */
    public static final String TYPE_RECENTLY_CHAT_TIME = "6";
    /**
     * 潜客列表筛选条件 意向级别
     */
    public static final String TYPE_INTENTION_LEVEL_NEW = "7";
    /**
     * 潜客详情筛选条件 联系方式
     */
    public static final String TYPE_CUSTOMER_POTENTIAL_FILTER = "8";
    /**
     * 潜客详情筛选条件 跟进方式
     */
    public static final String TYPE_CUSTOMER_POTENTIAL_FOLLOW = "9";
    /**
     * 客户列表筛选条件 跟进方式类型
     */
    public static final String TYPE_GENJIN_TYPE = "10";
    /**
     * 客户有效狀態集合
     */
    public static final String TYPE_CLUE_VALID = "11";
    /**
     * 客户有效狀態屈因集合
     */
    public static final String TYPE_CUSTOMER_VALID_REASON = "12";
    /**
     * 客户有效狀態屈因集合--用車 转化失败原因集合
     */
    public static final String TYPE_UsedCar_CUSTOMER_DEFEATED_REASON = "5";
    /**
     * 客户无效狀態屈因集合
     */
    public static final String TYPE_CUSTOMER_DEFEATED_REASON = "15";
    /**
     * 二手车的首个选项  意向级别
     */
    public static final String TYPE_USEDCAR_CUSTOMER_FILTER_POTENTIALLEVEL = "2";
    /**
     * 二手车的首个选项  跟进
     */
    public static final String TYPE_USEDCAR_CUSTOMER_FILTER_GENJIN = "1";
    /**
     * 二手车二选项 潜在客户
     */
    public static final String TYPE_USEDCAR_CUSTOMER_POTENTIALLEVEL = "3";
    /**
     * 二手车三选项 客户状态
     */
    public static final String TYPE_USEDCAR_CUSTOMER_CUSTOMER_STATUS = "4";
    /**
     * Holds "6", the same value as TYPE_RECENTLY_CHAT_TIME.
     */
    public static final String TYPE_USEDCAR_CUSTOMER_FILTER_CUSTOMER_STATUS = "6";
    //意向级别筛选 四个选项
    public static final String TYPE_INTENTION_LEVEL_4 = "9";
    /**
     * Holds "7", the same value as TYPE_INTENTION_LEVEL_NEW.
     */
    public static final String TYPE_USEDCAR_CUSTOMER_VALID_REASON = "7";
    /**
     * Holds "8", the same value as TYPE_CUSTOMER_POTENTIAL_FILTER.
     */
    public static final String TYPE_DASACCOUNT_LIST = "8";
    /**
     * 商家产品列表的筛选的状态
     */
    public static final String TYPE_CUSTOMER_STATUS = "14";
    public static final String TYPE_CUSTOMER_STATUS_FILTER = "16";
    /**
     * 商家产品列表的列表的订单类型
     */
    public static final String TYPE_CUSTOMER_PAY_ORDER_FILTER = "17";

    //筛选item条目 选中状态
    public static final String CHECKED = "1";//选中
    /**
     * IsChecked stores these strings rather than a boolean, so a selection test needs string
     * equality against CHECKED; a null IsChecked equals neither constant.
     */
    public static final String UN_CHECKED = "0";//未选中

    /**
     * Null on an instance built with the no-argument constructor until it is set; the Parcel
     * constructor always fills it with a fresh list.
     */
    private List<ScreenConditionInfo> screenConditionInfos;

    @Override
    public String toString() {
        // Relies on List.toString, which prints each group through ScreenConditionInfo.toString
        // and, in turn, each item.
        return "ScreenCondition{" +
                "screenConditionInfos=" + screenConditionInfos +
                '}';
    }

    public List<ScreenConditionInfo> getScreenConditionInfos() {
        return screenConditionInfos;
    }

    public void setScreenConditionInfos(List<ScreenConditionInfo> screenConditionInfos) {
        this.screenConditionInfos = screenConditionInfos;
    }

    /**
     * One filter group; tag starts at "1" and travels through the parcel with the other fields.
     */
    public static class ScreenConditionInfo implements Parcelable, Serializable, Cloneable {
        /**
         * 当前条件类型
         */
        private String Type;
        /**
         * 当前条件名称
         */
        private String Name;
        /**
         * 当前条件类型每条目集合
         */
        private List<ItemListBean> ItemList;
     /**
      * 数组顺序排序
      */
        private String tag="1";

        @Override
        public String toString() {
            return "ScreenConditionInfo{" +
                    "Type='" + Type + '\'' +
                    ", Name='" + Name + '\'' +
                    ", ItemList=" + ItemList +
                    '}';
        }

        @Override
        public Object clone() {
            // Starts from Object.clone, which shares ItemList with the source, then swaps in a new
            // list of cloned items. Adding, removing or re-checking items on the copy therefore
            // leaves the source group alone.
            ScreenConditionInfo out = null;
            try {
                out = (ScreenConditionInfo) super.clone();
                List<ItemListBean> list = new ArrayList<>();
                // ItemList must be non-null here, because the loop reads it directly.
                for (ItemListBean bean : ItemList) {
                    // Item clones are field-by-field copies; since every item field is a String,
                    // setting a field on the copy only replaces the copy's reference.
                    list.add((ItemListBean) bean.clone());
                }
                out.setItemList(list);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return out;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        protected ScreenConditionInfo(Parcel in) {
            // Reads in the same order writeToParcel writes: Type, Name, ItemList, tag. A change to
            // one side must be made on the other too.
            Type = in.readString();
            Name = in.readString();
            // Rebuilds each item through ItemListBean.CREATOR; a null list written by
            // writeTypedList comes back as null.
            ItemList = in.createTypedArrayList(ItemListBean.CREATOR);
            tag=in.readString();
        }

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public List<ItemListBean> getItemList() {
            return ItemList;
        }

        public void setItemList(List<ItemListBean> itemList) {
            ItemList = itemList;
        }

        public static final Creator<ScreenConditionInfo> CREATOR = new Creator<ScreenConditionInfo>() {
            @Override
            public ScreenConditionInfo createFromParcel(Parcel in) {
                return new ScreenConditionInfo(in);
            }

            @Override
            public ScreenConditionInfo[] newArray(int size) {
                return new ScreenConditionInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Type);
            dest.writeString(Name);
            dest.writeTypedList(ItemList);
            dest.writeString(tag);
        }

        public ScreenConditionInfo() {

        }

        /**
         * One choice inside a group; Value and id fall back to each other through their getters.
         */
        public static class ItemListBean implements Parcelable, Serializable, Cloneable {
            private String Description;
            private String Value;
            private String type;
            private String IsChecked;
            private String isDefaultValue;
            private String id;
            private String CheckedShowText;//选中的item的特殊显示内容 如 意向级别（A）

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            @Override
            public Object clone() throws CloneNotSupportedException {
                return super.clone();
            }

            @Override
            public String toString() {
                return "ItemListBean{" +
                        "Description='" + Description + '\'' +
                        ", Value='" + Value + '\'' +
                        ", type='" + type + '\'' +
                        ", IsChecked='" + IsChecked + '\'' +
                        ", isDefaultValue='" + isDefaultValue + '\'' +
                        ", id='" + id + '\'' +
                        '}';
            }

            public String getId() {
                // Falls back to Value when CommonUtils.isEmpty reports id empty; for example, id
                // null and Value "3" gives "3". If both are empty, the raw Value is returned.
                if (CommonUtils.isEmpty(id))
                    return Value;
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIsDefaultValue() {
                return isDefaultValue;
            }

            public void setIsDefaultValue(String isDefaultValue) {
                this.isDefaultValue = isDefaultValue;
            }

            public String getDescription() {
                return Description;
            }

            public void setDescription(String description) {
                Description = description;
            }

            public String getValue() {
                // Mirror of getId: an empty Value yields id, so Value "" with id "12" gives "12".
                // With both empty, the raw id is returned, which may be null.
                if (CommonUtils.isEmpty(Value))
                    return id;
                return Value;
            }

            public void setValue(String value) {
                Value = value;
            }

            public String getIsChecked() {
                return IsChecked;
            }

            public void setIsChecked(String isChecked) {
                IsChecked = isChecked;
            }

            public String getCheckedShowText() {
                return CheckedShowText;
            }

            public void setCheckedShowText(String checkedShowText) {
                CheckedShowText = checkedShowText;
            }

            public static final Creator<ItemListBean> CREATOR = new Creator<ItemListBean>() {
                @Override
                public ItemListBean createFromParcel(Parcel in) {
                    return new ItemListBean(in);
                }

                @Override
                public ItemListBean[] newArray(int size) {
                    return new ItemListBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(Description);
                dest.writeString(Value);
                dest.writeString(type);
                dest.writeString(IsChecked);
                dest.writeString(isDefaultValue);
                dest.writeString(id);
                dest.writeString(CheckedShowText);
            }

            public ItemListBean() {

            }

            protected ItemListBean(Parcel in) {
                Description = in.readString();
                Value = in.readString();
                type = in.readString();
                IsChecked = in.readString();
                isDefaultValue = in.readString();
                id = in.readString();
                CheckedShowText = in.readString();
            }

        }
    }

    public ScreenCondition() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList records each group with its class, and the Parcel constructor reads them back
        // with ScreenConditionInfo's class loader.
        dest.writeList(this.screenConditionInfos);
    }

    protected ScreenCondition(Parcel in) {
        // A new list is created before readList fills it, so an unparceled ScreenCondition never
        // has a null list.
        this.screenConditionInfos = new ArrayList<>();
        in.readList(this.screenConditionInfos, ScreenConditionInfo.class.getClassLoader());
    }

    public static final Creator<ScreenCondition> CREATOR = new Creator<ScreenCondition>() {
        @Override
        public ScreenCondition createFromParcel(Parcel source) {
            return new ScreenCondition(source);
        }

        @Override
        public ScreenCondition[] newArray(int size) {
            return new ScreenCondition[size];
        }
    };
}
