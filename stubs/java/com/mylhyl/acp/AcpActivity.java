// Stand-in for Acp (com.mylhyl.acp): the transparent screen that shows the system's permission
// dialog.
package com.mylhyl.acp;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

/**
 * Asks for the permissions of Acp's waiting request, hands the answer back and closes.
 */
public class AcpActivity extends Activity {

    private static final int REQUEST_CODE_PERMISSION = 0x38;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        String[] permissions = Acp.getInstance(this).pendingPermissions();
        if (permissions == null) {
            finish();
            return;
        }
        ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            Acp.getInstance(this).onRequestFinished();
            finish();
        }
    }
}
