/*
 * Tests for CameraActivity's capture and crop. CameraWithPicture replaces Robolectric's camera for
 * the whole class and returns a JPEG that the test builds. take() fires the preview's surface
 * callbacks, sets that JPEG, presses the shutter and waits for the activity to finish, which
 * leaves the cropped file's path under "result". The first test goes from the company
 * authentication page through the camera and back, then submits and checks the uploaded licence
 * picture's shape. The second checks the crop's aspect ratio on a screen wider than the preview.
 */
package com.fenvoro.fenvoro.utils.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.EditText;

import com.fenvoro.fenvoro.AppTest;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.ui.mine.authen.AuthenActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;

import javax.imageio.ImageIO;

import static com.fenvoro.fenvoro.ui.mine.authen.AuthenActivityTest.openAuthen;
import static com.fenvoro.fenvoro.ui.mine.authen.AuthenActivityTest.page;
import static com.fenvoro.fenvoro.ui.mine.authen.AuthenActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Landscape for every test; the shadow is registered for the whole class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+land", shadows = CameraActivityTest.CameraWithPicture.class)
public class CameraActivityTest extends AppTest {

    /** Robolectric's camera, handed the picture that the test puts before it. */
    @Implements(Camera.class)
    public static class CameraWithPicture extends ShadowCamera {
        /**
         * Static, so take() can set the bytes before the shutter click reaches the shadow
         * instance.
         */
        static byte[] picture;
        @RealObject
        private Camera camera;

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Only the jpeg callback is invoked, synchronously, with the prepared bytes; the
            // shutter and raw callbacks are never called.
            jpeg.onPictureTaken(picture, camera);
        }
    }

    /** Opens the preview and takes a 1600x900 picture, 16:9 as the preview; waits for the crop. */
    private static void take(CameraActivity camera) throws Exception {
        // The fake surface holder does not call its callbacks by itself, so each one is told the
        // surface was created to open the preview.
        ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf((CustomCameraPreview) camera.findViewById(R.id.camera_surface)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : surface.getCallbacks()) {
            callback.surfaceCreated(surface);
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Encodes a blank 1600x900 RGB image as JPEG in memory.
        ImageIO.write(new BufferedImage(1600, 900, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        CameraWithPicture.picture = jpeg.toByteArray();
        camera.findViewById(R.id.camera_take).performClick();
        waitFor("the cropped picture", camera::isFinishing);
    }

    @Test
    public void theCroppedLicencePhotoIsUploaded() throws Exception {
        String token = login("13800000001").getToken();
        AuthenActivity authen = openAuthen();
        // Switches to the company tab; its page is index 1.
        clickText(authen.findViewById(R.id.table_lay), "企业");
        View page = page(authen, 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.findViewById(R.id.up_img).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照");
        Intent start = shadowOf(authen).getNextStartedActivity();
        // The camera is started with the company licence type.
        assertEquals(CameraActivity.TYPE_ID_COMPANY, start.getIntExtra("type", 0));

        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, start).setup().get();
        take(camera);

        ShadowActivity shadow = shadowOf(camera);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        File file = new File(shadow.getResultIntent().getStringExtra("result"));
        BufferedImage cropped = ImageIO.read(file);
        // The crop is smaller than the full picture in both width and height.
        assertTrue(cropped.getWidth() < 1600 && cropped.getHeight() < 900);

        // Hands the camera's result back to the authentication page, as returning from it would.
        shadowOf(authen).receiveResult(start, Activity.RESULT_OK, shadow.getResultIntent());
        settle();
        ((EditText) page.findViewById(R.id.company_name)).setText("苏州清源环保科技有限公司");
        ((EditText) page.findViewById(R.id.company_card)).setText("91320505MA1X2Y3Z4W");
        page.findViewById(R.id.submit_btn).performClick();
        settle();
        JsonObject info = post("Validate.CompanyInfo", "token", token).getAsJsonObject("data").getAsJsonObject("info");
        // The submitted company info holds the licence picture's URL, which is read back as an
        // image.
        BufferedImage uploaded = ImageIO.read(new URL(info.get("licen_pic").getAsString()));
        // the upload is the cropped picture, shrunk for sending
        assertEquals((double) cropped.getWidth() / cropped.getHeight(), (double) uploaded.getWidth() / uploaded.getHeight(), 0.01);
    }

    @Test
    @Config(qualifiers = "w800dp-h360dp-land")
    public void onAScreenWiderThanThePreviewTheCropKeepsTheFramesShape() throws Exception {
        // Starts the camera directly with the ID-card-front type, without logging in.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CameraActivity.class).putExtra("type", CameraActivity.TYPE_ID_CARD_FRONT)).setup().get();
        take(camera);

        BufferedImage cropped = ImageIO.read(new File(shadowOf(camera).getResultIntent().getStringExtra("result")));
        // the frame is 75:47, and the picture has the preview's shape
        assertEquals(75.0 / 47, (double) cropped.getWidth() / cropped.getHeight(), 0.02);
    }
}
