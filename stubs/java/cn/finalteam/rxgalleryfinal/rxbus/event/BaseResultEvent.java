/*
 * Stand-in for RxGalleryFinal's result-event marker (partial library copy; not served by any registry).
 */
package cn.finalteam.rxgalleryfinal.rxbus.event;

public interface BaseResultEvent {
}
