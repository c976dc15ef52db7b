/*
 * Stand-in for RxGalleryFinal's cropped-image record (partial library copy; not served by any registry).
 * A MediaBean plus the path of the cropped copy (null when no crop was asked for).
 */
package cn.finalteam.rxgalleryfinal.bean;

import android.os.Parcel;

public class ImageCropBean extends MediaBean {

    private String cropPath;

    public ImageCropBean(MediaBean source, String cropPath) {
        copyFrom(source);
        this.cropPath = cropPath;
    }

    protected ImageCropBean(Parcel in) {
        super(in);
        cropPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(cropPath);
    }

    public static final Creator<ImageCropBean> CREATOR = new Creator<ImageCropBean>() {
        @Override
        public ImageCropBean createFromParcel(Parcel in) {
            return new ImageCropBean(in);
        }

        @Override
        public ImageCropBean[] newArray(int size) {
            return new ImageCropBean[size];
        }
    };

    public String getCropPath() {
        return cropPath;
    }
}
