/*
 * Holds a tag's numeric id, name and a selection flag, each read and changed through plain getters
 * and setters; isSelected is also package-visible as a field.
 */
package com.teldaren.network.calldetails.Model;

public class Tagitems {
    private int mTagId;
    public void setmTagId(int i) {mTagId = i;}

    private String mTagName;
    public void setmTagName(String tagName) {mTagName = tagName;}

    boolean isSelected;
    public boolean isSelected() {
        return isSelected;
    }
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getmTagName() {return mTagName;}
    public int getmTagId() {return mTagId;}

}
