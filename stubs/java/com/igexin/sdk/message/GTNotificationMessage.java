// Stands for Getui push's notification message (com.igexin.sdk.message.GTNotificationMessage). A
// plain stand-in: Getui push is not rebuilt here, and the app reads nothing from it.
package com.igexin.sdk.message;

/**
 * A notification shown by the push service.
 */
public class GTNotificationMessage {
}
