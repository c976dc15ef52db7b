/*
 * Result event holding one MediaBean that is fixed at construction; FileListFragment posts it on
 * RxBus when a row is tapped.
 */
package cn.finalteam.rxgalleryfinal.rxbus.event;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

public class FileResultEvent implements BaseResultEvent {

    private final MediaBean resultBean;

    public FileResultEvent(MediaBean mediaBean) {
        this.resultBean = mediaBean;
    }

    public MediaBean getResult() {
        return resultBean;
    }
}
