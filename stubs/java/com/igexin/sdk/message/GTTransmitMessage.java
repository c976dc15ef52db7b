/*
 * Stand-in for a Getui pass-through message (push vendor SDK, not served by any registry): plain data.
 */
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTTransmitMessage implements Serializable {
}
