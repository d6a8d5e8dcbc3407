/*
 * Screen that shows the app version and a company profile link, and offers an in-app update. init
 * asks the presenter whether a newer version exists. showContent stores the download address,
 * description and version and sets type to 1, while failed resets type to 0. Tapping the version
 * row opens a confirm dialog only when type is 1. Confirming checks the external storage write
 * permission and asks for it if needed, and onRequestPermissionsResult resumes the same download.
 * DownloadAPK then saves the file to external storage behind a progress dialog and starts the
 * installer only if the archive has this app's package name and signatures.
 */
package com.renrobex.silverlook.user.view;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.androidtools.StatusBarUtil;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.BaseActivity;
import com.renrobex.silverlook.app.MyApplication;
import com.renrobex.silverlook.user.model.UpdataVersion;
import com.renrobex.silverlook.user.presenter.AboutOurPersion;
import com.renrobex.silverlook.utils.CommonUtils;
import com.renrobex.silverlook.utils.ToastAlone;
import com.renrobex.silverlook.widget.view.MainTopTitle;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

/**
 * @ClassName AboutUsActivity
 */
public class AboutUsActivity extends BaseActivity<AboutOurPersion, AboutOurPersion.AboutOurView> implements AboutOurPersion.AboutOurView {


    /**
     * Request codes tell onRequestPermissionsResult which prompt is being answered; versionUp asks
     * using the write code.
     */
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 104;
    @BindView(R.id.title)
    MainTopTitle title;
    @BindView(R.id.company_profile)
    RelativeLayout mCompanyProfile;
    @BindView(R.id.check_app_verison)
    RelativeLayout mCheckAppVerison;
    @BindView(R.id.tv_app_verison_code)
    TextView mAppVerisonCode;
    @BindView(R.id.tv_new_about_as)
    TextView tv_new_about_as;

