/*
 * Turns parameter maps into RequestParams, sends them through AsyncHttpUtils, and adapts the
 * library's response handlers to two simpler callback interfaces. MyFileCallBack serves the
 * download paths, and MyHttpRequestCallback serves plain requests, requests whose response is
 * AES-decrypted with a caller-supplied key, and multipart uploads. Each handler forwards start,
 * result and finish events in the order the library delivers them, adding fixed fallback messages
 * or logging on the way. File entries in a map become file parts; elsewhere a missing file is only
 * logged and skipped, while the upload path aborts.
 */
package com.brimerio.ghy.bq.common.http;

import android.content.Context;
import android.widget.Toast;

import com.brimerio.ghy.bq.Wl01AppContext;
import com.brimerio.ghy.bq.common.util.FileUtils;
import com.brimerio.ghy.bq.common.util.L;
import com.brimerio.ghy.bq.common.util.date.DateUtil;
import com.brimerio.ghy.bq.constant.Constant;
import com.brimerio.ghy.bq.safe.AES;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public abstract class ClientAPIAbstract {
    private static final String TAG = ClientAPIAbstract.class.getSimpleName();
    
    public static final String HTTP_REQUEST_TYPE_POST = "post";
    public static final String HTTP_REQUEST_TYPE_GET = "get";
    
    /**
     * Download events: onSuccess gets the file written to the target passed in, and onFailure gets
     * a message built from the exception.
     */
    public interface MyFileCallBack{
        public void onStart( );
        public void onSuccess(File file);
        public void onProgress(long bytesWritten, long totalSize);
        public void onFailure(int statusCode,String message);
        public void onFinish();
    }
    
    /**
     * Text request events; onSuccess receives the body after any decryption, and onFailure a
     * status plus body or fallback text.
     */
    public interface MyHttpRequestCallback {
        public void onStart();
        public void onSuccess(String responseString);
        public void onFailure(int statusCode, String message);
        public void onFinish();
    }
    /**
     * 
     * @param context 上下文
     * @param url url
     * @param file 下载保存文件本地地址
     * @param callBack 文件下载回调
     */
    public static void downloadFile(Context context, String url,final File file, final MyFileCallBack callBack ){
        // The handler writes the body into the given file, so callers choose the destination
        // before the request starts.
        AsyncHttpUtils.downloadFile(context, url, new FileAsyncHttpResponseHandler(file){
            
            @Override
            public void onStart() {
                super.onStart();
                callBack.onStart();
            }
            
            @Override
            public void onSuccess(int statusCode, Header[] headers, File downloadedFile) {
                // Pass-through callbacks call super first so the base handler's own start,
                // progress and finish handling still runs.
                callBack.onSuccess(downloadedFile);
                
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                callBack.onProgress(bytesWritten, totalSize);
            }
            
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                // The server body is not passed on; the message is the fixed prefix plus the
                // throwable's message, which can read as null.
                callBack.onFailure(statusCode, "服务器异常 : " + throwable.getMessage());
            }
            
            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }
            
        });
    }

    /**
     *  文件下载
     *  保存文件地址 file，url，请求文件参数 parameters 需要的下载参数,
     *  回调 callback
     * @param context
     * @param url
     * @param file
     * @param parameters
     * @param callBack
     */
    public static void downloadFile(Context context, String url,final File file,Map<String,Object> parameters, final MyFileCallBack callBack ){
        // Unlike AsyncHttpUtils.uploadFile, a file that cannot be opened is skipped and the
        // request still goes out without that part.
        RequestParams params = new RequestParams();
        if(parameters!=null){
            Iterator<Map.Entry<String, Object>>  it = parameters.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Object>  me = it.next();
                String key = me.getKey();
                Object value =  me.getValue();
                if(value instanceof File){
                    try {
                        params.put(key, (File)value);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }else{
                    params.put(key, value);
                }
            }

        }
        // This overload downloads with POST, sending the parameters as the body.
        AsyncHttpUtils.downloadFile(context, url, params,new FileAsyncHttpResponseHandler(file){
            
            @Override
            public void onStart() {
                super.onStart();
                callBack.onStart();
            }
            
            @Override
            public void onSuccess(int statusCode, Header[] headers, File downloadedFile) {
                callBack.onSuccess(downloadedFile);
                
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                callBack.onProgress(bytesWritten, totalSize);
            }
            
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                callBack.onFailure(statusCode, "服务器异常 : " + throwable.getMessage());
            }
            
            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }
            
        });
    }


    /**
     * 文件下载，get请求
     * @param context
     * @param url
     * @param file
     * @param parameters
     * @param callBack
     */
    public static void downloadFileGet(Context context, String url,final File file,Map<String,Object> parameters, final MyFileCallBack callBack ){
        RequestParams params = new RequestParams();
        if(parameters!=null){
            Iterator<Map.Entry<String, Object>>  it = parameters.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Object>  me = it.next();
                String key = me.getKey();
                Object value =  me.getValue();
                if(value instanceof File){
                    try {
                        params.put(key, (File)value);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }else{
                    params.put(key, value);
                }
            }

        }
        // Same handler as the POST download, but the parameters go out with a GET request.
        AsyncHttpUtils.downloadFileGet(context, url, params,new FileAsyncHttpResponseHandler(file){

            @Override
            public void onStart() {
                super.onStart();
                callBack.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File downloadedFile) {
                callBack.onSuccess(downloadedFile);

            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                callBack.onProgress(bytesWritten, totalSize);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                callBack.onFailure(statusCode, "服务器异常 : " + throwable.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }

        });
    }

    /**
     * 不加密 访问服务器
     * @param context	上下文
     * @param url		URL
     * @param parMap	参数
     * @param callback	回调
     * @param requestType	请求类型
     */
    public static synchronized void requestServer(Context context, String url,final Map<String,Object> parMap, final MyHttpRequestCallback callback,String requestType) {

        // The synchronized modifier only covers building and dispatching the request; the response
        // arrives later on the library's handler, outside the lock.
        RequestParams params = new RequestParams();

        if(parMap!=null){
            Iterator<Map.Entry<String, Object>>  it = parMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Object>  me = it.next();
                String key = me.getKey();
                Object value = me.getValue();
                if(value instanceof File){
                    try {
                        params.put(key, (File)value);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }else{
                    params.put(key, value);
                }
            }

        }
        L.d("requestServer requestType="+requestType);
        // Any value other than "get", in any letter case, including null, sends a POST.
        if(requestType!=null&&requestType.equalsIgnoreCase(HTTP_REQUEST_TYPE_GET)){
            String methodIdentifier = "";
            StringBuilder sb = new StringBuilder();
            // The keys are walked again only to build a readable log line; the request itself uses
            // params. For a map with methodIdentifier "a" and id 5 the log reads
            // "get:<url>?methodIdentifier=a&id=5".
            Set<String> strings = parMap != null ? parMap.keySet() : Collections.<String>emptySet();
            for(String key : strings){
                if("methodIdentifier".equals(key)){
                    // Cast to String, so a methodIdentifier value of another type throws here
                    // before any request is sent.
                    methodIdentifier = (String) parMap.get(key);
                }else{
                    sb.append("&"+key+"="+parMap.get(key));
                }
            }
            L.d("get:"+url+"?methodIdentifier="+methodIdentifier+sb.toString());
            AsyncHttpUtils.get(context, url, params, getHttpRequestCallBack(callback));
        }else{
            String methodIdentifier = "";
            StringBuilder sb = new StringBuilder();
            Set<String> strings = parMap != null ? parMap.keySet() : Collections.<String>emptySet();
            for(String key : strings){
                if("methodIdentifier".equals(key)){
                    methodIdentifier = (String) parMap.get(key);
                }else{
                    sb.append("&"+key+"="+parMap.get(key));
                }
            }
            L.d("post:"+url+"?methodIdentifier="+methodIdentifier+sb.toString());
            AsyncHttpUtils.post(context, url, params, getHttpRequestCallBack(callback));
        }
    }

    /**
     * Turns library callbacks into MyHttpRequestCallback calls and supplies the fallback text when
     * a failure carries no body.
     */
    private static TextHttpResponseHandler getHttpRequestCallBack(final MyHttpRequestCallback callBack){
        return new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                // Only this callback checks for a null receiver.
                if (callBack != null)
                    callBack.onStart();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                if(responseString==null){
                    responseString = "网络信号不好，请稍后再试";
                }
                callBack.onFailure(statusCode, responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String responseString) {
                L.d("onSuccess , responseString="+responseString);
                // The caller receives the body before the token check, so the toast can appear
                // after the caller has already reacted.
                callBack.onSuccess(responseString);
                // A body containing "EXPIRED TOKEN" additionally shows a long toast through the
                // application context; the response is still passed on as a success.
                if(responseString.contains("EXPIRED TOKEN")){
                    Toast.makeText(Wl01AppContext.getContext(), "登陆状态过期", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFinish() {
                callBack.onFinish();
            }

        };
    }

    /**
     * 不加密 访问服务器
     *
     * @param context
     * @param url
     * @param parMap
     * @param callback
     */
    public static synchronized void requestServer(Context context, String url,final Map<String,Object> parMap, final MyHttpRequestCallback callback) {

        // A null request type makes this a POST.
        requestServer(context, url, parMap, callback, null);

    }

    /**
     * 加解密 访问服务器
     *
     * @param context
     * @param url
     * @param parMap
     * @param callback
     * @param secretKey
     */
    public static void requestEncryptServer(Context context, String url,final Map<String,Object> parMap, final MyHttpRequestCallback callback,final String secretKey) {

        // Always a POST, because the request type is null.
        requestServerEncrypt(context, url, parMap, callback, null,secretKey);

    }

    /**
     * Same event mapping as the plain handler, but successful bodies are AES-decrypted with
     * secretKey before delivery.
     */
    private static TextHttpResponseHandler getEncryptHttpRequestCallBack(final MyHttpRequestCallback callBack,final String secretKey){
        return new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                callBack.onStart();
            }


            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                if(responseString==null){
                    responseString = "网络信号不好，请稍后再试";
                }
                callBack.onFailure(statusCode, responseString);
            }


            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String responseString) {
                // 解密失败时返回原始响应
                String reqEncResult=responseString;
                try {
                    // Decryption applies only to the response; the request parameters are sent as
                    // given.
                    reqEncResult = AES.decrypt(responseString, secretKey);

                } catch (Exception e) {
                    L.d("requestAPIServer decrypt Exception="+e);
                    e.printStackTrace();
                }

                L.d("解密结果:" + reqEncResult);

                // Logging above records the decrypted text, whichever value reached this point.
                callBack.onSuccess(reqEncResult);
            }


            @Override
            public void onFinish() {
                callBack.onFinish();
            }

        };
    }
    /**
     * 加解密 访问服务器
     *
     * @param context
     * @param url
     * @param parMap
     * @param callback
     * @param requestType
     * @param secretKey
     */
    public static void requestServerEncrypt(Context context, String url,final Map<String, Object> parMap,
                                            final MyHttpRequestCallback callback, String requestType,String secretKey) {

        // Parameter handling matches requestServer, but no request log line is written on this
        // path.
        RequestParams params = new RequestParams();
        if(parMap!=null){
            Iterator<Map.Entry<String, Object>>  it = parMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String,Object>  me = it.next();
                String key = me.getKey();
                Object value = me.getValue();
                if(value instanceof File){
                    try {
                        params.put(key, (File)value);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }else{
                    params.put(key, value);
                }
            }
        }

        if(requestType!=null&&requestType.equalsIgnoreCase(HTTP_REQUEST_TYPE_GET)){
            AsyncHttpUtils.get(context, url, params, getEncryptHttpRequestCallBack(callback,secretKey));
        }else{
            AsyncHttpUtils.post(context, url, params, getEncryptHttpRequestCallBack(callback,secretKey));
        }

    }
    
    /**
     * 文件上传
     * @param context
     * @param url
     * @param parMap 部分参数可以传输File对象
     * @param callback
     */
    public static void uploadFileAPI(final Context context, String url,final Map<String,Object> parMap, final MyHttpRequestCallback callback) {
        // parMap must not be null, and its "filedata" entry must be a File or absent, since the
        // cast runs before anything is sent; the same file names the failure log.
        AsyncHttpUtils.uploadFile(context, url, parMap,getFileHttpRequestCallBack(callback, (File)parMap.get("filedata")));
    }

    /**
     * Besides forwarding events, this handler keeps a text log of upload progress and the
     * response, and writes it to a file when the upload fails.
     */
    private static TextHttpResponseHandler getFileHttpRequestCallBack(final MyHttpRequestCallback callBack,final File file){
        return new TextHttpResponseHandler() {
			// Per-request log buffer, only written out in onFailure, so successful uploads leave
			// no file.
			private StringBuilder sb = new StringBuilder();
			String name;
			Long startTime;
			String tmp;

			@Override
            public void onStart() {
                callBack.onStart();
            }

			@Override
			public void onProgress(long bytesWritten, long totalSize) {
				super.onProgress(bytesWritten, totalSize);
				// The log line uses integer division and the buffer uses floating division: 1536
				// bytes shows as "1K" in the log and as 1.5 in the buffer.
				L.i(name + "上传："+ bytesWritten/1024 + "K;总大小：" +totalSize/1024);
				// A line is appended on every progress event, so the buffer grows with the number
				// of events and lives until the handler is released.
				sb.append(name+" 时间："+ DateUtil.getNowTime() +";进度：" +  (bytesWritten/1024.0) + "/" + (totalSize/1024.0)+ "\r\n");
			}

			@Override
			public void onPreProcessResponse(ResponseHandlerInterface instance, HttpResponse response) {
				super.onPreProcessResponse(instance, response);
				L.i(name + " onPreProcessResponse响应时间："+ DateUtil.getNowTime() + ";返回结果：" + response.toString());
				sb.append(name+" onPreProcessResponse响应时间："+DateUtil.getNowTime() + ";返回结果：" + response.toString());
			}

			@Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                // The caller is notified first, and then the log and file are written; here a null
                // body is passed on as null, without fallback text.
                callBack.onFailure(statusCode, responseString);
				L.i(name + "失败响应时间："+ DateUtil.getNowTime() +";开始时间："+ startTime  + ";返回结果：" + responseString + ";错误信息" + throwable.getMessage());
				sb.append(name+" 失败响应时间："+ DateUtil.getNowTime() +";返回结果：" + responseString+";错误信息" + throwable.getMessage());
				// The log is written to CAMERA_PATH plus "/N", the uploaded file's name and
				// ".txt", so a file "a.jpg" produces "Na.jpg.txt"; this needs a non-null file.
				FileUtils.writeFileSdcardFile(Constant.CAMERA_PATH+"/N"+file.getName()+".txt",sb.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String responseString) {
				callBack.onSuccess(responseString);
			}

            @Override
            public void onFinish() {
                callBack.onFinish();
            }
        };
    }
}
