/*
 * Holds a quote's price lines, NakedCarPrice, DecorationPrice, LicencePrice, LoanServiceFee and
 * LoanBond, each a TitleValueBean. Every getter guards against null, so callers can chain into the
 * result without checking it first.
 */
package com.mivanix.partner.bean;

public class QuotePriceInfoBean {

    private TitleValueBean NakedCarPrice;
    private TitleValueBean DecorationPrice;
    private TitleValueBean LicencePrice;
    private TitleValueBean LoanServiceFee;
    private TitleValueBean LoanBond;

    public TitleValueBean getNakedCarPrice() {
        // The fallback is a new TitleValueBean on every call and is never stored. Values set on it
        // are therefore lost, and two calls return different objects until setNakedCarPrice gives
        // the field a value.
        if (NakedCarPrice == null) {
            return new TitleValueBean();
        }
        return NakedCarPrice;
    }

    public void setNakedCarPrice(TitleValueBean NakedCarPrice) {
        this.NakedCarPrice = NakedCarPrice;
    }

    public TitleValueBean getDecorationPrice() {
        if (DecorationPrice == null) {
            return new TitleValueBean();
        }
        return DecorationPrice;
    }

    public void setDecorationPrice(TitleValueBean DecorationPrice) {
        this.DecorationPrice = DecorationPrice;
    }

    public TitleValueBean getLicencePrice() {
        if (LicencePrice == null) {
            return new TitleValueBean();
        }
        return LicencePrice;
    }

    public void setLicencePrice(TitleValueBean LicencePrice) {
        this.LicencePrice = LicencePrice;
    }

    public TitleValueBean getLoanServiceFee() {
        if (LoanServiceFee == null) {
            return new TitleValueBean();
        }
        return LoanServiceFee;
    }

    public void setLoanServiceFee(TitleValueBean LoanServiceFee) {
        this.LoanServiceFee = LoanServiceFee;
    }

    public TitleValueBean getLoanBond() {
        // Uses the same fallback as the other four getters; calling setLoanBond(null) brings the
        // fallback back.
        if (LoanBond == null) {
            return new TitleValueBean();
        }
        return LoanBond;
    }

    public void setLoanBond(TitleValueBean LoanBond) {
        this.LoanBond = LoanBond;
    }
}
