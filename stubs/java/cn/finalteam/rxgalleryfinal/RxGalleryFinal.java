/*
 * Stand-in for RxGalleryFinal's entry point (partial library copy; not served by any registry).
 * Builds a Configuration, opens MediaActivity with it, and has the subscribed result disposable hear
 * the picker's result event through RxBus. A new subscription replaces one still waiting.
 */
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBus;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.BaseResultEvent;
import cn.finalteam.rxgalleryfinal.ui.activity.MediaActivity;

import java.util.List;

public class RxGalleryFinal {

    private static RxBusResultDisposable<? extends BaseResultEvent> waiting;

    private final Context context;
    private final Configuration configuration = new Configuration();
    private RxBusResultDisposable<? extends BaseResultEvent> subscriber;

    private RxGalleryFinal(Context context) {
        this.context = context;
    }

    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal(context);
    }

    public RxGalleryFinal image() {
        configuration.setImage(true);
        return this;
    }

    public RxGalleryFinal radio() {
        configuration.setRadio(true);
        return this;
    }

    public RxGalleryFinal multiple() {
        configuration.setRadio(false);
        return this;
    }

    public RxGalleryFinal crop() {
        configuration.setCrop(true);
        return this;
    }

    public RxGalleryFinal cropWithAspectRatio(float x, float y) {
        configuration.setAspectRatio(x, y);
        return this;
    }

    public RxGalleryFinal cropMaxResultSize(int width, int height) {
        configuration.setMaxResultSize(width, height);
        return this;
    }

    public RxGalleryFinal maxSize(int maxSize) {
        configuration.setMaxSize(maxSize);
        return this;
    }

    public RxGalleryFinal selected(List<MediaBean> selected) {
        configuration.setSelectedList(selected);
        return this;
    }

    public RxGalleryFinal imageLoader(ImageLoaderType type) {
        configuration.setImageLoaderType(type);
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultDisposable<? extends BaseResultEvent> subscriber) {
        this.subscriber = subscriber;
        return this;
    }

    public void openGallery() {
        if (subscriber != null) {
            synchronized (RxGalleryFinal.class) {
                if (waiting != null && !waiting.isDisposed()) waiting.dispose();
                waiting = subscriber;
            }
            subscriber.subscribeTo(RxBus.getDefault());
        }
        Intent intent = new Intent(context, MediaActivity.class);
        intent.putExtra(MediaActivity.EXTRA_CONFIGURATION, configuration);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
