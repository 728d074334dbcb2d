/*
 * Holds shared vehicle attributes for a used-car listing as plain data, with no logic of its own.
 * Engine capacity and gearbox type appear twice: once as nested value/text objects and once as
 * flat value/text strings. Inspection and insurance dates also appear twice, as a single string
 * and as separate year and month strings. No code here keeps either pair in step, so whoever fills
 * the bean decides which form is set and must update both if both are read.
 */
package com.mivanix.partner.bean.usedcar;

public class UsedCarCommonDataBean {
    /**
     * capacity : {"value":"string","text":"string"}
     * gearBoxType : {"value":"string","text":"string"}
     * newCarReferPrice : 7.0万
     * referPriceRange : 7.5-15.0万
     */

    private Capacity capacity;
    /**
     * Null until set, like capacity; callers reading getText or getValue must check for null
     * first.
     */
    private GearBoxType gearBoxType;
    /**
     * Both prices are kept as display strings, not numbers, so any arithmetic needs parsing
     * elsewhere.
     */
    private String newCarReferPrice;
    private String referPriceRange;
    /**
     * Setting this leaves inspectAnnuallyYear and inspectAnnuallyMonth untouched; the three are
     * independent fields.
     */
    private String inspectAnnually;
    private String inspectAnnuallyMonth;
    private String inspectAnnuallyYear;
    private String periodOfInsuranceMonth;
    private String periodOfInsuranceYear;

    /**
     * Independent of periodOfInsuranceYear and periodOfInsuranceMonth; changing one does not
     * update the others.
     */
    private String periodOfInsurance;
    /**
     * These flat strings are separate from the nested Capacity and GearBoxType objects, and
     * setting one form does not fill the other.
     */
    private String capacityTypeValue;
    private String capacityTypeText;
    private String gearBoxTypeText;
    private String gearBoxTypeValue;


    public Capacity getCapacity() {
        return capacity;
    }

    public void setCapacity(Capacity capacity) {
        this.capacity = capacity;
    }

    public GearBoxType getGearBoxType() {
        return gearBoxType;
    }

    public void setGearBoxType(GearBoxType gearBoxType) {
        this.gearBoxType = gearBoxType;
    }

    public String getNewCarReferPrice() {
        return newCarReferPrice;
    }

    public void setNewCarReferPrice(String newCarReferPrice) {
        this.newCarReferPrice = newCarReferPrice;
    }

    public String getReferPriceRange() {
        return referPriceRange;
    }

    public void setReferPriceRange(String referPriceRange) {
        this.referPriceRange = referPriceRange;
    }

    public String getInspectAnnually() {
        return inspectAnnually;
    }

    public void setInspectAnnually(String inspectAnnually) {
        this.inspectAnnually = inspectAnnually;
    }

    public String getPeriodOfInsurance() {
        return periodOfInsurance;
    }

    public void setPeriodOfInsurance(String periodOfInsurance) {
        this.periodOfInsurance = periodOfInsurance;
    }

    public String getCapacityTypeValue() {
        return capacityTypeValue;
    }

    public void setCapacityTypeValue(String capacityTypeValue) {
        this.capacityTypeValue = capacityTypeValue;
    }

    public String getCapacityTypeText() {
        return capacityTypeText;
    }

    public void setCapacityTypeText(String capacityTypeText) {
        this.capacityTypeText = capacityTypeText;
    }

    public String getGearBoxTypeText() {
        return gearBoxTypeText;
    }

    public void setGearBoxTypeText(String gearBoxTypeText) {
        this.gearBoxTypeText = gearBoxTypeText;
    }

    public String getGearBoxTypeValue() {
        return gearBoxTypeValue;
    }

    public void setGearBoxTypeValue(String gearBoxTypeValue) {
        this.gearBoxTypeValue = gearBoxTypeValue;
    }

    public String getInspectAnnuallyYear() {
        return inspectAnnuallyYear;
    }

    public void setInspectAnnuallyYear(String inspectAnnuallyYear) {
        this.inspectAnnuallyYear = inspectAnnuallyYear;
    }

    public String getInspectAnnuallyMonth() {
        return inspectAnnuallyMonth;
    }

    public void setInspectAnnuallyMonth(String inspectAnnuallyMonth) {
        this.inspectAnnuallyMonth = inspectAnnuallyMonth;
    }

    public String getPeriodOfInsuranceYear() {
        return periodOfInsuranceYear;
    }

    public void setPeriodOfInsuranceYear(String periodOfInsuranceYear) {
        this.periodOfInsuranceYear = periodOfInsuranceYear;
    }

    public String getPeriodOfInsuranceMonth() {
        return periodOfInsuranceMonth;
    }

    public void setPeriodOfInsuranceMonth(String periodOfInsuranceMonth) {
        this.periodOfInsuranceMonth = periodOfInsuranceMonth;
    }

    /**
     * A value/text pair for engine capacity, holding two plain strings.
     */
    public static class Capacity {
        /**
         * value : string
         * text : string
         */

        private String value;
        private String text;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Has the same shape as Capacity but is a distinct type, so one cannot be assigned where the
     * other is expected.
     */
    public static class GearBoxType {
        /**
         * value : string
         * text : string
         */

        private String value;
        private String text;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
