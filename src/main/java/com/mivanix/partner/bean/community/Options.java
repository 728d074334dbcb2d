/*
 * One option in a choice list: an integer id, its description text and a proportion kept as a
 * string, so no numeric parsing or range check happens here.
 */
package com.mivanix.partner.bean.community;

public class Options {

    private int Id;
    private String OptionDes;
    private String Proportion;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getOptionDes() {
        return OptionDes;
    }

    public void setOptionDes(String optionDes) {
        OptionDes = optionDes;
    }

    public String getProportion() {
        return Proportion;
    }

    public void setProportion(String proportion) {
        Proportion = proportion;
    }
}
