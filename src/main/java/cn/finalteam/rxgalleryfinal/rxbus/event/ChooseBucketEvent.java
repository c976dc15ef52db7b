/*
 * Mutable event carrying one BucketBean. The constructor sets it and the setter can replace it,
 * and neither checks for null.
 */
package cn.finalteam.rxgalleryfinal.rxbus.event;

import cn.finalteam.rxgalleryfinal.bean.BucketBean;

public class ChooseBucketEvent {
    private BucketBean bucketBean;

    public ChooseBucketEvent(BucketBean bucketBean) {
        this.bucketBean = bucketBean;
    }

    public BucketBean getBucketBean() {
        return bucketBean;
    }

    public void setBucketBean(BucketBean bucketBean) {
        this.bucketBean = bucketBean;
    }
}
