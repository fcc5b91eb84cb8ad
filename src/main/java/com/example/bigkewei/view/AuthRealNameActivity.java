/*
 * Runs a real-name check that compares the user's live face with their ID card photo. The screen
 * receives a name, an ID number and an ID photo path, and shows the name and number masked. The
 * next button gets a liveness license off the UI thread and then opens the liveness capture
 * screen. Its result goes to imageVerify_2, which posts the ID photo and the captured face images
 * to a remote verify endpoint. A pass calls AuthCertification, whose server reply the handler
 * turns into the success screen or a message, while failures open AuthFailedActivity under request
 * code 13.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.ope.net.IF_Net;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.megvii.livenessdetection.bean.FaceIDDataStruct;
import com.megvii.livenesslib.LivenessActivity;
import com.megvii.livenesslib.util.LivenessItem;
import com.netway.softsecert.Encode;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/*
实人比对(人脸比对)
 */
public class AuthRealNameActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Name, ID number and ID photo path come from the launching intent's extras. The name and
     * number are masked for display, and idCardPath is uploaded to both the verify endpoint and
     * the app server.
     */
    private String name;
    private TextView nameTv;
    private TextView idCardTv;
    private String idCardNo;
    private String idCardPath;

    /**
     * Best-frame JPEG bytes from the liveness result, filled by getLivenessData and then saved to
     * disk; the saved file's path goes into imageBestPath. While the path is empty,
     * AuthCertification sends the ID photo in its place.
     */
    private byte[] imageBest;
    private String imageBestPath = "";

    /**
     * Raw body of the app server's reply, written by the upload callback and read by the handler
     * when message 0 arrives.
     */
    private String result;
    /**
     * Request code for the liveness screen; onActivityResult handles captured data only for this
     * code together with RESULT_OK.
     */
    private static final int PAGE_INTO_LIVENESS = 100;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_real_name);
        // getExtras() must not be null here, so the caller has to supply a bundle holding these
        // three keys.
        name = this.getIntent().getExtras().getString("name");
        idCardNo = this.getIntent().getExtras().getString("idCardNo");
        idCardPath = this.getIntent().getExtras().getString("idCardPath");
        initView();
    }

    private void initView(){
        nameTv = (TextView) this.findViewById(R.id.nameTv);
        idCardTv = (TextView) this.findViewById(R.id.idCardTv);
        // The first character of the name becomes an asterisk, so "ABC" shows as "*BC"; an empty
        // name makes substring throw.
        nameTv.setText("*" + name.substring(1, name.length()));
        // Keeps characters 0-4 and 16 onward around eleven asterisks, so an 18-character number
        // stays 18 long (5 + 11 + 2). A number shorter than 16 characters makes substring throw.
        idCardTv.setText(idCardNo.substring(0, 5) + "***********" + idCardNo.substring(16,idCardNo.length()));

        this.findViewById(R.id.back).setOnClickListener(this);
        this.findViewById(R.id.nextBtn).setOnClickListener(this);
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {

    }


    /**
     * Sends the member id, ID number, name and two images to the app server on a worker thread; it
     * runs only after imageVerify_2 has judged the face check a pass.
     */
    private void AuthCertification() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String urlStr = "http://www.appserver.example/api/memberCertification.do";
                RequestParams params = new RequestParams();
                // Each text field goes through Encode.encode and then IF_Net.UnicodeTostr before
                // it is added.
                params.addBodyParameter("memberId", IF_Net.UnicodeTostr(Encode.encode(IApplication.memberId)));
                params.addBodyParameter("idcardNu", IF_Net.UnicodeTostr(Encode.encode(idCardNo)));
                params.addBodyParameter("idcardName", IF_Net.UnicodeTostr(Encode.encode(name)));
                params.addBodyParameter("appId", IF_Net.UnicodeTostr(Encode.encode("")));
                // file[0] is the saved best frame, or the ID photo when no best frame was saved;
                // file[1] is always the ID photo.
                if (!TextUtils.isEmpty(imageBestPath)) {
                    params.addBodyParameter("file[0]", new File(imageBestPath));
                } else {
                    params.addBodyParameter("file[0]", new File(idCardPath));
                }
                params.addBodyParameter("file[1]", new File(idCardPath));
                HttpUtils http = new HttpUtils();
                http.send(HttpRequest.HttpMethod.POST, urlStr, params, new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> response) {
                        // The reply reaches the handler through the result field. Message 0 makes
                        // the handler close the progress dialog and do the screen work.
                        result = response.result;
                        handler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onFailure(HttpException e, String msg) {
                        IF_Net.closeProgressDialog();
                        Toast.makeText(AuthRealNameActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    /**
     * Created during field initialization on the UI thread, so handleMessage runs there and may
     * start activities and show toasts.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            IF_Net.closeProgressDialog();
            switch (msg.what) {
                case 0:
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            JSONObject object = new JSONObject(result);
                            // A "status" equal to the string "true" opens AuthSuccessActivity and
                            // closes this screen; any other status shows the server's "message"
                            // text. A missing key throws JSONException, which is only printed.
                            if (object.getString("status").equals("true")) {
                                Intent intent = new Intent(AuthRealNameActivity.this, AuthSuccessActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                Toast.makeText(AuthRealNameActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.nextBtn:
                // License setup runs on a new thread because takeLicenseFromNetwork fetches over
                // the network before checkCachedLicense is consulted.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Manager manager = new Manager(AuthRealNameActivity.this);
                        LivenessLicenseManager licenseManager = new LivenessLicenseManager(AuthRealNameActivity.this);
                        manager.registerLicenseManager(licenseManager);

                        String uuid = "";
                        manager.takeLicenseFromNetwork(uuid);

                        // A positive checkCachedLicense value opens the liveness screen. Otherwise
                        // a toast reports that face authorization failed, posted through
                        // runOnUiThread because this code runs off the UI thread.
                        if (licenseManager.checkCachedLicense() > 0) {
                            startActivityForResult(new Intent(AuthRealNameActivity.this, LivenessActivity.class), PAGE_INTO_LIVENESS);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(AuthRealNameActivity.this, "人脸识别授权失败，无法继续认证", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }).start();
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getLivenessData must fill imageBest before imageVerify_2 reads it. The verify callbacks
        // are delivered on the UI thread only after this method returns, so the save below has
        // already set imageBestPath by the time a pass leads to AuthCertification.
        if (requestCode == PAGE_INTO_LIVENESS && resultCode == RESULT_OK) {
            IF_Net.showProgressDialog(AuthRealNameActivity.this);
            getLivenessData();
            imageVerify_2(LivenessItem.getInstance().getIdDataStruct());
            if (imageBest != null) {
                Bitmap imageBestBitmap = BitmapFactory.decodeByteArray(imageBest, 0, imageBest.length);
                // The decoded bitmap is also kept on the application object.
                IApplication.getInstance().setImageBestBitmap(imageBestBitmap);
                imageBestPath = saveScalePhoto(imageBestBitmap);
            }
        }
        // Request code 13 belongs to AuthFailedActivity started from the verify callback; an OK
        // result from it closes this screen as well.
        if (requestCode == 13 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the saved best-frame file so the cached copy does not outlive the screen.
        if (!TextUtils.isEmpty(imageBestPath)) {
            new File(imageBestPath).delete();
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into a "mymy" folder in the cache directory, named
     * from a yyyyMMddHHmmss timestamp. Two saves within the same second get the same name, and the
     * second overwrites the first.
     */
    private String saveScalePhoto(Bitmap bitmap) {
        String fileName = "";
        String pathUrl = getCacheDir().getPath() + "/mymy/";
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String DateTime = dateFormat.format(new Date());
        String imageName = DateTime + ".jpg";
        FileOutputStream fos = null;
        File file = new File(pathUrl);
        file.mkdirs();
        fileName = pathUrl + imageName;
        try {
            fos = new FileOutputStream(fileName);
            // A null or recycled bitmap writes nothing, and the method then returns an empty
            // string, so callers see no saved image.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } else {
                fileName = "";
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fileName;
    }

    /**
     * Walks the liveness result's images map and keeps only the "image_best" entry, in imageBest;
     * no other key is stored.
     */
    private void getLivenessData() {
        FaceIDDataStruct idDataStruct = LivenessItem.getInstance().getIdDataStruct();
        String delta = idDataStruct.delta;
        for (String key : idDataStruct.images.keySet()) {
            byte[] data = idDataStruct.images.get(key);

            if (key.equals("image_best")) {
                imageBest = data;
            } else if (key.equals("image_env")) {
            }

        }
    }

    /**
     * Posts the ID photo as image_ref1, plus the liveness delta and the captured images, to the
     * remote verify endpoint. The confidence and genuineness scores in the reply decide between
     * AuthCertification and the failure screen.
     */
    public void imageVerify_2(FaceIDDataStruct idDataStruct) {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        try {
            // If the ID photo cannot be opened, the exception is swallowed and image_ref1 is left
            // out of the request.
            params.put("image_ref1", new FileInputStream(new File(idCardPath)));
        } catch (Exception e) {
        }
        params.put("uuid", IApplication.getInstance().getDeviceId_2());
        params.put("delta", idDataStruct.delta);
        params.put("api_key", "");
        params.put("api_secret", "");
        params.put("comparison_type", "0");
        params.put("face_image_type", "meglive");
        params.put("image_best", imageBest);
        // Each image from the liveness result is also attached as a stream under its own key.
        for (Map.Entry<String, byte[]> entry : idDataStruct.images.entrySet()) {
            params.put(entry.getKey(), new ByteArrayInputStream(entry.getValue()));
        }
        AsyncHttpClient client = new AsyncHttpClient();
        String url = "https://api.megvii.com/faceid/v2/verify";
        client.post(url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                String str = new String(binaryData);
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // A reply holding an "error" key counts as a failed check and goes straight to
                    // the failure screen.
                    if (!jsonObject.has("error")) {
                        try {
                            JSONObject jObject = jsonObject.getJSONObject("result_ref1");
                            double idcard_confidence = jObject.getDouble("confidence");
                            // Three thresholds are read, but only the one under "1e-4" is compared
                            // with the confidence.
                            double idcard_thresholds = jObject.getJSONObject("thresholds").getDouble("1e-3");
                            double idcard_tenThreshold = jObject.getJSONObject("thresholds").getDouble("1e-4");
                            double idcard_millionThreshold = jObject.getJSONObject("thresholds").getDouble("1e-6");
                            JSONObject genuineness = jsonObject.getJSONObject("face_genuineness");
                            float mask_confidence = (float) genuineness.getDouble("mask_confidence");
                            float mask_threshold = (float) genuineness.getDouble("mask_threshold");
                            float screen_confidence = (float) genuineness.getDouble("screen_replay_confidence");
                            float screen_threshold = (float) genuineness.getDouble("screen_replay_threshold");
                            float synthetic_confidence = (float) genuineness.getDouble("synthetic_face_confidence");
                            float synthetic_threshold = (float) genuineness.getDouble("synthetic_face_threshold");
                            // A pass needs all four tests. For example, a confidence of 75 against
                            // a "1e-4" threshold of 70 passes the face match. The mask, screen
                            // replay and synthetic face confidences must each also be below their
                            // own thresholds. Any single failed test opens the failure screen
                            // instead.
                            if (idcard_confidence > idcard_tenThreshold && mask_confidence < mask_threshold
                                    && screen_confidence < screen_threshold && synthetic_confidence < synthetic_threshold) {
                                AuthCertification();
                            } else {
                                //认证失败（人脸识别或假脸）
                                IF_Net.closeProgressDialog();
                                Intent intent = new Intent(AuthRealNameActivity.this, AuthFailedActivity.class);
                                startActivityForResult(intent,13);
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        IF_Net.closeProgressDialog();
                        Intent intent = new Intent(AuthRealNameActivity.this, AuthFailedActivity.class);
                        startActivityForResult(intent,13);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onFailure(int responseCode, Header[] headers, byte[] binaryData, Throwable error) {
                // A transport failure opens AuthFailedActivity with plain startActivity, so its
                // result never reaches the request-13 branch in onActivityResult.
                IF_Net.closeProgressDialog();
                Intent intent = new Intent(AuthRealNameActivity.this, AuthFailedActivity.class);
                startActivity(intent);
            }
        });
    }
}
