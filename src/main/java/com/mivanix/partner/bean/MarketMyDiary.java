/*
 * Holds a diary's hidden flag, a total exposure count and a list of per-period statistics, each of
 * which carries its own list of share records, giving a three-level tree. Every level implements
 * Parcelable, so the whole tree can be flattened into a Parcel and rebuilt. At each level,
 * writeToParcel writes fields in a fixed order and the protected Parcel constructor reads them
 * back in that same order. Nested lists go out through writeTypedList and come back through the
 * child class's CREATOR, so each level handles only its own fields. toString prints every field,
 * including the nested lists.
 */
package com.mivanix.partner.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MarketMyDiary implements Parcelable {

    private boolean IsHidden;
    private int TotalExposureCount;
    /**
     * May be null. writeTypedList writes a null marker for a null list, and createTypedArrayList
     * returns null when it reads that marker, so null comes back as null and an empty list comes
     * back as an empty list.
     */
    private List<StatisticsBean> Statistics;

    public MarketMyDiary() {
    }

    public boolean isIsHidden() {
        return IsHidden;
    }

    public void setIsHidden(boolean IsHidden) {
        this.IsHidden = IsHidden;
    }

    public int getTotalExposureCount() {
        return TotalExposureCount;
    }

    public void setTotalExposureCount(int TotalExposureCount) {
        this.TotalExposureCount = TotalExposureCount;
    }

    public List<StatisticsBean> getStatistics() {
        return Statistics;
    }

    public void setStatistics(List<StatisticsBean> Statistics) {
        this.Statistics = Statistics;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the flattened fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as a single byte, 1 or 0. The reading constructor treats any
        // non-zero byte as true.
        dest.writeByte((byte) (IsHidden ? 1 : 0));
        dest.writeInt(TotalExposureCount);
        // Writes the element count, then flattens each StatisticsBean through its own
        // writeToParcel.
        dest.writeTypedList(Statistics);
    }

    /**
     * Must read exactly what writeToParcel wrote, in the same order: a byte, an int, then a typed
     * list. Swapping two reads would misread the following bytes, and a new field has to be added
     * at the same position in both places.
     */
    protected MarketMyDiary(Parcel in) {
        IsHidden = in.readByte() != 0;
        TotalExposureCount = in.readInt();
        // Rebuilds each element through StatisticsBean.CREATOR, so StatisticsBean's own read order
        // governs the nested data.
        Statistics = in.createTypedArrayList(StatisticsBean.CREATOR);
    }

    /**
     * The Parcelable mechanism looks up this static field by name to rebuild instances; newArray
     * supplies typed arrays of the requested size.
     */
    public static final Creator<MarketMyDiary> CREATOR = new Creator<MarketMyDiary>() {
        @Override
        public MarketMyDiary createFromParcel(Parcel source) {
            return new MarketMyDiary(source);
        }

        @Override
        public MarketMyDiary[] newArray(int size) {
            return new MarketMyDiary[size];
        }
    };

    @Override
    public String toString() {
        // Statistics is printed through List.toString, which calls each element's toString, so the
        // output nests down to ShareInfoBean.
        return "MarketMyDiary{" +
                "IsHidden=" + IsHidden +
                ", TotalExposureCount=" + TotalExposureCount +
                ", Statistics=" + Statistics +
                '}';
    }

    /**
     * One statistics row: a time string, publish, exposure and scan counters, and a list of share
     * records. It is a static nested class, so it can be created without an outer MarketMyDiary.
     */
    public static class StatisticsBean implements Parcelable {

        private String StatisticTime;
        private int PublishCount;
        private int ExposureCount;
        private int ScanCount;
        private List<ShareInfoBean> ShareInfos;

        public StatisticsBean() {
        }

        public String getStatisticTime() {
            return StatisticTime;
        }

        public void setStatisticTime(String StatisticTime) {
            this.StatisticTime = StatisticTime;
        }

        public int getPublishCount() {
            return PublishCount;
        }

        public void setPublishCount(int PublishCount) {
            this.PublishCount = PublishCount;
        }

        public int getExposureCount() {
            return ExposureCount;
        }

        public void setExposureCount(int ExposureCount) {
            this.ExposureCount = ExposureCount;
        }

        public int getScanCount() {
            return ScanCount;
        }

        public void setScanCount(int ScanCount) {
            this.ScanCount = ScanCount;
        }

        public List<ShareInfoBean> getShareInfos() {
            return ShareInfos;
        }

        public void setShareInfos(List<ShareInfoBean> ShareInfos) {
            this.ShareInfos = ShareInfos;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes a string, three ints and then a typed list. writeString accepts null, so an
            // unset StatisticTime round-trips as null.
            dest.writeString(this.StatisticTime);
            dest.writeInt(this.PublishCount);
            dest.writeInt(this.ExposureCount);
            dest.writeInt(this.ScanCount);
            dest.writeTypedList(this.ShareInfos);
        }

        /**
         * Mirrors writeToParcel field for field: StatisticTime, PublishCount, ExposureCount,
         * ScanCount, then ShareInfos.
         */
        protected StatisticsBean(Parcel in) {
            this.StatisticTime = in.readString();
            this.PublishCount = in.readInt();
            this.ExposureCount = in.readInt();
            this.ScanCount = in.readInt();
            // A null ShareInfos was written as a null marker and comes back null, not as an empty
            // list.
            this.ShareInfos = in.createTypedArrayList(ShareInfoBean.CREATOR);
        }

        public static final Creator<StatisticsBean> CREATOR = new Creator<StatisticsBean>() {
            @Override
            public StatisticsBean createFromParcel(Parcel source) {
                return new StatisticsBean(source);
            }

            @Override
            public StatisticsBean[] newArray(int size) {
                return new StatisticsBean[size];
            }
        };

        @Override
        public String toString() {
            return "StatisticsBean{" +
                    "StatisticTime='" + StatisticTime + '\'' +
                    ", PublishCount=" + PublishCount +
                    ", ExposureCount=" + ExposureCount +
                    ", ScanCount=" + ScanCount +
                    ", ShareInfos=" + ShareInfos +
                    '}';
        }

        /**
         * The leaf of the tree: four strings and one int, with no nested lists, so its flattening
         * is flat.
         */
        public static class ShareInfoBean implements Parcelable {

            private String ImageUrl;
            private String Title;
            private String Time;
            private int ExposureCount;
            private String TypeName;

            public ShareInfoBean() {
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getTime() {
                return Time;
            }

            public void setTime(String Time) {
                this.Time = Time;
            }

            public int getExposureCount() {
                return ExposureCount;
            }

            public void setExposureCount(int ExposureCount) {
                this.ExposureCount = ExposureCount;
            }

            public String getTypeName() {
                return TypeName;
            }

            public void setTypeName(String TypeName) {
                this.TypeName = TypeName;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Order is ImageUrl, Title, Time, ExposureCount, TypeName, and the constructor
                // below reads in that exact order.
                dest.writeString(this.ImageUrl);
                dest.writeString(this.Title);
                dest.writeString(this.Time);
                dest.writeInt(this.ExposureCount);
                dest.writeString(this.TypeName);
            }

            /**
             * Reads three strings, one int, then one string, matching writeToParcel; reordering
             * either side alone would swap field values.
             */
            protected ShareInfoBean(Parcel in) {
                this.ImageUrl = in.readString();
                this.Title = in.readString();
                this.Time = in.readString();
                this.ExposureCount = in.readInt();
                this.TypeName = in.readString();
            }

            public static final Creator<ShareInfoBean> CREATOR = new Creator<ShareInfoBean>() {
                @Override
                public ShareInfoBean createFromParcel(Parcel source) {
                    return new ShareInfoBean(source);
                }

                @Override
                public ShareInfoBean[] newArray(int size) {
                    return new ShareInfoBean[size];
                }
            };

            @Override
            public String toString() {
                return "ShareInfoBean{" +
                        "ImageUrl='" + ImageUrl + '\'' +
                        ", Title='" + Title + '\'' +
                        ", Time='" + Time + '\'' +
                        ", ExposureCount=" + ExposureCount +
                        ", TypeName='" + TypeName + '\'' +
                        '}';
            }
        }

    }
}
