/*
 * Stand-in for RxGalleryFinal's image-loader choice (partial library copy; not served by any registry).
 * Only Fresco is known to this stand-in.
 */
package cn.finalteam.rxgalleryfinal.imageloader;

public enum ImageLoaderType {
    FRESCO
}
