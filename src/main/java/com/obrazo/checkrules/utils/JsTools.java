/*
 * Reads a whole file from the app's assets into a String, copying it into memory through a
 * 2048-byte buffer. An IOException is logged and yields null.
 */
package com.obrazo.checkrules.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class JsTools {

    /**
     * 从assestes 目录 读js的方法
     */
    public static String getJS(Context context, String fileName) {
        String result;
        AssetManager am;
        InputStream isJS = null;
        ByteArrayOutputStream outputStream = null;
        try {
            am = context.getAssets();
            isJS = am.open(fileName);
            outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[2048];
            int length;
            while ((length = isJS.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            // The bytes are decoded with the platform default charset.
            result = new String(outputStream.toByteArray());
            return result;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike. Each close is guarded separately, so a failure on
            // one still closes the other.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (isJS != null) {
                try {
                    isJS.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an IOException, so callers must handle a null result.
        return null;
    }
}
