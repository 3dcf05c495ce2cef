// Stand-in for the Unsplash photo picker (com.unsplash.pickerandroid), which no registry serves:
// one picked photo, as the picker returns it in the result intent ("EXTRA_PHOTOS").
package com.unsplash.pickerandroid.photopicker.data;

import android.os.Parcel;
import android.os.Parcelable;

public final class UnsplashPhoto implements Parcelable {

    private final String id;
    private final UnsplashUrls urls;

    public UnsplashPhoto(String id, UnsplashUrls urls) {
        this.id = id;
        this.urls = urls;
    }

    public String getId() {
        return id;
    }

    public UnsplashUrls getUrls() {
        return urls;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        urls.writeToParcel(dest, flags);
    }

    public static final Creator<UnsplashPhoto> CREATOR = new Creator<UnsplashPhoto>() {
        @Override
        public UnsplashPhoto createFromParcel(Parcel in) {
            return new UnsplashPhoto(in.readString(), UnsplashUrls.CREATOR.createFromParcel(in));
        }

        @Override
        public UnsplashPhoto[] newArray(int size) {
            return new UnsplashPhoto[size];
        }
    };
}
