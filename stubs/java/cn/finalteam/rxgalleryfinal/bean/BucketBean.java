/*
 * Stand-in for RxGalleryFinal's album record (partial library copy; not served by any registry): plain data.
 */
package cn.finalteam.rxgalleryfinal.bean;

public class BucketBean {
}
