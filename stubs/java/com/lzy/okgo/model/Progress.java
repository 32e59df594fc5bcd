// Stand-in for OkGo 3.x (com.lzy.okgo): a snapshot of a transfer, handed to downloadProgress.
package com.lzy.okgo.model;

public class Progress {
    public String filePath;
    public String fileName;
    /** Bytes so far. */
    public long currentSize;
    /** All bytes, or -1 when the server gave no length. */
    public long totalSize;
    /** currentSize / totalSize, 0 when the length is unknown. */
    public float fraction;
}
