/*
 * Prepares one ShareSDK parameter set per instance: an image by URL, an image bitmap, or a webpage
 * with title, text, link and thumbnail. It then sends that set to a chosen platform, with the
 * listener attached for result callbacks. The same shareParams object is reused by every share
 * method. The QQ and QZone paths write a title URL into it, and that value stays set for later
 * calls.
 */
package com.obrazo.checkrules.utils;

import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareManger {
    private PlatformActionListener platformActionListener;
    private final ShareParams shareParams;

    public ShareManger(String imageUrl, PlatformActionListener platformActionListener) {
        this.platformActionListener = platformActionListener;

        shareParams = new ShareParams();
        shareParams.setImageUrl(imageUrl);
        shareParams.setShareType(Platform.SHARE_IMAGE);
    }

    public ShareManger(Bitmap bitmap, PlatformActionListener platformActionListener) {
        this.platformActionListener = platformActionListener;

        shareParams = new ShareParams();
        shareParams.setImageData(bitmap);
        shareParams.setShareType(Platform.SHARE_IMAGE);
    }

    public ShareManger(String title,String text,String url, Bitmap bitmap, PlatformActionListener platformActionListener) {
        this.platformActionListener = platformActionListener;

        shareParams = new ShareParams();
        shareParams.setTitle(title);
        shareParams.setText(text);
        shareParams.setUrl(url);
        shareParams.setImageData(bitmap);
        // Only this constructor sets title, text and url. With the image constructors getUrl is
        // unset, so the title URL copied for QQ and QZone is unset too.
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
    }

    public void share2Wechat() {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        //设置分享事件回调
        wechat.setPlatformActionListener(platformActionListener);
        // 执行图文分享
        wechat.share(shareParams);
    }

    public void share2WechatMoments() {
        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        //设置分享事件回调
        wechatMoments.setPlatformActionListener(platformActionListener);
        // 执行图文分享
        wechatMoments.share(shareParams);
    }

    public void share2QQ() {

        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        //设置分享事件回调
        qq.setPlatformActionListener(platformActionListener);
        // Copies url into the title URL field before sharing; the value stays on shareParams
        // afterwards.
        shareParams.setTitleUrl(shareParams.getUrl());
        // 执行图文分享
        qq.share(shareParams);
    }

    public void share2QZone() {

        Platform zone = ShareSDK.getPlatform(QZone.NAME);
        //设置分享事件回调
        zone.setPlatformActionListener(platformActionListener);
        shareParams.setTitleUrl(shareParams.getUrl());
        // 执行图文分享
        zone.share(shareParams);
    }

    public void share2Weibo() {
        // Image descriptor holding the image URL and a fixed 120 by 120 size, used by the
        // link-card fields below.
        JSONObject image = new JSONObject();
        try {
            image.put("url", shareParams.getImageUrl());
            image.put("width", 120);
            image.put("height", 120);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ShareParams linkCardParams = new ShareParams();
        linkCardParams.setText(shareParams.getTitle());
        // The creation time is the current Date in its toString form.
        linkCardParams.setLcCreateAt(String.valueOf(new Date()));
        linkCardParams.setLcDisplayName(shareParams.getTitle());
        linkCardParams.setLcImage(image);
        linkCardParams.setLcSummary(shareParams.getText());
        linkCardParams.setLcUrl(shareParams.getUrl());
        linkCardParams.setLcObjectType("webpage");
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        weibo.setPlatformActionListener(platformActionListener); // 设置分享事件回调
        // 执行分享
        weibo.share(shareParams);
    }

    /**
     * Generic path that takes any ShareSDK platform name. For QQ and QZone it applies the same
     * title URL copy as share2QQ and share2QZone; for other names it shares shareParams unchanged.
     */
    public void share(String platformName) {
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(platformActionListener); // 设置分享事件回调
        if (QQ.NAME.equals(platformName) || QZone.NAME.equals(platformName)) {
            shareParams.setTitleUrl(shareParams.getUrl());
        }
        platform.share(shareParams); // 执行分享
    }
}