    /**
     * Update details kept from showContent for the dialog and the download. They stay empty until
     * a newer version has been reported.
     */
    String Address = "";
    String contentDescription = "";
    String version = "";
    /**
     * Set to 1 after showContent reports a newer version, and 0 at start and after failed.
     * onViewClicked uses it to choose between the update dialog and the already-latest toast.
     */
    int type = 0;
    private static final String TAG = "AboutUsActivity";
    @Override
    public void init() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.app_top_bg), 50);
        MainTopTitle.Builder build = new MainTopTitle.Builder(getString(R.string.about_us));
        build.left(2).leftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        })
                .titleColor(R.color.insert_color);
        title.setBuilder(build);
        // The wait dialog stays up until the presenter answers through showContent or failed, both
        // of which close it.
        showWaitDialog(true);
        // The installed version from CommonUtils is sent to the presenter, and the answer arrives
        // later through a callback. The label below shows the version kept by the settings manager
        // instead.
        mPresenter.RequestVersionUpdating(CommonUtils.getVersion(this));
        mAppVerisonCode.setText("V" + MyApplication.getSettingManager().getVersion());
    }


    @OnClick({R.id.company_profile, R.id.check_app_verison})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.company_profile:
                startActivity(new Intent(this, CompanyProfileAct.class));
                break;
            case R.id.check_app_verison:
                Log.i(TAG, "getVersion=" + CommonUtils.getVersion(this));
                // With no update reported, the new-version badge is hidden again and a toast says
                // the app is already up to date.
                if (type == 1) {
                    versionUp();
                } else {
                    tv_new_about_as.setVisibility(View.GONE);
                    ToastAlone.showShortToast("已经是最新版本");
                }
                break;

        }
    }

    @Override
    protected AboutOurPersion createPresenter() {
        return new AboutOurPersion();
    }

    @Override
    public void setData() {

    }

    @Override
    protected AboutOurPersion.AboutOurView createBaseView() {
        return this;
    }

    @Override
    public void getIntentData(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void failed(Object errorMsg) {
        // Any failure of the version request counts as no update: type drops to 0 and the badge is
        // hidden, so a later tap shows the already-latest toast.
        closeWaitDialog();
        type = 0;
        tv_new_about_as.setVisibility(View.GONE);
    }

    @Override
    public void success(Object content) {

    }

    @Override
    public void showContent(UpdataVersion updataVersion) {
        closeWaitDialog();
        Log.i(TAG, "====" + updataVersion.getData().getDownloadAddress());
        // Reaching this callback is treated as a newer version existing. The badge is shown, and
        // the details are kept for versionUp and the download.
        tv_new_about_as.setVisibility(View.VISIBLE);
        type = 1;
        Address = updataVersion.getData().getDownloadAddress();
        contentDescription = updataVersion.getData().getContentDescription();
        version = updataVersion.getData().getVersion();

    }

    private void versionUp() {

        // The button wired as negative has the confirm label and starts the download. The one
        // wired as positive has the cancel label and only closes the dialog.
        new AlertDialog.Builder(AboutUsActivity.this).setTitle("发现新的版本").setMessage("更新到“" + contentDescription + "”,版本:" + version)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Without write permission the download waits: the request uses code 104,
                        // and onRequestPermissionsResult starts the download if permission is
                        // granted. With permission already held, it starts at once.
                        if (ContextCompat.checkSelfPermission(AboutUsActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            Log.i("zzzz", "==if==");
                            ToastAlone.showShortToast("请打开权限");
                            ActivityCompat.requestPermissions(AboutUsActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                        } else {
                            Log.i("zzzz", "==else==");
                            showDownloadProgressDialog(Address);
                        }
                    }
                }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        }).show();


    }

    /**
     * 显示下载的进度条对话框
     *
     * @param path 下载的链接
     */
    private void showDownloadProgressDialog(String path) {
        // Horizontal progress from 0 to 100 that the user cannot cancel. DownloadAPK updates it
        // and dismisses it in onPostExecute.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("提示");
        progressDialog.setMessage("正在下载...");
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();
        DownloadAPK downloadAPK = new DownloadAPK(progressDialog);
        downloadAPK.execute(path);
    }

    // 动态权限申请的结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant of the write permission continues the update, using the Address stored by
        // showContent; a denial just logs.
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {

            // An empty grantResults array, which Android delivers when the request is interrupted,
            // counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                //这里就是权限打开之后自己要操作的逻辑
                Log.i("zzzz", "==写==");
                showDownloadProgressDialog(Address);
            } else {
                //否则就是权限没有打开
                Log.i("zzzz", "==no写==");
            }
        } else if (requestCode == READ_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("zzzz", "==读==");
            }
        } else {
            Log.i("zzzz", "==no读==");
        }
    }

    /**
     * Downloads off the main thread and reports percentages to the dialog through
     * onProgressUpdate. Afterwards it passes the saved file to the signature check on the main
     * thread.
     */
    private class DownloadAPK extends AsyncTask<String, Integer, String> {
        ProgressDialog progressDialog;
        File file;

        public DownloadAPK(ProgressDialog progressDialog) {
            this.progressDialog = progressDialog;
        }

        //后台执行下载操作
        @Override
        protected String doInBackground(String... strings) {

            FileOutputStream fos = null;
            BufferedInputStream bis = null;

            HttpURLConnection httpURLConnection = null;
            try {
                URL url = new URL(strings[0]);
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("GET");
                // Only the connect phase has a 5000 ms limit; no read timeout is set here.
                httpURLConnection.setConnectTimeout(5000);
                //获取要下载的文件的大小
                int fileSize = httpURLConnection.getContentLength();
                bis = new BufferedInputStream(httpURLConnection.getInputStream());
                // The target path is fixed, so an earlier file at the same path is overwritten
                // because the FileOutputStream does not append.
                String filepath = Environment.getExternalStorageDirectory().getPath() + "/magkare/action.apk";
                file = new File(filepath);
                if (!file.exists()) {
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    file.createNewFile();
                }
                //用来保存下载后的文件
                fos = new FileOutputStream(file);
                //已经下载的文件的大小
                long downLoadFileSize = 0;
                //缓存数组
                byte[] buffer = new byte[4096];
                //每次读取文件的大小
                int readSize = 0;
                // Progress is bytes so far times 100 divided by the total length, computed as a
                // long before the cast to int. For example, 1,000,000 of 4,000,000 bytes gives 25.
                while ((readSize = bis.read(buffer)) != -1) {
                    downLoadFileSize += readSize;
                    //获得下载的进度并传给onProgressUpdate方法处理
                    publishProgress((int) ((downLoadFileSize * 100) / fileSize));
                    //写入文件，完成下载操作
                    fos.write(buffer, 0, readSize);
                    fos.flush();
                }
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
                ToastAlone.showShortToast("权限未打开");
            } finally {
                // Both streams are closed even after a failure, and each close has its own try so
                // a failing close does not skip the other.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bis != null) {
                    try {
                        bis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

            super.onProgressUpdate(values);
            //更新进度
            progressDialog.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(String s) {

            super.onPostExecute(s);
            // file stays null when the failure came before the target path was set, such as a bad
            // URL or a failed connection; then no install is tried.
            if (file != null) {
                if (hasSameSignature(file)) {
                    openFile(file);
                } else {
                    ToastAlone.showShortToast("安装包校验失败");
                }
            }
            // The dialog is dismissed in every case, after any installer intent has been started.
            progressDialog.dismiss();
        }

        /**
         * Returns true only when the package manager can parse the archive, its package name
         * equals this app's, and its signature array equals the installed app's element by element
         * and in order. A parse failure or missing installed package info returns false.
         */
        private boolean hasSameSignature(File file) {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            try {
                PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
                return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        private void openFile(File file) {
            Log.e("OpenFile", file.getName());
            Intent intent = new Intent();
            // NEW_TASK plus ACTION_VIEW with the APK MIME type passes the file to the system
            // package installer.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);

            String type = "application/vnd.android.package-archive";
            intent.setDataAndType(Uri.fromFile(file), type);
            startActivity(intent);
        }

    }
}
