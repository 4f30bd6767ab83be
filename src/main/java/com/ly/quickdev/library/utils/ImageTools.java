/*
 * Drives picking an image by camera or gallery, with an optional system crop, using three request
 * codes. The host activity passes its results to onActivityResult, which saves or copies the image
 * to a JPEG file under external storage, decodes it, and hands the bitmap and path to the
 * listener. With cropping on, a camera or gallery result starts the crop and returns false, and
 * the crop result then completes the chain.
 */
package com.ly.quickdev.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照、相册选图：openCamara/openGallery 打开系统相机或图库，所在 Activity 的 onActivityResult
 * 把结果交给 {@link #onActivityResult}，得到图片和它在本机的文件路径（可以先截图）。
 */
public class ImageTools {

    /**
     * Request codes for this class's own results; onActivityResult ignores any other code.
     */
    private static final int REQUEST_CAMERA = 0x3101;
    private static final int REQUEST_GALLERY = 0x3102;
    private static final int REQUEST_CLIP = 0x3103;

    private final Activity mActivity;
    private boolean mShouldClip = true;

    public ImageTools(Context context) {
        // The context must be an Activity, since the results come back through
        // startActivityForResult.
        mActivity = (Activity) context;
    }

    /**
     * 选好图后是否先打开系统截图
     */
    public void setShouldClip(boolean shouldClip) {
        mShouldClip = shouldClip;
    }

    public void openCamara() {
        mActivity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        mActivity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * 处理相机、图库、截图的结果；是本类打开的并且拿到了图片时回调 listener，返回 true
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data, OnBitmapCreateListener listener) {
        // A cancelled or failed result, such as backing out of the camera, ends the chain with
        // false.
        if (resultCode != Activity.RESULT_OK) {
            return false;
        }
        switch (requestCode) {
            case REQUEST_CAMERA:
                // 相机和截图都在结果里带回图片，先存成本机文件
                return picked(Uri.fromFile(save((Bitmap) data.getParcelableExtra("data"))), listener);
            case REQUEST_GALLERY:
                // The gallery result's data is the Uri of the picked image.
                return picked(data.getData(), listener);
            case REQUEST_CLIP:
                return create(save((Bitmap) data.getParcelableExtra("data")), listener);
        }
        return false;
    }

    private boolean picked(Uri uri, OnBitmapCreateListener listener) {
        if (mShouldClip) {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("return-data", true);
            mActivity.startActivityForResult(intent, REQUEST_CLIP);
            // False here means the chain is not finished yet; the crop result arrives later under
            // REQUEST_CLIP.
            return false;
        }
        // 图库给的是 content 地址，先复制成本机文件
        return create("file".equals(uri.getScheme()) ? new File(uri.getPath()) : copy(uri), listener);
    }

    private boolean create(File file, OnBitmapCreateListener listener) {
        // A missing or undecodable file also ends in false, without a callback.
        Bitmap bitmap = file == null ? null : BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            return false;
        }
        listener.onBitmapCreate(bitmap, file.getPath());
        return true;
    }

    private File copy(Uri uri) {
        File file = newImageFile();
        try {
            InputStream in = mActivity.getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private File save(Bitmap bitmap) {
        File file = newImageFile();
        try {
            OutputStream out = new FileOutputStream(file);
            // Quality 100 keeps JPEG loss at its lowest.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    private File newImageFile() {
        // Each file sits in the root of external storage, named IMG_ followed by the current time
        // in milliseconds.
        return new File(Environment.getExternalStorageDirectory(), "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    public interface OnBitmapCreateListener {
        void onBitmapCreate(Bitmap bitmap, String path);
    }
}
