/*
 * Stand-in for RxGalleryFinal's media record (partial library copy; not served by any registry).
 * One image or document as MediaStore describes it. modifiedDate is in seconds, length in bytes.
 */
package cn.finalteam.rxgalleryfinal.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaBean implements Parcelable {

    private long id;
    private String title;
    private String originalPath;
    private String mimeType;
    private long length;
    private long modifiedDate;
    private long createDate;
    private int width;
    private int height;
    private String bucketId;
    private String bucketDisplayName;

    public MediaBean() {
    }

    protected MediaBean(Parcel in) {
        id = in.readLong();
        title = in.readString();
        originalPath = in.readString();
        mimeType = in.readString();
        length = in.readLong();
        modifiedDate = in.readLong();
        createDate = in.readLong();
        width = in.readInt();
        height = in.readInt();
        bucketId = in.readString();
        bucketDisplayName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(originalPath);
        dest.writeString(mimeType);
        dest.writeLong(length);
        dest.writeLong(modifiedDate);
        dest.writeLong(createDate);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(bucketId);
        dest.writeString(bucketDisplayName);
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
        mimeType = other.mimeType;
        length = other.length;
        modifiedDate = other.modifiedDate;
        createDate = other.createDate;
        width = other.width;
        height = other.height;
        bucketId = other.bucketId;
        bucketDisplayName = other.bucketDisplayName;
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

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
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

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getBucketId() {
        return bucketId;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public String getBucketDisplayName() {
        return bucketDisplayName;
    }

    public void setBucketDisplayName(String bucketDisplayName) {
        this.bucketDisplayName = bucketDisplayName;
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
        return "MediaBean{id=" + id + ", path=" + originalPath + ", mime=" + mimeType + "}";
    }
}
