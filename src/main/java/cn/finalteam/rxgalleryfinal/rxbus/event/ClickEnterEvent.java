/*
 * Event that carries no data, so its type alone is the whole message.
 */
package cn.finalteam.rxgalleryfinal.rxbus.event;

public class ClickEnterEvent {

    public ClickEnterEvent() {
    }
}
