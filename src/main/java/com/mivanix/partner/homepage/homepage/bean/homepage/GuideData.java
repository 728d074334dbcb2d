/*
 * Holds one guide entry with a description, a second description, and a max and a min value. All
 * four are strings, and the field names match the keys in the sample above. Numeric-looking values
 * such as MaxValue "200" are not parsed here, so callers convert them.
 */
package com.mivanix.partner.homepage.homepage.bean.homepage;

public class GuideData {

    /**
     * GuideDesc : 排名不错的经销店
     * GuideBlueDesc : |0|
     * MaxValue : 200
     * MinValue :
     */

    private String GuideDesc;
    /**
     * Stored as received and not interpreted.
     */
    private String GuideBlueDesc;
    private String MaxValue;
    private String MinValue;

    public void setGuideDesc(String GuideDesc) {
        this.GuideDesc = GuideDesc;
    }

    public String getGuideDesc() {
        return GuideDesc;
    }

    public void setGuideBlueDesc(String GuideBlueDesc) {
        this.GuideBlueDesc = GuideBlueDesc;
    }

    public String getGuideBlueDesc() {
        return GuideBlueDesc;
    }

    public void setMaxValue(String MaxValue) {
        this.MaxValue = MaxValue;
    }

    public String getMaxValue() {
        return MaxValue;
    }

    public void setMinValue(String MinValue) {
        this.MinValue = MinValue;
    }

    public String getMinValue() {
        return MinValue;
    }
}
