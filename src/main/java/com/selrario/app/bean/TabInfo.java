/*
 * Column model that Gson fills from the server and that also travels between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor keep its three strings in one fixed
 * order. DefaultFragmentPagerAdapter copies tabName from each instance to use as pager titles.
 */
package com.selrario.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 栏目
 */
public class TabInfo implements Parcelable {

    @SerializedName("cid")
    private String cId;//栏目id

    @SerializedName("cname")
    private String tabName;//栏目名字

    @SerializedName("cimg")
    private String image;//栏目图标

    /**
     * A public no-argument constructor, so code can create a tab directly and name it with
     * setTabName.
     */
    public TabInfo() {
    }

    /**
     * Reads the three strings in the order writeToParcel writes them.
     */
    protected TabInfo(Parcel in) {
        // Reads are positional, so a new field must be read here and written in writeToParcel at
        // the same position.
        cId = in.readString();
        tabName = in.readString();
        image = in.readString();
    }

    public String getcId() {
        return cId;
    }

    public String getTabName() {
        return tabName;
    }

    /**
     * The only setter. A renamed tab shows its new name in DefaultFragmentPagerAdapter only if the
     * rename happens before that adapter's constructor copies the names.
     */
    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getImage() {
        return image;
    }

    /**
     * Must stay public, static, final and named CREATOR, because Android looks it up by name when
     * unparcelling.
     */
    public static final Creator<TabInfo> CREATOR = new Creator<TabInfo>() {
        @Override
        public TabInfo createFromParcel(Parcel in) {
            return new TabInfo(in);
        }

        @Override
        public TabInfo[] newArray(int size) {
            return new TabInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cId);
        dest.writeString(tabName);
        dest.writeString(image);
    }
}
