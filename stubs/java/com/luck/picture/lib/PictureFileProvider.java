// Stand-in for PictureSelector 2.x (com.luck.picture.lib): shares the file that the camera writes
// into.
package com.luck.picture.lib;

import android.support.v4.content.FileProvider;

/**
 * A FileProvider of its own, beside any other in the manifest; its authority is the app's package
 * name + ".luckprovider".
 */
public class PictureFileProvider extends FileProvider {
}
