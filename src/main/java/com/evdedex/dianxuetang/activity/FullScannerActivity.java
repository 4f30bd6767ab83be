/*
 * Checks the user in to a training class by reading a QR code from the live camera preview; the
 * class id comes from the "id" extra. The camera is opened in onResume and released in onPause,
 * while the surface callbacks supply mHolder, and startPreview runs from whichever of the two
 * arrives last. Each preview frame is decoded with zxing. A code equal to the id starts signIn,
 * which sets mSigningIn so that later frames are ignored; on success it opens the sign-in record
 * and finishes, and on error scanning resumes.
 */
package com.evdedex.dianxuetang.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.manager.ActivityCollector;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ly.quickdev.library.utils.LogUtil;

import java.io.IOException;

/**
 * 扫码签到：相机预览的每一帧交给 zxing 找二维码；二维码的内容是培训班 id 时用 signInClass 签到，
 * 签到后回到签到记录
 */
public class FullScannerActivity extends BaseActivity implements Camera.PreviewCallback,
        SurfaceHolder.Callback {

    private static final String TAG = "FullScannerActivity";

    /**
     * Class id from the intent; the scanned text must equal it exactly before any request is sent.
     */
    private String id;
    private Camera mCamera;
    private SurfaceHolder mHolder;
    /**
     * One reader is reused for every frame and is reset after each decode attempt.
     */
    private final QRCodeReader mReader = new QRCodeReader();
    /** 上一个不属于本班的二维码内容，同一个码不再重复提示 */
    private String mRejected;
    /**
     * True while a sign-in request is pending; it makes onPreviewFrame return at once, so a code
     * held in view sends only one request.
     */
    private boolean mSigningIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView(R.layout.activity_full_scanner);
        setActitle("扫码签到");
        showBack();
        id = getIntent().getStringExtra("id");
        SurfaceView preview = getView(R.id.scanner_preview);
        preview.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCamera != null) {
            // The frame callback is cleared before the preview is stopped and the camera released,
            // so no frame arrives for a released camera. Nulling mCamera makes startPreview skip
            // until onResume opens the camera again.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void openCamera() {
        mCamera = Camera.open();
        mCamera.setPreviewCallback(this);
        startPreview();
    }

    /** 相机和预览画面都有了才开始预览 */
    private void startPreview() {
        // The camera and the surface arrive in either order: onResume supplies the camera and
        // surfaceCreated supplies the holder. Whichever comes second starts the preview.
        if (mCamera != null && mHolder != null) {
            try {
                mCamera.setPreviewDisplay(mHolder);
                mCamera.startPreview();
            } catch (IOException e) {
                LogUtil.e(TAG, "预览失败: " + e);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHolder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // With the holder cleared, a later openCamera sets up the camera but does not preview
        // until surfaceCreated runs again.
        mHolder = null;
    }

    /**
     * 预览帧（NV21，前 width*height 个字节是亮度）
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mSigningIn) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The source spans the whole frame and reads only the Y plane, meaning the first
        // width*height bytes. For a 640x480 preview that is the first 307200 bytes. The false
        // argument means the image is not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        String text;
        try {
            text = mReader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return; // 这一帧里没有可读的二维码
        } finally {
            // The reset sits in finally, so no decoder state carries over to the next frame,
            // whether decoding succeeded or failed.
            mReader.reset();
        }
        // mRejected remembers only the last wrong code. Scanning A, A, B, A gives three toasts: A,
        // then B, then A again.
        if (text.equals(id)) {
            signIn();
        } else if (!text.equals(mRejected)) {
            mRejected = text;
            showToast("不是本培训班的签到二维码");
        }
    }

    private void signIn() {
        // The flag is set before the request goes out, so frames that arrive while it is pending
        // are dropped.
        mSigningIn = true;
        showProgressDialog("正在签到...");
        mYFHttpClient.signInClass(getActivity(), loginManager.getUserPernr(), id, new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                cancelProgressDialog();
                showToast("签到成功");
                startActivity(new Intent(getActivity(), SignInRecordActivity.class).putExtra("id", id));
                finish();
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                cancelProgressDialog();
                showToast(msg);
                // The flag is cleared only on error so scanning can continue; on success the
                // activity finishes instead.
                mSigningIn = false;
            }
        });
    }
}
