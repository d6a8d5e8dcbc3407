/*
 * Lets the user view and edit their own profile (name, sex, birthday and portrait), seeded in init
 * from MyApplication's user manager and saved through UserInfoPresenter.uploadUserInfo. Every
 * upload sends the current portraits, the name text, sexValue, the birthday text and types
 * together, so changing one field resends the others as they are shown. The portrait path runs
 * showSelectPhotoDialog, then a permission check or request, then the camera or gallery, then
 * ClipImageActivity, and ends in onActivityResult, which compresses, encodes and uploads the
 * cropped image. success, failed and errorExecption each only close the wait dialog, and tempFile
 * survives in the saved instance state so the camera result can still find its file.
 */
package com.renrobex.silverlook.user.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnChangeLisener;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.github.androidtools.StatusBarUtil;
import com.github.androidtools.inter.MyOnClickListener;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.BaseActivity;
import com.renrobex.silverlook.app.MyApplication;
import com.renrobex.silverlook.user.model.UserInfoBean;
import com.renrobex.silverlook.user.presenter.UserInfoPresenter;
import com.renrobex.silverlook.utils.BitmapUtils;
import com.renrobex.silverlook.utils.ExceptionHandle;
import com.renrobex.silverlook.utils.FileUtil;
import com.renrobex.silverlook.utils.ImageUtils;
import com.renrobex.silverlook.utils.ToastAlone;
import com.renrobex.silverlook.utils.ctmview.XCRoundImageView;
import com.renrobex.silverlook.widget.popupWindow.PictureSelectPopupWindow;
import com.renrobex.silverlook.widget.view.MainTopTitle;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import top.zibin.luban.Luban;

