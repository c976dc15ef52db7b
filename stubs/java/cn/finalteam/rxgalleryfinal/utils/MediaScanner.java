/*
 * Stand-in for RxGalleryFinal's media scanner (partial library copy; not served by any registry).
 * Asks Android's MediaScanner to index files. The app passes no callback, so ScanCallback is only
 * the parameter's type and nothing is reported back.
 */
package cn.finalteam.rxgalleryfinal.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

public class MediaScanner {

    public interface ScanCallback {
    }

    private final Context context;

    public MediaScanner(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The callback is ignored. Null goes to MediaScannerConnection, so unlike the library, which
     * calls back with the scanned paths, nothing reports the end of the scan.
     */
    public void scanFile(String[] paths, String[] mimeTypes, ScanCallback callback) {
        MediaScannerConnection.scanFile(context, paths, mimeTypes, null);
    }
}
