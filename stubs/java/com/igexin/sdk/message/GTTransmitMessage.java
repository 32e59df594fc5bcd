// Stands for Getui push's pass-through message (com.igexin.sdk.message.GTTransmitMessage). A plain
// stand-in: Getui push is not rebuilt here.
package com.igexin.sdk.message;

/**
 * A pass-through push message: the raw payload bytes the sender sent.
 */
public class GTTransmitMessage {
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
