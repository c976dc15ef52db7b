/*
 * Stand-in for RxGalleryFinal's media scanner (partial library copy; not served by any registry).
 * Asks Android's MediaScanner to index files, and reports once all of them are done.
 */
package cn.finalteam.rxgalleryfinal.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.util.ArrayList;
import java.util.List;

public class MediaScanner {

    public interface ScanCallback {
        /** paths: the files that were indexed. */
        void onScanCompleted(String[] paths);
    }

    private final Context context;

    public MediaScanner(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void scanFile(String[] paths, String[] mimeTypes, ScanCallback callback) {
        if (paths == null || paths.length == 0) {
            if (callback != null) callback.onScanCompleted(new String[0]);
            return;
        }
        final int[] remaining = {paths.length};
        final List<String> done = new ArrayList<>();
        MediaScannerConnection.scanFile(context, paths, mimeTypes, (path, uri) -> {
            synchronized (done) {
                if (uri != null) done.add(path);
                if (--remaining[0] == 0 && callback != null) callback.onScanCompleted(done.toArray(new String[0]));
            }
        });
    }
}
