/*
 * Holds one brand's serials as a group: the brand id and name plus the list of serial items. Each
 * SerialItem repeats brandId and brandName, so a single item can be handed on alone and still name
 * its brand. Nothing here fills those copies, so whoever builds the list must set them.
 */
package com.mivanix.partner.bean.usedcar;

import java.util.List;

/**
 * One brand's serials, as the serial list endpoint groups them.
 */
public class UsedCarSerialBean {

    private String brandId;
    private String brandName;
    /**
     * Null until set; nothing here supplies an empty list.
     */
    private List<SerialItem> serialList;

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public List<SerialItem> getSerialList() {
        return serialList;
    }

    public void setSerialList(List<SerialItem> serialList) {
        this.serialList = serialList;
    }

    /**
     * A serial; the brand id and name are copied in from its group.
     */
    public static class SerialItem {
        private String id;
        private String name;
        private String logoUrl;
        /**
         * No code here fills this from the enclosing group's brandId, so it stays null until a
         * caller sets it; brandName below behaves the same way.
         */
        private String brandId;
        private String brandName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }
    }
}
