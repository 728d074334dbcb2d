/*
 * Models a three-level tree for the VR car list: a brand holds car series, and each series holds
 * VR cars. Each level is a plain bean with getters and setters. The nested classes are static, so
 * a series or a car can be built without a brand instance. Nothing here links a series back to its
 * brand except the two brand fields copied onto it. A VR car bundles its VR page link, flags for
 * its outer and inner views, and the values a share of it needs.
 */
package com.mivanix.partner.bean.homepage;

import java.util.List;

/**
 * A brand of the VR car list, with its car series (csinfos) and each series' VR cars (carinfos).
 * The list screen copies the brand's id and name onto each series (brandid, brandname).
 */
public class MarketVRCarBrand {

    private String bid;
    private String bname;
    /**
     * Null until setCsinfos is called; callers that iterate the series should guard against both a
     * null and an empty list.
     */
    private List<VRCarSerial> csinfos;

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getBname() {
        return bname;
    }

    public void setBname(String bname) {
        this.bname = bname;
    }

    public List<VRCarSerial> getCsinfos() {
        return csinfos;
    }

    public void setCsinfos(List<VRCarSerial> csinfos) {
        this.csinfos = csinfos;
    }

    /**
     * A car series under a brand: its id, its name, a count text, an image URL, copies of its
     * brand's id and name, and its VR cars.
     */
    public static class VRCarSerial {

        private String csid;
        private String csname;
        /**
         * The field and its accessors spell counttetx as it stands; it is a ready-made string, not
         * a number, so no counting happens here.
         */
        private String counttetx;
        private String csimgurl;
        /**
         * brandid and brandname duplicate the parent brand's bid and bname. Keeping them in step
         * is up to the code that builds the list, since setting them here does not touch the
         * brand.
         */
        private String brandid;
        private String brandname;
        /**
         * Null until setCarinfos is called, like the brand's list of series.
         */
        private List<VRCarBean> carinfos;

        public String getCsid() {
            return csid;
        }

        public void setCsid(String csid) {
            this.csid = csid;
        }

        public String getCsname() {
            return csname;
        }

        public void setCsname(String csname) {
            this.csname = csname;
        }

        public String getCounttetx() {
            return counttetx;
        }

        public void setCounttetx(String counttetx) {
            this.counttetx = counttetx;
        }

        public String getCsimgurl() {
            return csimgurl;
        }

        public void setCsimgurl(String csimgurl) {
            this.csimgurl = csimgurl;
        }

        public String getBrandid() {
            return brandid;
        }

        public void setBrandid(String brandid) {
            this.brandid = brandid;
        }

        public String getBrandname() {
            return brandname;
        }

        public void setBrandname(String brandname) {
            this.brandname = brandname;
        }

        public List<VRCarBean> getCarinfos() {
            return carinfos;
        }

        public void setCarinfos(List<VRCarBean> carinfos) {
            this.carinfos = carinfos;
        }

        /**
         * One VR car: outer/inner views present (1), the VR page it opens and what a share of it sends.
         */
        public static class VRCarBean {

            /**
             * carid and vrid are separate string ids, and vrurl holds the page address; none of
             * them is derived from another.
             */
            private String carid;
            private String carname;
            private String vrid;
            private String vrurl;
            /**
             * Both flags are primitives, so when never set they read 0, which is not the present
             * value 1.
             */
            private int hasouter;
            private int hasinner;
            /**
             * title is kept apart from shareRecordTitle; the fields from shareUrl through platform
             * together describe a share.
             */
            private String title;
            private String shareUrl;
            private String shareRecordTitle;
            private String shareDesc;
            private String shareImageUrl;
            /**
             * shareSourceType is an int while sharetype is a string; they are separate fields and
             * neither is derived from the other.
             */
            private int shareSourceType;
            private String sharetype;
            /**
             * The getter returns the array it holds, and setPlatform keeps the caller's array, so
             * changes made through either reference change this car.
             */
            private String[] platform;

            public String getCarid() {
                return carid;
            }

            public void setCarid(String carid) {
                this.carid = carid;
            }

            public String getCarname() {
                return carname;
            }

            public void setCarname(String carname) {
                this.carname = carname;
            }

            public String getVrid() {
                return vrid;
            }

            public void setVrid(String vrid) {
                this.vrid = vrid;
            }

            public String getVrurl() {
                return vrurl;
            }

            public void setVrurl(String vrurl) {
                this.vrurl = vrurl;
            }

            public int getHasouter() {
                return hasouter;
            }

            public void setHasouter(int hasouter) {
                this.hasouter = hasouter;
            }

            public int getHasinner() {
                return hasinner;
            }

            public void setHasinner(int hasinner) {
                this.hasinner = hasinner;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public String getShareRecordTitle() {
                return shareRecordTitle;
            }

            public void setShareRecordTitle(String shareRecordTitle) {
                this.shareRecordTitle = shareRecordTitle;
            }

            public String getShareDesc() {
                return shareDesc;
            }

            public void setShareDesc(String shareDesc) {
                this.shareDesc = shareDesc;
            }

            public String getShareImageUrl() {
                return shareImageUrl;
            }

            public void setShareImageUrl(String shareImageUrl) {
                this.shareImageUrl = shareImageUrl;
            }

            public int getShareSourceType() {
                return shareSourceType;
            }

            public void setShareSourceType(int shareSourceType) {
                this.shareSourceType = shareSourceType;
            }

            public String getSharetype() {
                return sharetype;
            }

            public void setSharetype(String sharetype) {
                this.sharetype = sharetype;
            }

            public String[] getPlatform() {
                return platform;
            }

            public void setPlatform(String[] platform) {
                this.platform = platform;
            }
        }
    }
}