public class UserInfoActivity extends BaseActivity<UserInfoPresenter, UserInfoPresenter.UserInfoView> implements UserInfoPresenter.UserInfoView, View.OnClickListener {
    @BindView(R.id.title)
    MainTopTitle title;
    @BindView(R.id.portrait)
    XCRoundImageView portrait;
    /**
     * Created on the first tap of sex_layout with this activity as its listener, so its buttons
     * come back to onClick as R.id.first, R.id.second and R.id.cancel.
     */
    private PictureSelectPopupWindow sexPopWindow;
    @BindView(R.id.change_user_name)
    RelativeLayout mChangeUserName;
    @BindView(R.id.user_name)
    EditText user_name;
    @BindView(R.id.sex)
    TextView sex;
    private Bitmap photo;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.sex_layout)
    LinearLayout sex_layout;
    @BindView(R.id.birthday_layout)
    LinearLayout birthday_layout;
    private BottomSheetDialog selectPhotoDialog;
    /**
     * Request code for ChangeUserNameAct; onActivityResult reads that screen's reply only when the
     * result code is 2.
     */
    private final int SCAN_REQUEST_USER_NAME = 0xF001;
    private int type = 0;//0 更改头像，1更改性别
    private static final int REQUEST_CAPTURE = 100; //拍照
    private static final int REQUEST_PICK = 101;    //相册
    private static final int REQUEST_CROP_PHOTO = 102;//裁切
    /**
     * Camera output file made in gotoCamera; the REQUEST_CAPTURE branch builds the crop Uri from
     * it, which is why it must outlive a process restart.
     */
    private File tempFile;
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 104;
    /**
     * Built with its listeners on the first birthday tap and reused afterwards, so the callbacks
     * are registered once.
     */
    private DatePickDialog dialog;
    private Date date;
    /**
     * 0 is shown as 女, 1 as 男 and -1 as 未设置; it is sent to the presenter as its decimal string.
     */
    private int sexValue = 0;
    /**
     * Used both to display birthdays and, by formatting then parsing, to drop the time of day
     * before date comparisons.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    @BindView(R.id.title_left)
    ImageView title_left;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    ImageView title_right;
    private static final String TAG = "UserInfoActivity";
    /**
     * Encoded form of the last compressed crop; when non-empty it replaces portraits on the next
     * save.
     */
    private String photoPath;

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    protected UserInfoPresenter.UserInfoView createBaseView() {
        return this;
    }

    /**
     * Starts as the stored head portrait value and is replaced by the encoded image once a crop
     * has been compressed.
     */
    String portraits = "";
    /**
     * Switched to "0" whenever an encoded image is placed in portraits, and stays "0" for later
     * uploads from this screen.
     */
    String types = "1";// 0 更改头像  1 更改信息


    @Override
    public void getIntentData(Bundle extras) {
        // The saved state after the process was killed behind the camera: the file it writes into.
        if (extras != null) {
            tempFile = (File) extras.getSerializable("tempFile");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same "tempFile" key that getIntentData reads back.
        outState.putSerializable("tempFile", tempFile);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void init() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.app_top_bg), 50);

        MainTopTitle.Builder builder = new MainTopTitle.Builder(getString(R.string.user_info));
        // sexValue and portraits are seeded before any handler runs, because every later upload
        // starts from these two fields.
        sexValue = MyApplication.getUserManager().getData().getSex();
        portraits = MyApplication.getUserManager().getData().getHeadPortrait();
        title_name.setText("我的资料");
        title_right.setVisibility(View.INVISIBLE);
        builder
                .left(2)
                .leftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .rightOnClickListener(new View.OnClickListener() {

                    // Save: a non-empty photoPath from a finished crop becomes the portrait with
                    // types "0"; otherwise the stored portrait goes out with types unchanged. The
                    // wait dialog opened here is closed by success, failed or errorExecption.
                    @Override
                    public void onClick(View v) {

                        if (!TextUtils.isEmpty(photoPath)) {
                            try {
                                portraits = photoPath;
                                types = "0";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        showWaitDialog();
                        mPresenter.uploadUserInfo(portraits, user_name.getText().toString(), String.valueOf(sexValue), birthday.getText().toString(), types);

                    }
                })
                .titleColor(R.color.insert_color)
                .right(8)
                .rightChar(R.string.save)
                .rightCharColor(R.color.insert_color);
        title.setBuilder(builder);

        if (MyApplication.getUserManager().getData().getStatus() == 1) {//状态为1表示用户名已修改过，不可再改
            // A non-focusable field cannot be typed into, so once the name has been changed the
            // rename screen is the only route, and onClick blocks that route too.
            user_name.setFocusable(false);
        }
        user_name.setText(MyApplication.getUserManager().getData().getUserName());
        // -1 means no sex is set; any other stored value shows 女 for 0 and 男 otherwise.
        if (sexValue == -1) {
            sex.setText("未设置");
        } else {
            sex.setText(MyApplication.getUserManager().getData().getSex() == 0 ? "女" : "男");
        }
        try {
            // The stored value "0001-01-01 00:00:00" means no birthday. Any other value is parsed
            // with yyyy-MM-dd, which reads only the date prefix and ignores the time, then
            // reformatted. On a ParseException the field keeps its layout text.
            if (MyApplication.getUserManager().getData().getBirthday().equals("0001-01-01 00:00:00")) {
                birthday.setText("未设置");
            } else {
                birthday.setText(format.format(format.parse(MyApplication.getUserManager().getData().getBirthday())));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The default drawable shows while the stored portrait loads and again if it fails; the
        // result is cropped to a circle.
        Glide.with(this)
                .load(MyApplication.getUserManager().getData().getHeadPortrait())
                .error(R.mipmap.portrait_circle)
                .bitmapTransform(new CropCircleTransformation(this))
                .placeholder(R.mipmap.portrait_circle)
                .into(portrait);
    }

    @Override
    public void success(Object o) {
        closeWaitDialog();
    }


    @Override
    public void failed(Object o) {
        closeWaitDialog();
    }

    @OnClick({R.id.portrait, R.id.change_user_name, R.id.user_name, R.id.sex_layout, R.id.birthday_layout, R.id.title_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_user_name://更改用户名称
                // A status of 1 means the name was already changed once, so the rename screen is
                // refused with a toast.
                if (MyApplication.getUserManager().getData().getStatus() != 1) {
                    startActivityForResult(new Intent(this, ChangeUserNameAct.class), SCAN_REQUEST_USER_NAME);
                } else {
                    ToastAlone.showLongToast("抱歉，你已修改过名称不可再次修改！");
                }

                break;
            case R.id.portrait://上传头像
                showSelectPhotoDialog();
                break;
            case R.id.cancel:
                sexPopWindow.dismiss();
                break;
            case R.id.first:
                // Choosing a sex uploads at once, without the wait dialog, sending the other
                // fields as currently shown.
                sexValue = 0;
                sex.setText(sexValue == 0 ? "女" : "男");
                sexPopWindow.dismiss();
                mPresenter.uploadUserInfo(portraits, user_name.getText().toString(), String.valueOf(sexValue), birthday.getText().toString(), types);
                break;
            case R.id.second:
                sexValue = 1;
                sex.setText(sexValue == 0 ? "女" : "男");
                sexPopWindow.dismiss();
                mPresenter.uploadUserInfo(portraits, user_name.getText().toString(), String.valueOf(sexValue), birthday.getText().toString(), types);
                break;
            case R.id.sex_layout:
                if (sexPopWindow == null) {
                    sexPopWindow = new PictureSelectPopupWindow(this, this, new String[]{"女", "男"});
                }
                type = 1;
                // Anchored under the title bar; the choice comes back through the first and second
                // cases above.
                sexPopWindow.showAsDropDown(title);
                break;
            case R.id.title_left:
                finish();
                break;
            case R.id.user_name:
                // Tapping the name field itself opens the same rename screen, and does nothing
                // when renaming is no longer allowed.
                if (MyApplication.getUserManager().getData().getStatus() != 1) {
                    startActivityForResult(new Intent(this, ChangeUserNameAct.class), SCAN_REQUEST_USER_NAME);
                }
                break;
            case R.id.birthday_layout:// 弹出选择时间日历控件
                if (dialog == null) {
                    dialog = new DatePickDialog(this);
                    //设置上下年分限制
                    dialog.setYearLimt(100);
                    //设置标题
                    dialog.setTitle("选择时间");
                    //设置类型
                    dialog.setType(DateType.TYPE_YMD);
                    //消息格式化
                    dialog.setMessageFormat("yyyy-MM-dd");
                    //设置选择回调
                    dialog.setOnChangeLisener(new OnChangeLisener() {
                        @Override
                        public void onChanged(Date date) {
                            UserInfoActivity.this.date = date;
                        }
                    });
                    //设置点击确定按钮回调
                    dialog.setOnSureLisener(new OnSureLisener() {
                        @Override
                        public void onSure(Date date) {
                            UserInfoActivity.this.date = date;
                            // Today is formatted and parsed back to midnight, so picking today is
                            // not "after" it and is accepted. Only tomorrow or later is refused,
                            // and a refused date is neither shown nor sent by a later upload.
                            String now = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                            try {
                                if (format.parse(format.format(date)).after(format.parse(now))) {
                                    ToastAlone.showLongToast("选择时间不能大于当前时间");
                                    return;
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // An accepted date is shown and uploaded right away, without the wait
                            // dialog, along with the other fields.
                            birthday.setText(format.format(date));
                            mPresenter.uploadUserInfo(portraits, user_name.getText().toString(), String.valueOf(sexValue), birthday.getText().toString(), types);
                        }
                    });
                }
                dialog.show();
                break;
        }
    }

    /**
     * Returns 0 when the two strings are identical, 1 when time1 parses to a later instant and -1
     * otherwise. Strings that differ but parse to the same instant therefore give -1, and
     * unparseable input is caught and gives 0.
     */
    public static int compareDateByString(String time1, String time2) throws Exception {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        int ret = 0;
        if (time1.equals(time2)) {
            return ret;
        }
        try {
            if (formatter.parse(time1).after(formatter.parse(time2))) {
                ret = 1;
            } else {
                ret = -1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public void showContent(UserInfoBean data) {

    }

    @Override
    public void setData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK drives the photo chain; the rename screen's reply uses result code 2 and
        // is handled separately below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAPTURE: //调用相机后返回
                    if (resultCode == RESULT_OK) {
                        // The camera writes into tempFile instead of returning data, so the crop
                        // starts from that file's Uri.
                        gotoClipActivity(Uri.fromFile(tempFile));
                    }
                    break;
                case REQUEST_PICK:  //调用相册后返回
                    if (resultCode == RESULT_OK) {
                        // The gallery returns the chosen image's Uri in data; gotoClipActivity
                        // ignores a null Uri.
                        Uri uri = data.getData();
                        gotoClipActivity(uri);
                    }
                    break;
                case REQUEST_CROP_PHOTO:  //裁剪完成后返回
                    //上传服务器代码

                    if (resultCode != RESULT_OK) {
                        return;
                    }
                    Uri uri = data.getData();
                    if (uri == null) {
                        return;
                    }
                    // The cropped Uri is resolved to a file path and decoded for display straight
                    // away, before compression or upload.
                    String cropImagePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                    Log.i("====", "==cropImagePath==" + cropImagePath);
                    Bitmap bitMap = BitmapFactory.decodeFile(cropImagePath);
                    portrait.setImageBitmap(bitMap);

                    ImageUtils.makeFolder(ImageUtils.filePath);
                    List<File> files;
                    try {
                        // Luban compresses the crop and the first output file is encoded through
                        // BitmapUtils. On an IOException photoPath keeps whatever value it held
                        // before, so the check below uses that earlier value.
                        files = Luban.with(this).load(cropImagePath).get();
                        photoPath = BitmapUtils.bitmapToString2(files.get(0));
                        Log.i("====", "==photoPath==" + photoPath);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(photoPath)) {
                        try {
                            portraits = photoPath;
                            types = "0";
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // A finished crop is uploaded at once, unlike the other edits this one shows
                    // the wait dialog.
                    showWaitDialog();
                    mPresenter.uploadUserInfo(portraits, user_name.getText().toString(), String.valueOf(sexValue), birthday.getText().toString(), types);

                    break;
            }
        }
        if (resultCode == 2) {
            if (requestCode == SCAN_REQUEST_USER_NAME) {
                // ChangeUserNameAct returns the new name in the "result" extra; only the text
                // field changes here, and the name goes to the server with the next upload.
                String result = data.getStringExtra("result");
                Log.d(TAG, "result==" + result);
                user_name.setText(result);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (photo != null) {
            photo.recycle();
            photo = null;
        }
    }

    @Override
    public void errorExecption(ExceptionHandle.ResponeThrowable e) {
        closeWaitDialog();
    }


    private void showSelectPhotoDialog() {
        // The sheet and its three listeners are built once and reused; each option dismisses it
        // after starting its action or permission request.
        if (selectPhotoDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.popu_select_photo, null);
            View tvSelectPhoto = view.findViewById(R.id.tv_select_photo);
            View tvTakePhoto = view.findViewById(R.id.tv_take_photo);
            View tvPhotoCancel = view.findViewById(R.id.tv_photo_cancle);
            tvSelectPhoto.setOnClickListener(new MyOnClickListener() {

                @Override
                protected void onNoDoubleClick(View v) {
                    // The gallery needs read access and the camera needs write access, because
                    // tempFile lives on external storage. A missing permission is requested, and
                    // onRequestPermissionsResult then continues to gotoPhoto or gotoCamera.
                    if (ContextCompat.checkSelfPermission(UserInfoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // 如果没有得到 READ_EXTERNAL_STORAGE 权限，就去提权。
                        ActivityCompat.requestPermissions(UserInfoActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_EXTERNAL_STORAGE_REQUEST_CODE);
                    } else {
                        gotoPhoto();
                    }
                    selectPhotoDialog.dismiss();
                }
            });
            tvTakePhoto.setOnClickListener(new MyOnClickListener() {

                @Override
                protected void onNoDoubleClick(View v) {
                    if (ContextCompat.checkSelfPermission(UserInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // 如果没有得到 WRITE_EXTERNAL_STORAGE 权限，就去提权。
                        ActivityCompat.requestPermissions(UserInfoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                    } else {
                        gotoCamera();
                    }
                    selectPhotoDialog.dismiss();
                }
            });
            tvPhotoCancel.setOnClickListener(new MyOnClickListener() {

                @Override
                protected void onNoDoubleClick(View v) {
                    selectPhotoDialog.dismiss();
                }
            });
            selectPhotoDialog = new BottomSheetDialog(this);
            selectPhotoDialog.setCanceledOnTouchOutside(true);
            selectPhotoDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            selectPhotoDialog.setContentView(view);
        }
        selectPhotoDialog.show();
    }

    /**
     * 打开相机
     */
    private void gotoCamera() {
        Log.i("====", "*****************打开相机********************");
        // 创建File对象，用于存储拍照后的图片
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (Build.VERSION.SDK_INT >= 24) {
            //针对Android7.0，需要通过FileProvider封装过的路径，提供给外部调用
            //更改访问权限
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, "com.renrobex.silverlook.fileProvider", tempFile);//通过FileProvider创建一个content类型的Uri

            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            // 如果请求被取消，那么结果数组就是空的。
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                gotoCamera();
            }
        } else if (requestCode == READ_EXTERNAL_STORAGE_REQUEST_CODE) {
            // 如果请求被取消，那么结果数组就是空的。
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                gotoPhoto();
            }
        }

    }

    /**
     * 打开图库
     */
    private void gotoPhoto() {
        Log.i("====", "*****************打开图库********************");
        // ACTION_PICK over external images, wrapped in a chooser so the user picks which app to
        // use; the result returns as REQUEST_PICK.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, "请选择图片"), REQUEST_PICK);
    }

    /**
     * 跳转至裁剪界面
     */
    public void gotoClipActivity(Uri uri) {
        // A null Uri ends the chain silently; otherwise the crop result returns to
        // onActivityResult as REQUEST_CROP_PHOTO.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }

}
