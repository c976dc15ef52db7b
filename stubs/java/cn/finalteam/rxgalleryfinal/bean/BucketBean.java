/*
 * Stand-in for RxGalleryFinal's album record (partial library copy; not served by any registry): plain data.
 */
package cn.finalteam.rxgalleryfinal.bean;

public class BucketBean {
    private String bucketId;
    private String bucketName;
    private int imageCount;
    private String cover;

    public String getBucketId() {
        return bucketId;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
