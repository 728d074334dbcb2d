/*
 * A container for four ArrayLists: one of MarketTreasureChestGroup and three of
 * MarketTreasureChest. It is not Parcelable. Each getter returns the stored list itself, so
 * changes a caller makes show up here, and any list left unset is null.
 */
package com.mivanix.partner.bean;

import java.util.ArrayList;

public class MarketTreasureChestAllData {

    /**
     * Each group in this list carries its own list of MarketTreasureChest entries.
     */
    private ArrayList<MarketTreasureChestGroup> ClassificationTreasureBox;
    private ArrayList<MarketTreasureChest> ListTreasureBox;
    private ArrayList<MarketTreasureChest> ScanList;
    private ArrayList<MarketTreasureChest> IntelligenceList;

    public ArrayList<MarketTreasureChestGroup> getClassificationTreasureBox() {
        return ClassificationTreasureBox;
    }

    public void setClassificationTreasureBox(ArrayList<MarketTreasureChestGroup> classificationTreasureBox) {
        ClassificationTreasureBox = classificationTreasureBox;
    }

    public ArrayList<MarketTreasureChest> getListTreasureBox() {
        return ListTreasureBox;
    }

    public void setListTreasureBox(ArrayList<MarketTreasureChest> listTreasureBox) {
        ListTreasureBox = listTreasureBox;
    }

    public ArrayList<MarketTreasureChest> getScanList() {
        return ScanList;
    }

    public void setScanList(ArrayList<MarketTreasureChest> scanList) {
        ScanList = scanList;
    }

    public ArrayList<MarketTreasureChest> getIntelligenceList() {
        return IntelligenceList;
    }

    public void setIntelligenceList(ArrayList<MarketTreasureChest> intelligenceList) {
        IntelligenceList = intelligenceList;
    }
}
