/*
 * Landscape capture screen for an ID card front, ID card back or company document, started for a
 * result by navToCamera with a type extra. onCreate sizes the preview to 16:9 on the screen's
 * short side, sizes the crop frame, and picks its image by type. Tapping the preview focuses, the
 * close button finishes, and the take button runs takePhoto. The picture callback decodes the
 * bytes on a new thread and crops them to the frame's position relative to the preview. It then
 * saves the result through FileUtil and returns FileUtil.getImgPath() in the "result" extra with
 * RESULT_OK.
 */
package com.fenvoro.fenvoro.utils.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenvoro.fenvoro.R;

public class CameraActivity extends Activity implements View.OnClickListener {
    private CustomCameraPreview customCameraPreview;
    public static final int REQUEST_CODE = 19;
    private View optionView;
    private View containerView;
    private ImageView cropView;
    public static final int TYPE_ID_CARD_FRONT = 1;
    public static final int TYPE_ID_CARD_BACK = 2;
    public static final int TYPE_ID_COMPANY = 3;

    private int type;
    /**
     * context is cast to Activity to call startActivityForResult, so it must be one. The caller
     * receives the result with REQUEST_CODE 19.
     */
    public static void navToCamera(Context context,int type){
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra("type",type);
        ((Activity)context).startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or unknown type (default 0) matches no case below, so the crop frame keeps no
        // image.
        type = getIntent().getIntExtra("type",0);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_camera);
        customCameraPreview = (CustomCameraPreview) findViewById(R.id.camera_surface);
        containerView = findViewById(R.id.camera_crop_container);
        cropView = (ImageView) findViewById(R.id.camera_crop);
        optionView = findViewById(R.id.camera_option);


        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // The preview's height is the short side and its width is 16 ninths of it: a 1080 short
        // side gives m = 120, so the preview is 1920x1080, centered.
        float min = Math.min(screenWidth, screenHeight);
        float m = min / 9;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (16 * m), (int) min);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        customCameraPreview.setLayoutParams(lp);

        // The crop frame is 75% of the short side high and 75/47 times that wide: 1080 gives 810
        // high and 1292 wide. The container spans full height.
        min = (int) (min * 0.75);
        float cropWidth = 75 * min / 47;
        float cropHeight = min;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int)cropWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams((int)cropWidth, (int)cropHeight);
        containerView.setLayoutParams(layoutParams);
        cropView.setLayoutParams(layoutParams2);

        switch (type){
            case TYPE_ID_CARD_FRONT:
                cropView.setImageResource(R.mipmap.camera_front);
                break;
            case TYPE_ID_CARD_BACK:
                cropView.setImageResource(R.mipmap.camera_back);
                break;
            case TYPE_ID_COMPANY:
                cropView.setImageResource(R.mipmap.camera_company);
                break;
        }



        customCameraPreview.setOnClickListener(this);
        findViewById(R.id.camera_close).setOnClickListener(this);
        findViewById(R.id.camera_take).setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id: the preview, close and take buttons.
        switch (v.getId()) {
            case R.id.camera_surface:
                customCameraPreview.focus();
                break;
            case R.id.camera_close:
                this.finish();
                break;
            case R.id.camera_take:
                takePhoto();
                break;
            default:
                break;
        }
    }

    private void takePhoto() {
        // Hides the options and disables the preview, so taps on it no longer reach onClick while
        // a shot is in progress.
        optionView.setVisibility(View.GONE);
        customCameraPreview.setEnabled(false);
        customCameraPreview.takePhoto(new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(final byte[] data, final Camera camera) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Decoding and cropping run off the main thread. If data is null or
                        // decoding fails, nothing is saved and the activity is not finished.
                        Bitmap bmp = null;
                        if (data != null) {
                            bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
                            camera.stopPreview();
                        }


                        if (bmp != null) {

                            // The crop edges become fractions of the preview: left and right from
                            // the container relative to the preview's left edge, top and bottom
                            // from the crop view over the preview's height. These are then scaled
                            // to the bitmap. With a 1920-wide preview at 0 and the container from
                            // 314 to 1606, a 4000-wide photo is cut from x 654, about 2691 wide.
                            float l = ((float) (containerView.getLeft() - customCameraPreview.getLeft()) / customCameraPreview.getWidth());
                            float t = ((float) (cropView.getTop()) / customCameraPreview.getHeight());
                            float r = ((float) (containerView.getRight() - customCameraPreview.getLeft())/ customCameraPreview.getWidth());
                            float b = ((float) (cropView.getBottom()) / customCameraPreview.getHeight());
                            Bitmap bitmap = Bitmap.createBitmap(bmp, (int)(l*bmp.getWidth()), (int)(t*bmp.getHeight()), (int)((r-l)*bmp.getWidth()), (int)((b-t)*bmp.getHeight()));

                            // The bitmap is saved before either bitmap is recycled.
                            // Bitmap.createBitmap can return the source itself when the crop
                            // covers it all, so the cropped bitmap is checked again before it is
                            // recycled.
                            FileUtil.saveBitmap(bitmap);
                            if (!bmp.isRecycled()) {
                                bmp.recycle();
                            }


                            if (!bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                            Intent intent = new Intent();
                            intent.putExtra("result", FileUtil.getImgPath());
                            // The "result" extra carries the path from FileUtil.getImgPath.
                            setResult(RESULT_OK,intent);
                            finish();
                        }
                    }
                }).start();

            }
        });

    }
}
