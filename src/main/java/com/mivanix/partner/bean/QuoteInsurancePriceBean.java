/*
 * Breaks commercial insurance for a quote into ten TitleValueBean lines, from CarScratch and
 * CarLoss through ThirdPartyLiability, GlassBroken and EngineDown, and is held by QuoteInfoBean as
 * CommercialInsurancePrice. Every accessor is a plain get or set with no defaulting, so an item
 * that was never set comes back null, unlike the getters in QuotePriceInfoBean.
 */
package com.mivanix.partner.bean;

public class QuoteInsurancePriceBean {

    /**
     * Each item is held by reference and stands alone; no field is derived from another, and no
     * total is computed here.
     */
    private TitleValueBean CarScratch;
    private TitleValueBean CarLoss;
    private TitleValueBean Passenger;
    private TitleValueBean CarLossAll;
    private TitleValueBean ThirdPartyLiability;
    private TitleValueBean SelfFire;
    /**
     * getDirverResponsibility and setDirverResponsibility keep this exact spelling, so callers
     * must spell them the same way.
     */
    private TitleValueBean DirverResponsibility;
    private TitleValueBean EngineDown;
    private TitleValueBean SpecialContract;
    private TitleValueBean GlassBroken;

    /**
     * Returns the stored reference, so changing the returned TitleValueBean changes this bean's
     * own item; the same holds for every getter below.
     */
    public TitleValueBean getThirdPartyLiability() {
        return ThirdPartyLiability;
    }

    public void setThirdPartyLiability(TitleValueBean ThirdPartyLiability) {
        this.ThirdPartyLiability = ThirdPartyLiability;
    }

    public TitleValueBean getCarLoss() {
        return CarLoss;
    }

    public void setCarLoss(TitleValueBean CarLoss) {
        this.CarLoss = CarLoss;
    }

    public TitleValueBean getSpecialContract() {
        return SpecialContract;
    }

    public void setSpecialContract(TitleValueBean SpecialContract) {
        this.SpecialContract = SpecialContract;
    }

    public TitleValueBean getCarLossAll() {
        return CarLossAll;
    }

    public void setCarLossAll(TitleValueBean CarLossAll) {
        this.CarLossAll = CarLossAll;
    }

    public TitleValueBean getGlassBroken() {
        return GlassBroken;
    }

    public void setGlassBroken(TitleValueBean GlassBroken) {
        this.GlassBroken = GlassBroken;
    }

    public TitleValueBean getSelfFire() {
        return SelfFire;
    }

    public void setSelfFire(TitleValueBean SelfFire) {
        this.SelfFire = SelfFire;
    }

    public TitleValueBean getEngineDown() {
        return EngineDown;
    }

    public void setEngineDown(TitleValueBean EngineDown) {
        this.EngineDown = EngineDown;
    }

    public TitleValueBean getCarScratch() {
        return CarScratch;
    }

    public void setCarScratch(TitleValueBean CarScratch) {
        this.CarScratch = CarScratch;
    }

    public TitleValueBean getDirverResponsibility() {
        return DirverResponsibility;
    }

    public void setDirverResponsibility(TitleValueBean DirverResponsibility) {
        this.DirverResponsibility = DirverResponsibility;
    }

    public TitleValueBean getPassenger() {
        return Passenger;
    }

    public void setPassenger(TitleValueBean Passenger) {
        this.Passenger = Passenger;
    }
}
