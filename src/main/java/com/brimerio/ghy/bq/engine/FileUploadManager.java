/*
 * Shrinks photos on a background thread and uploads them, then reports the server's reply through
 * caller callbacks. The thin entry points build a parameter map and hand it to uploadPro, upload
 * or uploadSignature. Each of these runs an AsyncTask: doInBackground decodes the image and writes
 * a "small_" copy through compressImage, and onPostExecute on the main thread posts that copy and
 * deletes it once the reply arrives. uploadFilePro does the same for several files in one request
 * with a progress dialog, while uploadMP3 sends its file unchanged. A static PopDialog is shared
 * by every call that asks for a loading indicator.
 */
package com.brimerio.ghy.bq.engine;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.brimerio.ghy.bq.common.http.AsyncHttpUtils;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.util.BitmapUtil;
import com.brimerio.ghy.bq.common.util.FileUtils;
import com.brimerio.ghy.bq.common.util.L;
import com.brimerio.ghy.bq.common.util.date.DateUtil;
import com.brimerio.ghy.bq.common.widget.dialog.PopDialog;
import com.brimerio.ghy.bq.entity.SysFile;
import com.brimerio.ghy.bq.entity.UploadResponse;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public class FileUploadManager {
    /**
     * Sentinel that compressImage returns on out-of-memory or I/O failure. The upload tasks pass
     * it through doInBackground, and onPostExecute turns it into the low-memory failure message.
     */
    private static final String COMERROR = "COMERROR";

    public static final String MP3 = "mp3";
    /**
     * Created lazily by the first upload with showLoading true, using that call's context, and
     * reused by every later upload that shows loading. Show and hide calls from concurrent uploads
     * therefore act on this one dialog.
     */
    private static PopDialog popDialog;

    /**
     * Result listener for single-shot uploads. imageType receives the key the caller passed in,
     * and statusCode receives a message text or the raw response body rather than a numeric HTTP
     * status.
     */
    public interface FileUploadCallBack {
        void onSuccess(Object imageType, SysFile sysFile);
        void onFailure(Object imageType, String statusCode);
    }

    /**
     * Listener used by uploadPro. It adds a start notice and integer percentages to the success
     * and failure calls of FileUploadCallBack.
     */
    public interface FileUploadProgressCB{
        void onSuccess(Object imageType, SysFile sysFile);
        void onProgress(int progress);
        void onStart();
        void onFailure(Object imageType, String statusCode);
    }

    /**
     * Sends no extra form fields and shows no loading dialog.
     */
    public static void upload(final Context context, final Object key, String mCurrentPhotoPath, final FileUploadCallBack callback) {
        upload(context, key, mCurrentPhotoPath, callback, false, new HashMap<String,Object>());
    }
    /**
     * maps is passed on unchanged to ClientAPI.uploadFile as the extra form fields.
     */
    public static void upload(final Context context, final Object key, String mCurrentPhotoPath,Map<String,Object> maps, final FileUploadCallBack callback) {
        upload(context, key, mCurrentPhotoPath, callback, false, maps);
    }

    /**
     * Asks for a 185 by 111 thumbnail with a watermark; only the waterMark flag differs from
     * upload3.
     */
    public static void upload2(final Context context, final Object key, String mCurrentPhotoPath, final FileUploadCallBack callback) {
        Map<String,Object> tempMap = new HashMap<>();
        tempMap.put("thumb",true);
        tempMap.put("waterMark",true);
        tempMap.put("width",185);
        tempMap.put("height",111);
        upload(context, key, mCurrentPhotoPath, callback, false, tempMap);
    }
    public static void upload3(final Context context, final Object key, String mCurrentPhotoPath, final FileUploadCallBack callback) {
        Map<String,Object> tempMap = new HashMap<>();
        tempMap.put("width",185);
        tempMap.put("height",111);
        tempMap.put("thumb",true);
        tempMap.put("waterMark",false);
        upload(context, key, mCurrentPhotoPath, callback, false, tempMap);
    }
    /**
     * vchId is sent under the key "vhcId" next to the thumbnail settings, and the request goes
     * through ClientAPI.uploadSignatureFile instead of uploadFile.
     */
    public static void uploadSignature(final Context context, final Object key, int vchId,String mCurrentPhotoPath, final FileUploadCallBack callback) {
        Map<String,Object> tempMap = new HashMap<>();
        tempMap.put("width",185);
        tempMap.put("height",111);
        tempMap.put("thumb",true);
        tempMap.put("waterMark",false);
        tempMap.put("vhcId",vchId);
        uploadSignature(context, key, mCurrentPhotoPath, callback, false, tempMap);
    }
    public static void upload4(final Context context, final Object key, String mCurrentPhotoPath, Map<String,Object> map, final FileUploadProgressCB callback) {
        Map<String,Object> tempMap = new HashMap<>();
        tempMap.put("width",185);
        tempMap.put("height",111);
        tempMap.put("thumb",true);
        tempMap.put("waterMark",false);
        // Caller entries are copied after the defaults, so a map holding "width" or "waterMark"
        // overrides them. map must not be null, since putAll would throw.
        tempMap.putAll(map);
        uploadPro(context, key, mCurrentPhotoPath, callback, false, tempMap);
    }


    /**
     * uploadPro posts the compressed copy directly with AsyncHttpUtils rather than ClientAPI, so
     * the callback also gets onStart and progress updates. Like every AsyncTask it has to be
     * started from the main thread.
     */
    @TargetApi(android.os.Build.VERSION_CODES.CUPCAKE)
    public static void uploadPro(final Context context, final Object key, String mCurrentPhotoPath, final FileUploadProgressCB callback, final boolean showLoading, final Map<String,Object> maps) {
        // Only a string crosses from the background step to the main thread: the empty string for
        // a missing file, COMERROR, or the path of the compressed copy.
        new AsyncTask<String, Integer, String>() {

            @Override
            protected String doInBackground(String... params) {
                // A null path or an absent or empty file yields the empty result, which
                // onPostExecute reports as a missing file.
                if (params[0] == null)
                    return "";
                final File file = new File(params[0]);
                if (!file.exists() || file.length() <= 0) {
                    return "";
                }

                long startTime = System.currentTimeMillis();
                String nowstring = DateUtil.getNowTime();
                // Loads the image through BitmapUtil.getSmallBitmap with 720 and 1280 as
                // arguments; a null bitmap is treated like a missing file.
                Bitmap bm = BitmapUtil.getSmallBitmap(params[0], 720, 1280);
                if (bm == null)
                    return "";
                // The copy sits beside the source with a "small_" prefix, so photo.jpg becomes
                // small_photo.jpg in the same directory, and a file already there is overwritten.
                File smallFile = new File(file.getParentFile(), "small_" + file.getName());
                // compressImage returns "" on success, so any non-empty value here is COMERROR and
                // is passed straight through.
                String re = compressImage(bm, smallFile);
                if (!TextUtils.isEmpty(re))
                    return re;
                long endTime = System.currentTimeMillis();
                L.i("压缩 :" + (file.length() / 1024) + "K----到" + (smallFile.length() / 1024) + ";时间："

                        + (endTime - startTime) / 1000.0);
                // On success the result is the copy's path, which onPostExecute reopens as a File.
                return smallFile.getPath();
            }

            @Override
            protected void onPostExecute(String result) {
                // These checks run in the order empty string, then COMERROR, so the low-memory
                // message is only reached for a non-empty result.
                if (TextUtils.isEmpty(result)) {
                    callback.onFailure(key, "文件不存在");
                    return;
                }
                if (COMERROR.equals(result)) {
                    callback.onFailure(key, "手机内存不足");
                    return;
                }
                final File smallFile = new File(result);
                // If the copy is gone by now, the method returns without calling the callback at
                // all.
                if (!smallFile.exists())
                    return;
                RequestParams params = new RequestParams();
                // File values become file parts and any other value is added with
                // RequestParams.put(String, Object). A File that cannot be opened is logged and
                // left out of the request.
                if(maps!=null){
                    for (final Map.Entry<String, Object> me : maps.entrySet()) {
                        String mapkey = me.getKey();
                        Object mapvalue = me.getValue();
                        if (mapvalue instanceof File) {
                            try {
                                params.put(mapkey, (File) mapvalue);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        } else {
                            params.put(mapkey, mapvalue);
                        }
                    }
                }

                try {
                    // The compressed copy always goes under the field name "filedata", after the
                    // caller's fields.
                    params.put("filedata",smallFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                AsyncHttpUtils.post(context,"https://www.files.example/remoting/file/upload4mobile",params,new TextHttpResponseHandler(){
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The shared popDialog is created or shown only when showLoading is true,
                        // and the hide calls below check the same flag. The caller's onStart fires
                        // either way.
                        if (showLoading) {
                            if (popDialog == null)
                                popDialog = new PopDialog(context);
                            popDialog.show(context, 1);
                        }
                        callback.onStart();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                        if (showLoading)
                            popDialog.hide();
                        // The failure reason given to the caller is the response body text s. The
                        // compressed copy is deleted after either outcome.
                        callback.onFailure(key,s);
                        if (smallFile.exists())
                            smallFile.delete();
                    }

                    @Override
                    public void onSuccess(int i, Header[] headers, String s) {
                        if (showLoading)
                            popDialog.hide();
                        // UploadResponse parses the body; a false flag is reported as a failure
                        // that carries the whole body.
                        UploadResponse res = new UploadResponse(s);
                        if (res.getFlag()) {
                            final SysFile sysFile = res.getObj();
                            callback.onSuccess(key, sysFile);
                        } else {
                            callback.onFailure(key, s);
                        }
                        if (smallFile.exists())
                            smallFile.delete();
                    }

                    @Override
                    public void onProgress(long bytesWritten, long totalSize) {
                        super.onProgress(bytesWritten, totalSize);
                        // Percentage of bytes written; for example, 300 of 1000 bytes gives 30.
                        // The test is on the value itself, so a jump from 31 straight to 34
                        // reports nothing for 33.
                        int pro = (int) ((float) bytesWritten / (float) totalSize * 100);
                        // only report every third percent
                        if (pro % 3 == 0) {
                            callback.onProgress(pro);
                        }
                    }
                });
                long l = System.currentTimeMillis();
            }
        }.execute(mCurrentPhotoPath);
    }


    /**
     * upload uses the same compression path as uploadPro, but sends the copy with
     * ClientAPI.uploadFile and maps, and the callback learns only success or failure.
     */
    @TargetApi(android.os.Build.VERSION_CODES.CUPCAKE)
    public static void upload(final Context context, final Object key, String mCurrentPhotoPath,final FileUploadCallBack callback, final boolean showLoading,final Map<String,Object> maps) {
        new AsyncTask<String, Integer, String>() {

            @Override
            protected String doInBackground(String... params) {
                // Same input checks and "small_" copy as in uploadPro.
                if (params[0] == null)
                    return "";
                final File file = new File(params[0]);
                if (!file.exists() || file.length() <= 0) {
                    return "";
                }

                long startTime = System.currentTimeMillis();
                String nowstring = DateUtil.getNowTime();
                Bitmap bm = BitmapUtil.getSmallBitmap(params[0], 720, 1280);
                if (bm == null)
                    return "";
                File smallFile = new File(file.getParentFile(), "small_" + file.getName());
                String re = compressImage(bm, smallFile);
                if (!TextUtils.isEmpty(re))
                    return re;
                long endTime = System.currentTimeMillis();
                L.i("压缩 :" + (file.length() / 1024) + "K----到" + (smallFile.length() / 1024) + ";时间："

                        + (endTime - startTime) / 1000.0);
                return smallFile.getPath();
            }

            @Override
            protected void onPostExecute(String result) {
                // Failure messages and the silent return for a vanished copy match uploadPro.
                if (TextUtils.isEmpty(result)) {
                    callback.onFailure(key, "文件不存在");
                    return;
                }
                if (COMERROR.equals(result)) {
                    callback.onFailure(key, "手机内存不足");
                    return;
                }
                final File smallFile = new File(result);
                if (!smallFile.exists())
                    return;
                // Here onStart only drives the loading dialog; both outcomes hide it when shown
                // and delete the compressed copy.
                ClientAPI.uploadFile(context,smallFile,maps,new ClientAPIAbstract.MyHttpRequestCallback(){
                    @Override
                    public void onStart() {
                        if (showLoading) {
                            if (popDialog == null)
                                popDialog = new PopDialog(context);
                            popDialog.show(context, 1);
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        if (showLoading)
                            popDialog.hide();
                        UploadResponse res = new UploadResponse(response);
                        if (res.getFlag()) {
                            final SysFile sysFile = res.getObj();
                            callback.onSuccess(key, sysFile);
                        } else {
                            callback.onFailure(key, response);
                        }
                        if (smallFile.exists())
                            smallFile.delete();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (showLoading)
                            popDialog.hide();
                        callback.onFailure(key,msg);
                        if (smallFile.exists())
                            smallFile.delete();
                    }

                    // Nothing happens on finish; cleanup is done in onSuccess and onFailure.
                    @Override
                    public void onFinish() {

                    }
                });
            }
        }.execute(mCurrentPhotoPath);
    }

    /**
     * uploadSignature has the same compression flow and sends through
     * ClientAPI.uploadSignatureFile. Both outcomes also write the response or message to the error
     * log under the tag TAGFileUploadManager.
     */
    @TargetApi(android.os.Build.VERSION_CODES.CUPCAKE)
    public static void uploadSignature(final Context context, final Object key, String mCurrentPhotoPath,final FileUploadCallBack callback, final boolean showLoading,final Map<String,Object> maps) {
        new AsyncTask<String, Integer, String>() {

            @Override
            protected String doInBackground(String... params) {
                if (params[0] == null)
                    return "";
                final File file = new File(params[0]);
                if (!file.exists() || file.length() <= 0) {
                    return "";
                }

                long startTime = System.currentTimeMillis();
                String nowstring = DateUtil.getNowTime();
                Bitmap bm = BitmapUtil.getSmallBitmap(params[0], 720, 1280);
                if (bm == null)
                    return "";
                File smallFile = new File(file.getParentFile(), "small_" + file.getName());
                String re = compressImage(bm, smallFile);
                if (!TextUtils.isEmpty(re))
                    return re;
                long endTime = System.currentTimeMillis();
                L.i("压缩 :" + (file.length() / 1024) + "K----到" + (smallFile.length() / 1024) + ";时间："

                        + (endTime - startTime) / 1000.0);
                return smallFile.getPath();
            }

            @Override
            protected void onPostExecute(String result) {
                if (TextUtils.isEmpty(result)) {
                    callback.onFailure(key, "文件不存在");
                    return;
                }
                if (COMERROR.equals(result)) {
                    callback.onFailure(key, "手机内存不足");
                    return;
                }
                final File smallFile = new File(result);
                if (!smallFile.exists())
                    return;
                ClientAPI.uploadSignatureFile(context,smallFile,maps,new ClientAPIAbstract.MyHttpRequestCallback(){
                    @Override
                    public void onStart() {
                        if (showLoading) {
                            if (popDialog == null)
                                popDialog = new PopDialog(context);
                            popDialog.show(context, 1);
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        Log.e("TAGFileUploadManager", response);
                        if (showLoading)
                            popDialog.hide();
                        UploadResponse res = new UploadResponse(response);
                        if (res.getFlag()) {
                            final SysFile sysFile = res.getObj();
                            callback.onSuccess(key, sysFile);
                        } else {
                            callback.onFailure(key, response);
                        }
                        if (smallFile.exists())
                            smallFile.delete();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Log.e("TAGFileUploadManager",msg);
                        if (showLoading)
                            popDialog.hide();
                        callback.onFailure(key,msg);
                        if (smallFile.exists())
                            smallFile.delete();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        }.execute(mCurrentPhotoPath);
    }

    /**
     * Compresses every image in map, then sends all of them in one request under "filedata".
     * Progress is shown in a horizontal ProgressDialog that closes when the request finishes.
     * callback, when given, is told the result with the source map as its key.
     */
    public static void uploadFilePro(final Context context, final Map<Integer, String> map, final Map<String, Object> maps, final FileUploadCallBack callback) {
        // On devices below API level 3 the method does nothing and no callback fires. Otherwise
        // the dialog, with a 0 to 100 scale, appears before any background work starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMax(100);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.show();
            // Input and output are maps from the caller's integer index to a path; the same index
            // keys the compressed copy.
            new AsyncTask<Map<Integer, String>, Integer, Map<Integer, String>>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected Map<Integer, String> doInBackground(Map<Integer, String>... params) {
                    Map<Integer, String> retMap = new HashMap<Integer, String>();
                    // A null map gives an empty result. The request is then still sent, with the
                    // extra fields and an empty file array.
                    if (params[0] == null)
                        return new HashMap<>();
                    for (final Integer index : params[0].keySet()) {
                        final File file = new File(params[0].get(index));
                        // Files that are missing, empty, undecodable or fail compression are
                        // skipped without a message, so the upload can contain fewer files than
                        // the input.
                        if (!file.exists() || file.length() <= 0) {
                            continue;
                        }
                        long startTime = System.currentTimeMillis();
                        String nowstring = DateUtil.getNowTime();
                        Bitmap bm = BitmapUtil.getSmallBitmap(params[0].get(index), 720, 1280);
                        if (bm == null)
                            continue;
                        File smallFile = new File(file.getParentFile(), "small_" + file.getName());
                        String re = compressImage(bm, smallFile);
                        if (!TextUtils.isEmpty(re))
                            continue;
                        long endTime = System.currentTimeMillis();
                        L.i("压缩 :" + (file.length() / 1024) + "K----到" + (smallFile.length() / 1024) + ";时间："
                                + (endTime - startTime) / 1000.0);
                        // The result keeps the path of the compressed copy for each index, which
                        // is written beside the source with the "small_" prefix. The later steps
                        // build the files to send from this stored path.
                        retMap.put(index, smallFile.getPath());
                    }
                    return retMap;
                }

                @TargetApi(3)
                @Override
                protected void onPostExecute(Map<Integer, String> result) {
                    super.onPostExecute(result);
                    StringBuilder temp = new StringBuilder();
                    final HashMap<Integer, File> fileMap;

                    // A null result returns before the request is built.
                    if (result == null)
                        return;

                    fileMap = new HashMap<>();
                    // Only copies that still exist go into fileMap, which both the request and the
                    // cleanup in onFinish use.
                    for (final Integer index : result.keySet()) {
                        File smallFile = new File(result.get(index));
                        if (!smallFile.exists())
                            continue;
                        long l = System.currentTimeMillis();
                        fileMap.put(index, smallFile);
                    }
                    // A separate client with 60-second timeouts and up to three retries,
                    // independent of the client behind AsyncHttpUtils.post.
                    AsyncHttpClient mClient = new AsyncHttpClient();
                    mClient.setTimeout(60000);
                    mClient.setConnectTimeout(60000);
                    mClient.setMaxRetriesAndTimeout(3, 60000);
                    mClient.setResponseTimeout(60000);
                    RequestParams requestParams = new RequestParams();
                    // Extra fields are handled as in uploadPro: File values become file parts, and
                    // files that cannot be opened are logged and dropped.
                    if (maps != null) {
                        for (final Map.Entry<String, Object> me : maps.entrySet()) {
                            String key = me.getKey();
                            Object value = me.getValue();
                            if (value instanceof File) {
                                try {
                                    requestParams.put(key, (File) value);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                requestParams.put(key, value);
                            }
                        }
                    }
                    if (fileMap != null) {
                        // All copies travel as one File array under "filedata", in HashMap
                        // iteration order rather than a guaranteed index order.
                        File[] files = fileMap.values().toArray(new File[0]);
                        try {
                            requestParams.put("filedata", files);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    // Posts to the same endpoint as uploadPro.
                    mClient.post("https://www.files.example/remoting/file/upload4mobile", requestParams, new TextHttpResponseHandler() {
                        @Override
                        public void onProgress(long bytesWritten, long totalSize) {
                            super.onProgress(bytesWritten, totalSize);
                            // publishProgress is the enclosing AsyncTask's method; it hands the
                            // percentage to onProgressUpdate, which moves the dialog bar. For
                            // example, 512 of 2048 bytes gives 25.
                            int per = (int) ((float) bytesWritten / (float) totalSize * 100);
                            publishProgress(per);
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        // Dismisses the dialog and deletes every compressed copy in fileMap,
                        // whether the request succeeded or failed.
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            progressDialog.dismiss();
                            for (File f : fileMap.values()) {
                                if (f.exists())
                                    f.delete();
                            }
                        }

                        @Override
                        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                            // Unlike the single-file methods, callback may be null here, so every
                            // call to it is guarded.
                            if (callback != null)
                                callback.onFailure(map, s);
                        }

                        @Override
                        public void onSuccess(int i, Header[] headers, String response) {
                            // A false flag in the parsed reply is reported as a failure carrying
                            // the whole body.
                            UploadResponse res = new UploadResponse(response);
                            if (res.getFlag()) {
                                final SysFile sysFile = res.getObj();
                                if (callback != null)
                                    callback.onSuccess(map, sysFile);
                            } else if (callback != null) {
                                callback.onFailure(map, response);
                            }
                        }
                    });

                }


                @TargetApi(Build.VERSION_CODES.CUPCAKE)
                @Override
                protected void onProgressUpdate(Integer... values) {
                    super.onProgressUpdate(values);
                    progressDialog.setProgress(values[0]);
                }
            }.execute(map);
        }
    }

    /**
     * uploadMP3 checks the file on the calling thread and reports a missing or empty file at once.
     * Otherwise the file goes unchanged through ClientAPI.uploadFile without extra fields, and
     * nothing is deleted afterwards.
     */
    public static void uploadMP3(final Context context, final Object key, String mCurrentPhotoPath, final FileUploadCallBack callback) {
        File file = new File(mCurrentPhotoPath);
        if (!file.exists() || file.length() <= 0) {
            callback.onFailure(key, "文件不存在");
            return;
        }
        ClientAPI.uploadFile(context, file, new ClientAPIAbstract.MyHttpRequestCallback() {

            @Override
            public void onStart() {

            }

            // Success or failure is judged from the parsed reply flag, as in the image uploads.
            @Override
            public void onSuccess(String response) {
                UploadResponse res = new UploadResponse(response);
                if (res.getFlag()) {
                    final SysFile sysFile = res.getObj();
                    callback.onSuccess(key, sysFile);
                } else {
                    callback.onFailure(key, response);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(key, msg);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    // Writes the image to the file at no more than about 500 KB; returns "" on success, COMERROR otherwise.
    public static String compressImage(Bitmap image, File file) {
        try {
            boolean isPng = FileUtils.isPng(file.getName());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // maxSize is in KB, and the loop keeps re-encoding while the output exceeds 500 KB.
            int maxSize = 500;
            int options = 100;
            options = 100;
            // The first encoding is PNG at quality 100; if that already fits within 500 KB, it is
            // written as is.
            image.compress(Bitmap.CompressFormat.PNG, options, baos);

            while (baos.toByteArray().length / 1024 > maxSize) {
                // no is the whole number of 500 KB blocks in the current output. The integer
                // division happens before Math.round, so 1499 KB gives 2 and 2600 KB gives 5.
                int no = Math.round(baos.toByteArray().length / 1024 / maxSize);
                baos.reset();
                // Larger overshoots take bigger quality steps: at 12 blocks quality 100 drops by
                // 60 to 40, at 7 by 21 to 79, at 5 by 10 to 90. Below 4 blocks, or when the step
                // would not leave a positive quality, countNo picks the step.
                if (no > 10) {
                    if (options > no * 5)
                        options -= no * 5;
                    else
                        options = countNo(options, no);

                } else if (no > 5)
                    if (options > no * 3)
                        options -= no * 3;
                    else
                        options = countNo(options, no);
                else if (no > 3)
                    if (options > no * 2)
                        options -= no * 2;
                    else
                        options = countNo(options, no);
                else
                    options = countNo(options, no);

                // Each later pass encodes JPEG at the new quality into the reset buffer, which the
                // loop then measures again.
                image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            }

            // Only the final buffer is written, and the stream is closed in finally even when the
            // write fails.
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return COMERROR;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return COMERROR;
        } catch (IOException e) {
            e.printStackTrace();
            return COMERROR;
        }
        return "";
    }

    /**
     * Returns the byte size of the bitmap's pixels: getByteCount from API 12, otherwise row bytes
     * times height. For example, a 1080 by 1920 ARGB_8888 bitmap gives 4320 times 1920, or
     * 8,294,400 bytes.
     */
    public static long getBitmapsize(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= 12) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * Picks one quality from the bitmap's memory size, encodes once into baos as PNG or JPEG
     * according to isPng, and returns the quality used.
     */
    public static int compressBitmap(Bitmap image, ByteArrayOutputStream baos, boolean isPng) {
        int options = 100;
        long isizes = 0;
        isizes = getBitmapsize(image);
        // isizes becomes KB, and the first three tests divide again to compare MB. The
        // 8,294,400-byte example is 8100 KB, about 7.9 MB, and gets quality 70; 400 KB gets 90,
        // and anything at or below 100 KB keeps 100.
        isizes = isizes / (long) 1024;
        if (isizes / 1024f > 3) options = 70;
        else if (isizes / 1024f > 2) options = 75;
        else if (isizes / 1024f > 1) options = 80;
        else if (isizes > 500) options = 85;
        else if (isizes > 300) options = 90;
        else if (isizes > 200) options = 98;
        else if (isizes > 150) options = 98;
        else if (isizes > 100) options = 98;
        if (isPng)
            image.compress(Bitmap.CompressFormat.PNG, options, baos);
        else
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        return options;

    }

    /**
     * Lowers quality by a step chosen from its current value: 10 above 10 when no is at least 10,
     * otherwise 5 above 5, 3 above 3, 2 above 2, and 1 below that. For example, 100 with no 2
     * gives 95, 8 gives 3, 4 gives 1, 1 gives 0; only a start of 0 goes negative and is raised to
     * 1.
     */
    public static int countNo(int options, int no) {

        if (options > 10) {
            if (no >= 10) {
                options -= 10;
                if (options < 0)
                    options = 1;
                return options;
            }
            options -= 5;
            if (options < 0)
                options = 1;
            return options;
        }
        if (options > 5) {
            options -= 5;
            if (options < 0)
                options = 1;
            return options;
        }
        if (options > 3) {
            options -= 3;
            if (options < 0)
                options = 1;
            return options;
        }
        if (options > 2) {
            options -= 2;
            if (options < 0)
                options = 1;
            return options;
        }
        options -= 1;
        if (options < 0)
            options = 1;
        return options;

    }

    /**
     * Formats the current moment with a pattern whose year, month and day markers are literal
     * characters, using the default locale and time zone.
     */
    private static String getCurrentTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }

}
