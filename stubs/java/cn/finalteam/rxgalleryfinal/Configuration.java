/*
 * Stand-in for RxGalleryFinal's picker options (partial library copy; not served by any registry).
 * What one picker session should do: single or multiple choice, the crop, the limit and the already
 * selected items. Travels to the picker as a Parcelable. Document mode has no setter, so it is always
 * off: no document types and no file size limit.
 */
package cn.finalteam.rxgalleryfinal;

import android.os.Parcel;
import android.os.Parcelable;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;

import java.util.ArrayList;
import java.util.List;

public class Configuration implements Parcelable {

    private boolean image = true;
    private boolean radio;
    private boolean crop;
    private float aspectRatioX;
    private float aspectRatioY;
    private int maxResultWidth;
    private int maxResultHeight;
    private int maxSize = 1;
    private ArrayList<MediaBean> selectedList = new ArrayList<>();
    private ImageLoaderType imageLoaderType = ImageLoaderType.FRESCO;

    public Configuration() {
    }

    protected Configuration(Parcel in) {
        image = in.readByte() != 0;
        radio = in.readByte() != 0;
        crop = in.readByte() != 0;
        aspectRatioX = in.readFloat();
        aspectRatioY = in.readFloat();
        maxResultWidth = in.readInt();
        maxResultHeight = in.readInt();
        maxSize = in.readInt();
        selectedList = in.createTypedArrayList(MediaBean.CREATOR);
        imageLoaderType = ImageLoaderType.values()[in.readInt()];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (image ? 1 : 0));
        dest.writeByte((byte) (radio ? 1 : 0));
        dest.writeByte((byte) (crop ? 1 : 0));
        dest.writeFloat(aspectRatioX);
        dest.writeFloat(aspectRatioY);
        dest.writeInt(maxResultWidth);
        dest.writeInt(maxResultHeight);
        dest.writeInt(maxSize);
        dest.writeTypedList(selectedList);
        dest.writeInt(imageLoaderType.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Configuration> CREATOR = new Creator<Configuration>() {
        @Override
        public Configuration createFromParcel(Parcel in) {
            return new Configuration(in);
        }

        @Override
        public Configuration[] newArray(int size) {
            return new Configuration[size];
        }
    };

    public void setImage(boolean image) {
        this.image = image;
    }

    public boolean isRadio() {
        return radio;
    }

    public void setRadio(boolean radio) {
        this.radio = radio;
    }

    public boolean isCrop() {
        return crop;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public float getAspectRatioX() {
        return aspectRatioX;
    }

    public float getAspectRatioY() {
        return aspectRatioY;
    }

    public void setAspectRatio(float x, float y) {
        this.aspectRatioX = x;
        this.aspectRatioY = y;
    }

    public int getMaxResultWidth() {
        return maxResultWidth;
    }

    public int getMaxResultHeight() {
        return maxResultHeight;
    }

    public void setMaxResultSize(int width, int height) {
        this.maxResultWidth = width;
        this.maxResultHeight = height;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = Math.max(1, maxSize);
    }

    public List<MediaBean> getSelectedList() {
        return selectedList;
    }

    public void setSelectedList(List<MediaBean> selectedList) {
        this.selectedList = selectedList == null ? new ArrayList<>() : new ArrayList<>(selectedList);
    }

    public void setImageLoaderType(ImageLoaderType imageLoaderType) {
        this.imageLoaderType = imageLoaderType == null ? ImageLoaderType.FRESCO : imageLoaderType;
    }

    public List<String> getDocFileTypes() {
        return new ArrayList<>();
    }

    /** In MB; 0 means no limit. */
    public int getMaxFileSize() {
        return 0;
    }
}
