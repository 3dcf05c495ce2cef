// Stand-in for the Unsplash photo picker (com.unsplash.pickerandroid), which no registry serves:
// the image URLs of a picked photo, in the sizes Unsplash offers (any may be null).
package com.unsplash.pickerandroid.photopicker.data;

import android.os.Parcel;
import android.os.Parcelable;

public final class UnsplashUrls implements Parcelable {

    private final String thumb;
    private final String small;
    private final String regular;
    private final String full;
    private final String raw;

    public UnsplashUrls(String thumb, String small, String regular, String full, String raw) {
        this.thumb = thumb;
        this.small = small;
        this.regular = regular;
        this.full = full;
        this.raw = raw;
    }

    public String getThumb() {
        return thumb;
    }

    public String getSmall() {
        return small;
    }

    public String getRegular() {
        return regular;
    }

    public String getFull() {
        return full;
    }

    public String getRaw() {
        return raw;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thumb);
        dest.writeString(small);
        dest.writeString(regular);
        dest.writeString(full);
        dest.writeString(raw);
    }

    public static final Creator<UnsplashUrls> CREATOR = new Creator<UnsplashUrls>() {
        @Override
        public UnsplashUrls createFromParcel(Parcel in) {
            return new UnsplashUrls(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public UnsplashUrls[] newArray(int size) {
            return new UnsplashUrls[size];
        }
    };
}
