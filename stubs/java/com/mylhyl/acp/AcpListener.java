// Stand-in for Acp (com.mylhyl.acp): hears how a permission request ended.
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {

    /** Every permission asked for is granted. */
    void onGranted();

    /** These of the permissions asked for are not granted. */
    void onDenied(List<String> permissions);
}
