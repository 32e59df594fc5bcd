// Stand-in for ImagePicker (com.lzy.imagepicker): the picker screen, a grid over the device's
// images, or the camera straight away.
package com.lzy.imagepicker.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.R;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Picks up to ImagePicker's select limit of images and returns them with RESULT_CODE_ITEMS as an
 * ArrayList&lt;ImageItem&gt; under EXTRA_RESULT_ITEMS. With EXTRAS_TAKE_PICKERS true it opens the
 * camera instead and returns the new photo the same way. Backing out returns RESULT_CANCELED.
 */
public class ImageGridActivity extends Activity implements View.OnClickListener {

    public static final String EXTRAS_TAKE_PICKERS = "TAKE";

    private static final int REQUEST_PERMISSION_STORAGE = 1;
    private static final int REQUEST_PERMISSION_CAMERA = 2;
    private static final int REQUEST_CODE_TAKE = 1001;
    private static final String STATE_TAKE_FILE = "ip_take_file";

    private ImagePicker imagePicker;
    private final ArrayList<ImageItem> mImages = new ArrayList<>();
    /**
     * The selection lives only in this activity; in the library it is kept in ImagePicker's shared
     * list of selected images, which this stub's ImagePicker does not have.
     */
    private final ArrayList<ImageItem> mSelectedImages = new ArrayList<>();
    private GridAdapter mAdapter;
    private Button mBtnOk;
    private TextView mTvEmpty;
    private File takeImageFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePicker = ImagePicker.getInstance();

        if (getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false)) {
            // Camera mode shows no grid: the screen only waits for the camera's answer.
            if (savedInstanceState != null) {
                String path = savedInstanceState.getString(STATE_TAKE_FILE);
                if (path != null) {
                    takeImageFile = new File(path);
                }
            } else if (checkPermission(Manifest.permission.CAMERA)) {
                takePicture();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
            }
            return;
        }

        setContentView(R.layout.ip_activity_image_grid);
        findViewById(R.id.ip_btn_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.ip_tv_des)).setText(R.string.ip_all_images);
        mBtnOk = (Button) findViewById(R.id.btn_ok);
        mBtnOk.setVisibility(View.VISIBLE);
        mBtnOk.setOnClickListener(this);
        mTvEmpty = (TextView) findViewById(R.id.ip_tv_empty);
        GridView gridView = (GridView) findViewById(R.id.ip_gridview);
        mAdapter = new GridAdapter();
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap toggles the cell's selection here. In the library, a tap in multi-select
                // mode opens the preview screen instead. The library's grid also has a camera cell
                // and a folder list, which this stub lacks.
                toggle(mImages.get(position));
            }
        });
        updateOkButton();

        String permission = storagePermission();
        if (checkPermission(permission)) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSION_STORAGE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ip_btn_back) {
            finish();
        } else if (id == R.id.btn_ok) {
            returnItems(mSelectedImages);
        }
    }

    private static String storagePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    private boolean checkPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == REQUEST_PERMISSION_STORAGE) {
            if (granted) {
                loadImages();
            } else {
                Toast.makeText(this, R.string.ip_str_no_permission, Toast.LENGTH_SHORT).show();
                finish();
            }
        } else if (requestCode == REQUEST_PERMISSION_CAMERA) {
            if (granted) {
                takePicture();
            } else {
                Toast.makeText(this, R.string.ip_str_no_camera_permission, Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Reads every image that MediaStore knows, newest first.
     */
    private void loadImages() {
        mImages.clear();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (path != null && new File(path).exists()) {
                        ImageItem item = new ImageItem();
                        item.path = path;
                        mImages.add(item);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        mTvEmpty.setVisibility(mImages.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    private void toggle(ImageItem item) {
        if (mSelectedImages.contains(item)) {
            mSelectedImages.remove(item);
        } else if (mSelectedImages.size() >= imagePicker.getSelectLimit()) {
            Toast.makeText(this, getString(R.string.ip_select_limit, imagePicker.getSelectLimit()), Toast.LENGTH_SHORT).show();
            return;
        } else {
            mSelectedImages.add(item);
        }
        updateOkButton();
        mAdapter.notifyDataSetChanged();
    }

    private void updateOkButton() {
        if (mSelectedImages.isEmpty()) {
            mBtnOk.setText(R.string.ip_complete);
            mBtnOk.setEnabled(false);
        } else {
            mBtnOk.setText(getString(R.string.ip_select_complete, mSelectedImages.size(), imagePicker.getSelectLimit()));
            mBtnOk.setEnabled(true);
        }
    }

    private void returnItems(ArrayList<ImageItem> items) {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    /**
     * Asks the camera app to write a new photo into a file of this app's cache, shared through
     * ImagePickerProvider.
     */
    private void takePicture() {
        File dir = new File(getCacheDir(), "ip_camera");
        dir.mkdirs();
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg";
        takeImageFile = new File(dir, name);
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".imagepicker.provider", takeImageFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.setClipData(ClipData.newRawUri("", uri));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CODE_TAKE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.ip_str_no_camera, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_TAKE) {
            return;
        }
        if (resultCode == RESULT_OK && takeImageFile != null && takeImageFile.length() > 0) {
            ImageItem item = new ImageItem();
            item.path = takeImageFile.getAbsolutePath();
            ArrayList<ImageItem> items = new ArrayList<>();
            items.add(item);
            // The photo is returned at once. When cropping is turned on, the library first opens
            // its crop screen and adds the photo to the picker's selection.
            returnItems(items);
        } else {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (takeImageFile != null) {
            outState.putString(STATE_TAKE_FILE, takeImageFile.getAbsolutePath());
        }
    }

    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public ImageItem getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.ip_grid_item, parent, false);
            }
            ImageView thumb = (ImageView) convertView.findViewById(R.id.ip_iv_thumb);
            // Square cells: as tall as a column is wide.
            int size = ((GridView) parent).getColumnWidth();
            if (size > 0 && thumb.getLayoutParams().height != size) {
                thumb.getLayoutParams().height = size;
                thumb.requestLayout();
            }
            ImageItem item = getItem(position);
            boolean selected = mSelectedImages.contains(item);
            convertView.findViewById(R.id.ip_mask).setVisibility(selected ? View.VISIBLE : View.GONE);
            convertView.findViewById(R.id.ip_cb_check).setSelected(selected);
            imagePicker.getImageLoader().displayImage(ImageGridActivity.this, item.path, thumb, size, size);
            return convertView;
        }
    }
}
