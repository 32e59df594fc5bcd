/*
 * Camera helpers on the android.hardware.Camera API. openCamera opens the default camera and
 * returns null when opening throws. getBestSize picks, from a list of sizes, the widest one whose
 * float width/height equals 16f/9f.
 */
package com.fenvoro.fenvoro.utils.camera;

import android.hardware.Camera;

import java.util.Iterator;
import java.util.List;

public class CamParaUtil {
    /**
     * 获取摄像头
     *
     * @return 摄像头
     */
    public static Camera openCamera() {
        Camera c = null;
        // Every exception is swallowed, so callers must check the result for null.
        try {
            // 打开摄像头
            c = Camera.open();
        } catch (Exception e) {
            // 摄像头不可用
        }
        return c;
    }

    /**
     * 选择宽高比是16:9 并且最宽的分辨率
     * @param sizes 预览分辨率
     * @return 最宽的分辨率
     */
    public static Camera.Size getBestSize(List<Camera.Size> sizes) {
        Camera.Size bestSize = null;
        for (Iterator iterator = sizes.iterator(); iterator.hasNext(); ) {
            Camera.Size size = (Camera.Size) iterator.next();
            float ratio = (float) size.width / size.height;
            // The comparison is exact: 1920x1080 gives 1.7777778, equal to 16f/9f, while 1366x768
            // does not match. The result is null when no size matches.
            if (ratio == 16f / 9f) {
                if (bestSize == null || size.width > bestSize.width) {
                    bestSize = size;
                }
            }
        }
        return bestSize;
    }
}
