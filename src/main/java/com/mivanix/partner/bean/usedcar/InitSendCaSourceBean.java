/*
 * Holds the option lists for a used-car publish form and the dealer's province and city, as filled
 * from a response. Each option type pairs display text with a value. The five list types implement
 * the contrarywind IPickerViewData interface, so a picker can show them directly, taking each
 * row's label from getPickerViewText, which returns text. Province and City hold the same
 * text/value pair but do not implement that interface. canSetCarSourceLocation is a plain flag
 * with no logic here.
 */
package com.mivanix.partner.bean.usedcar;

import com.contrarywind.interfaces.IPickerViewData;
import java.util.List;

/**
 * The options of the publish form (capacity, gearbox, colours, maintenance) and the dealer's own
 * province and city.
 */
public class InitSendCaSourceBean {

    /**
     * A primitive boolean, so it reads false until set.
     */
    private boolean canSetCarSourceLocation;
    /**
     * Each list, and the province and city fields, stays null until set; nothing here replaces a
     * missing list with an empty one.
     */
    private List<CapacityBean> capacity;
    private List<GearBoxBean> gearBox;
    private List<CarBodyColorsBean> carBodyColors;
    private List<CarInteriorColorsBean> carInteriorColors;
    private List<CarMaintainTypeBean> carMaintainType;
    /**
     * Typed as the nested Province and City classes rather than as picker options, so these carry
     * text and value only and have no picker label.
     */
    private Province province;
    private City city;

    public boolean isCanSetCarSourceLocation() {
        return canSetCarSourceLocation;
    }

    public void setCanSetCarSourceLocation(boolean canSetCarSourceLocation) {
        this.canSetCarSourceLocation = canSetCarSourceLocation;
    }

    public List<CapacityBean> getCapacity() {
        return capacity;
    }

    public void setCapacity(List<CapacityBean> capacity) {
        this.capacity = capacity;
    }

    public List<GearBoxBean> getGearBox() {
        return gearBox;
    }

    public void setGearBox(List<GearBoxBean> gearBox) {
        this.gearBox = gearBox;
    }

    public List<CarBodyColorsBean> getCarBodyColors() {
        return carBodyColors;
    }

    public void setCarBodyColors(List<CarBodyColorsBean> carBodyColors) {
        this.carBodyColors = carBodyColors;
    }

    public List<CarInteriorColorsBean> getCarInteriorColors() {
        return carInteriorColors;
    }

    public void setCarInteriorColors(List<CarInteriorColorsBean> carInteriorColors) {
        this.carInteriorColors = carInteriorColors;
    }

    public List<CarMaintainTypeBean> getCarMaintainType() {
        return carMaintainType;
    }

    public void setCarMaintainType(List<CarMaintainTypeBean> carMaintainType) {
        this.carMaintainType = carMaintainType;
    }

    public Province getProvince() {
        return province;
    }

    public void setProvince(Province province) {
        this.province = province;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    /**
     * An engine capacity option.
     */
    public static class CapacityBean implements IPickerViewData {
        private String text;
        private String value;
        /**
         * A third string beside text and value; only text reaches the picker, so value and
         * capacity are left for the caller to read after a pick.
         */
        private String capacity;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getCapacity() {
            return capacity;
        }

        public void setCapacity(String capacity) {
            this.capacity = capacity;
        }

        /**
         * The picker reads each row's label from here, so the label is text exactly as set, null
         * included.
         */
        @Override
        public String getPickerViewText() {
            return text;
        }
    }

    /**
     * A gearbox option.
     */
    public static class GearBoxBean implements IPickerViewData {
        private String text;
        private String value;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Same as CapacityBean: the row label is text, and value is what a caller reads after the
         * pick.
         */
        @Override
        public String getPickerViewText() {
            return text;
        }
    }

    /**
     * A body colour option.
     */
    public static class CarBodyColorsBean implements IPickerViewData {
        private String text;
        private String value;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * The row label is text, as in the other option types.
         */
        @Override
        public String getPickerViewText() {
            return text;
        }
    }

    /**
     * An interior colour option.
     */
    public static class CarInteriorColorsBean implements IPickerViewData {
        private String text;
        private String value;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * The row label is text, as in the other option types.
         */
        @Override
        public String getPickerViewText() {
            return text;
        }
    }

    /**
     * A maintenance option.
     */
    public static class CarMaintainTypeBean implements IPickerViewData {
        private String text;
        private String value;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * The row label is text, as in the other option types.
         */
        @Override
        public String getPickerViewText() {
            return text;
        }
    }

    /**
     * The dealer's province.
     */
    public static class Province {
        /**
         * Same text/value pair as the option types, but with no picker label method.
         */
        private String text;
        private String value;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * The dealer's city.
     */
    public static class City {
        /**
         * Same text/value pair as Province, with no picker label method.
         */
        private String text;
        private String value;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
