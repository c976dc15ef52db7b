/*
 * Stand-in for a Getui notification message (push vendor SDK, not served by any registry): plain data.
 */
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTNotificationMessage implements Serializable {
}
