// Stands for Getui push's command-result message (com.igexin.sdk.message.GTCmdMessage). A plain
// stand-in: Getui push is not rebuilt here, and the app reads nothing from it.
package com.igexin.sdk.message;

/**
 * The result of a push command such as binding an alias.
 */
public class GTCmdMessage {
}
