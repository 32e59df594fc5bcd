// Stand-in for ImagePicker (com.lzy.imagepicker): shares the file that the camera writes a new
// photo into.
package com.lzy.imagepicker;

import android.support.v4.content.FileProvider;

/**
 * A FileProvider of its own, so that it can be declared beside any other in the manifest. Its
 * authority is the app's package name + ".imagepicker.provider".
 */
public class ImagePickerProvider extends FileProvider {
}
