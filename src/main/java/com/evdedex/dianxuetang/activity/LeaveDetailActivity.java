/*
 * Shows one leave request passed in by intent extras and, when the caller sets flag to 1, lets the
 * user approve or reject it. Rejection collects a reason in a text dialog and calls bhQj. Approval
 * opens a dialog where a picture is taken or picked through ImageTools, compressed to a JPEG on
 * external storage by compressImage, kept in filepath, and sent with tyQj. Both server answers
 * redraw the status row the way onCreate draws status "02" or "01". The attachment dialog must be
 * open before a picture returns, since onActivityResult draws into the ivFj preview that only
 * showTjDialog assigns.
 */
package com.evdedex.dianxuetang.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdedex.dianxuetang.AppContext;
import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.ly.quickdev.library.utils.ImageTools;
import com.ly.quickdev.library.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LeaveDetailActivity extends BaseActivity {

    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_pxb_name)
    TextView tvPxbName;
    @Bind(R.id.tv_be)
    TextView tvBe;
    @Bind(R.id.tv_end)
    TextView tvEnd;
    @Bind(R.id.tv_sy)
    TextView tvSy;
    @Bind(R.id.ll_btn)
    LinearLayout llBtn;
    /**
     * 1 shows the approve/reject bar; any other value, including the default 0 when the extra is
     * absent, hides it.
     */
    private int flag;
    /**
     * Leave request id; sent with every server call and also passed to the photo viewer.
     */
    private String id;
    private String status;
    private boolean tj;
    /**
     * Preview inside the attachment dialog; not bound by ButterKnife, and reassigned each time
     * showTjDialog builds a new dialog.
     */
    ImageView ivFj;
    @Bind(R.id.tv_color)
    TextView tvColor;
    @Bind(R.id.tv_sptype)
    TextView tvSptype;
    @Bind(R.id.tv_yj)
    TextView tvYj;
    @Bind(R.id.ll_spyj)
    LinearLayout llSpyj;
    @Bind(R.id.iv_img)
    ImageView ivImg;
    /**
     * Launches the gallery and camera and turns their results into a bitmap plus a file path for
     * onActivityResult.
     */
    private ImageTools mTools;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_detail);
        ButterKnife.bind(this);
        mTools = new ImageTools(this);
        mTools.setShouldClip(false);//设置关闭截图功能
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        String name = intent.getStringExtra("name");
        flag = intent.getIntExtra("flag", 0);
        String pxbname = intent.getStringExtra("pxbname");
        status = intent.getStringExtra("status");
        String be = intent.getStringExtra("be");
        String end = intent.getStringExtra("end");
        String sy = intent.getStringExtra("sy");
        String spyj = intent.getStringExtra("spyj");

        setActitle("请假");
        tvName.setText(name);
        tvPxbName.setText(pxbname);

        tvBe.setText(be);
        tvEnd.setText(end);
        tvSy.setText(sy);

        showBack();

        if (flag == 1) {
            llBtn.setVisibility(View.VISIBLE);
        } else {
            llBtn.setVisibility(View.GONE);
        }
        // Only the three codes below change the status row; any other status leaves the layout's
        // defaults. Only "01" loads the stored attachment, and only "02" shows the reason from the
        // spyj extra.
        switch (status) {
            case "00":
                tvSptype.setTextColor(getResources().getColor(R.color.verti_column_orange));
                tvColor.setBackgroundColor(getResources().getColor(R.color.verti_column_orange));
                tvSptype.setText("待审批");
                break;
            case "01":
                tvSptype.setTextColor(getResources().getColor(R.color.green32b));
                tvColor.setBackgroundColor(getResources().getColor(R.color.green32b));
                tvSptype.setText("审批通过");
                ivImg.setVisibility(View.VISIBLE);
                getImg();
                break;
            case "02":
                tvSptype.setTextColor(Color.RED);
                tvColor.setBackgroundColor(Color.RED);
                tvSptype.setText("审批驳回");
                llSpyj.setVisibility(View.VISIBLE);
                tvYj.setText(spyj);
                break;
        }

    }

    private void getImg() {
        // Asks the server for this request's attachment by user number and leave id; the returned
        // data goes straight to displayTrainAvatar. Errors are ignored, so ivImg stays visible but
        // without a picture.
        mYFHttpClient.qjImg(LeaveDetailActivity.this, loginManager.getUserPernr(), id, new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                LogUtil.i("", "onReceiveData: " + data);
                AppContext.displayTrainAvatar(ivImg, data);
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
            }
        });
    }

    @OnClick({R.id.iv_img, R.id.btn_ty, R.id.btn_bh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_img:
                // The leave id, not a file path, goes under the "path" key, with flag 1 for the
                // viewer.
                startActivity(new Intent(LeaveDetailActivity.this, PhotoViewActivity.class).putExtra("path", id).putExtra("flag", 1));
                break;
            case R.id.btn_ty:
                showTjDialog();
                break;
            case R.id.btn_bh:
                showBhDialog();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ImageTools decides whether this result belongs to the gallery or camera. The compressed
        // copy goes into filepath once it is written, so Confirm uploads the picture the preview shows.
        mTools.onActivityResult(requestCode, resultCode, data,
                new ImageTools.OnBitmapCreateListener() {
                    @Override
                    public void onBitmapCreate(final Bitmap bitmap, String path) {
                        // A missing file stops here with a toast, and filepath keeps its old
                        // value.
                        File file = new File(path);
                        if (!file.exists()) {    /*判断文件是否存在*/
                            showToast("文件为空或者不存在");
                        } else {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // compressImage recycles the bitmap it is given, so the bitmap
                                    // must not be used after this line; the new JPEG path replaces
                                    // any earlier pick.
                                    filepath = compressImage(bitmap).getPath();
                                    AppContext.displayAvatar(ivFj, filepath);
                                }
                            }).start();
                        }
                    }
                });
    }

    /**
     * Rejects the request with the given non-empty reason. On success it redraws the row as status
     * "02" and shows the reason locally, without reloading; on error only the server message is
     * shown, and the already-closed dialog must be reopened to retry.
     */
    private void spQj(final String reason) {
        showProgressDialog("");
        mYFHttpClient.bhQj(LeaveDetailActivity.this, loginManager.getUserPernr(), id, reason, new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                cancelProgressDialog();
                LogUtil.i("onReceiveData", "onReceiveData: " + data);
                showToast("审批成功");
                tvSptype.setTextColor(Color.RED);
                tvColor.setBackgroundColor(Color.RED);
                tvSptype.setText("审批驳回");
                llBtn.setVisibility(View.GONE);
                llSpyj.setVisibility(View.VISIBLE);
                tvYj.setText(reason);
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                cancelProgressDialog();
                showToast(msg);
            }
        });
    }

    /**
     * Sends approval with the picked attachment. The path is handed in, so the dialog's click
     * handler may clear the field while the upload runs; the answer still shows the picture.
     */
    private void uploadLeaveAttachment(final String filepath) {
        showProgressDialog("");
        mYFHttpClient.tyQj(LeaveDetailActivity.this, loginManager.getUserPernr(), id, new File(filepath), new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                cancelProgressDialog();
                LogUtil.i("onReceiveData", "onReceiveData: " + data);
                showToast("审批成功");
                llBtn.setVisibility(View.GONE);
                tvSptype.setTextColor(getResources().getColor(R.color.green32b));
                tvColor.setBackgroundColor(getResources().getColor(R.color.green32b));
                tvSptype.setText("审批通过");
                ivImg.setVisibility(View.VISIBLE);
                // Shows the local file just uploaded instead of calling getImg, so no second
                // request is made.
                AppContext.displayTrainAvatar(ivImg, filepath);
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                cancelProgressDialog();
                showToast(msg);
            }
        });
    }

    /**
     * Rejection dialog; the reason is read from et_fknr only when Confirm is pressed.
     */
    private void showBhDialog() {

        AlertDialog.Builder customizeDialog =
                new AlertDialog.Builder(this);
        final View dialogView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_et, null);
        customizeDialog.setTitle("驳回意见");
        customizeDialog.setView(dialogView);
        final AlertDialog dialog = customizeDialog.show();
        Button btnCancel = dialogView.findViewById(R.id.btn_cancel);
        Button btnSure = dialogView.findViewById(R.id.btn_sure);

        btnSure.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View view) {
                                           EditText edit_text = dialogView.findViewById(R.id.et_fknr);
                                           String text = edit_text.getText().toString();
                                           // An empty reason keeps the dialog open with a toast;
                                           // otherwise the request starts and the dialog closes
                                           // before its answer arrives.
                                           if (!TextUtils.isEmpty(text)) {
                                               spQj(text);
                                               dialog.dismiss();
                                           } else {
                                               showToast("驳回意见不能为空");
                                           }
                                       }
                                   }
        );
        btnCancel.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View view) {
                                             // Cancel sends nothing and changes no state.
                                             dialog.dismiss();
                                         }
                                     }
        );

    }

    /**
     * Approval dialog: tv_xc opens the gallery and tv_xj the camera, and their result arrives in
     * onActivityResult, which fills filepath and this dialog's preview.
     */
    private void showTjDialog() {
        AlertDialog.Builder customizeDialog =
                new AlertDialog.Builder(this);
        final View dialogView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_fj, null);
        customizeDialog.setView(dialogView);
        final AlertDialog dialog = customizeDialog.show();
        Button btnCancel = dialogView.findViewById(R.id.btn_cancel);
        Button btnSure = dialogView.findViewById(R.id.btn_sure);
        // Must be assigned before a picture is picked, since onActivityResult draws into whatever
        // view ivFj holds at that time.
        ivFj = dialogView.findViewById(R.id.iv_fj);
        final TextView tvXj = dialogView.findViewById(R.id.tv_xj);
        TextView tvXc = dialogView.findViewById(R.id.tv_xc);
        //确定上传附件
        btnSure.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View view) {
                                           // Confirm is refused until a picture has been
                                           // compressed and its path stored; compression runs on a
                                           // worker thread, so filepath stays empty until that
                                           // thread sets it.
                                           if (!TextUtils.isEmpty(filepath)) {
                                               uploadLeaveAttachment(filepath);
                                               dialog.dismiss();
                                               filepath = null;
                                           } else {
                                               showToast("请先上传附件");
                                           }
                                       }
                                   }
        );
        btnCancel.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View view) {
                                             // Cancel leaves filepath as it is, so a picture
                                             // picked earlier is still sent by Confirm in a later
                                             // dialog.
                                             dialog.dismiss();
                                         }
                                     }
        );

        tvXc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开图库
                mTools.openGallery();
            }
        });

        tvXj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开相机
                mTools.openCamara();
            }
        });
    }


    /**
     * Path of the last compressed attachment; written by the worker thread in onActivityResult,
     * read and cleared by the approval dialog's Confirm.
     */
    private String filepath;


    /**
     * 回收传入的图片（跳过空的和已回收的）
     */
    public void recycleBitmap(Bitmap... bitmaps) {
        // A null array returns at once; inside it, null and already-recycled entries are skipped,
        // so each bitmap is recycled at most once.
        if (bitmaps == null) {
            return;
        }
        for (Bitmap bm : bitmaps) {
            if (null != bm && !bm.isRecycled()) {
                bm.recycle();
            }
        }
    }


    /**
     * Encodes the bitmap as JPEG, lowering quality in steps of 10 until it fits, and writes it to
     * a timestamp-named file at the root of external storage; the caller gives up the bitmap.
     */
    public File compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;


        // Integer division means the loop runs while the data is at least 103,424 bytes; for
        // example 103,423 bytes gives 100, which stops it. Quality goes 100, 90, down to 0, so at
        // most eleven encodes, and an image still too large is kept at quality 0.
        while (baos.toByteArray().length / 1024 > 100 && options > 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            options -= 10;// 每次都减少10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
        }


        // Names have one-second resolution, so two calls in the same second get the same file name
        // and the later write replaces the earlier file.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        String filename = format.format(date);
        File file = new File(Environment.getExternalStorageDirectory(), filename + ".jpg");

        FileOutputStream fos = null;
        // Either exception is only printed; the File is still returned, so the caller may get a
        // path that was never written.
        try {
            fos = new FileOutputStream(file);


            try {
                fos.write(baos.toByteArray());
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }


        // Recycled only after its bytes are in baos, so the caller's bitmap is unusable once this
        // returns.
        recycleBitmap(image);
        return file;
    }


}
