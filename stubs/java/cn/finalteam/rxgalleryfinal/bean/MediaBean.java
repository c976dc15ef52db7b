/*
 * Stand-in for RxGalleryFinal's media record (partial library copy; not served by any registry).
 * One image or document as MediaStore describes it. modifiedDate is in seconds, length in bytes.
 */
package cn.finalteam.rxgalleryfinal.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only five MediaStore columns are kept here, while the library's MediaBean also carries others,
 * such as the mime type, the width and height, and the thumbnail paths. This stub neither stores
 * those nor writes them to the Parcel.
 */
public class MediaBean implements Parcelable {

    private long id;
    private String title;
    private String originalPath;
    private long length;
    private long modifiedDate;

    public MediaBean() {
    }

    protected MediaBean(Parcel in) {
        id = in.readLong();
        title = in.readString();
        originalPath = in.readString();
        length = in.readLong();
        modifiedDate = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(originalPath);
        dest.writeLong(length);
        dest.writeLong(modifiedDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaBean> CREATOR = new Creator<MediaBean>() {
        @Override
        public MediaBean createFromParcel(Parcel in) {
            return new MediaBean(in);
        }

        @Override
        public MediaBean[] newArray(int size) {
            return new MediaBean[size];
        }
    };

    /** Copies every field of other into this. */
    protected void copyFrom(MediaBean other) {
        id = other.id;
        title = other.title;
        originalPath = other.originalPath;
        length = other.length;
        modifiedDate = other.modifiedDate;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public long getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    /** Two records are the same file when their paths are equal. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MediaBean)) return false;
        String path = ((MediaBean) o).originalPath;
        return originalPath == null ? path == null && id == ((MediaBean) o).id : originalPath.equals(path);
    }

    @Override
    public int hashCode() {
        return originalPath == null ? Long.hashCode(id) : originalPath.hashCode();
    }

    @Override
    public String toString() {
        return "MediaBean{id=" + id + ", path=" + originalPath + "}";
    }
}
