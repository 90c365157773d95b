/*
 * Static helpers that send GET, POST, upload and download requests through one shared
 * AsyncHttpClient. Each method first configures that client (timeouts, connection limit, SSL
 * socket factory for https URLs), then hands the request and the caller's handler to it, so
 * results arrive later through the handler. All settings are stored on the shared client and stay
 * in force for every later request until another method overwrites them, so the effective timeout
 * depends on which helper ran last.
 */
package com.brimerio.ghy.bq.common.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class AsyncHttpUtils {
	
	/**
	 * Constructed with the library's no-http-response fix off and the default ports 80 for http
	 * and 443 for https; every method in this class mutates and uses this single instance.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);

	public static AsyncHttpClient getClient(){
		return client;
	}
	public static void get(Context context, String url, RequestParams params, TextHttpResponseHandler responseHandler) {
		client.setTimeout(30*1000);//30 secs.超时时间30秒
		// Limits the shared client to one connection; post does not reset this, so it also applies
		// to later posts and uploads.
		client.setMaxConnections(1);
		if(isHttps(url)){
			// For https URLs the factory from HttpsUtils is installed on the shared client before
			// sending, and it stays registered for later requests.
			client.setSSLSocketFactory(HttpsUtils.getSocketFactory(context));
			client.get(context,url, params, responseHandler);
		}else{
			client.get(context, url, params, responseHandler);
		}
	}

	public static void post(Context context, String url, RequestParams params, TextHttpResponseHandler responseHandler) {
		client.setTimeout(30*1000);//30 secs.超时时间30秒
		if(isHttps(url)){
			client.setSSLSocketFactory(HttpsUtils.getSocketFactory(context));
			client.post(context,url, params, responseHandler);
		}else{
			client.post(context, url, params, responseHandler);
		}
	}

	/**
	 * 文件上传
	 * @param context
	 * @param url
	 * @param parMap 部分参数可以传输File对象
	 * @param res
	 */
	public static void uploadFile(Context context, String url,Map<String,Object> parMap,TextHttpResponseHandler res) {

		// 1*60*1000 is 60000 ms, double the 30000 ms set by get and post, and it remains until one
		// of those runs again.
		client.setTimeout(1*60*1000);//超时时间1分钟
		client.setConnectTimeout(1*60*1000);
		// Up to 3 retries, with 60000 ms passed as the retry timeout.
		client.setMaxRetriesAndTimeout(3, 1*60*1000);
		client.setResponseTimeout(1*60*1000);
		RequestParams params = new RequestParams();
		
		if(parMap!=null){
			Iterator<Entry<String, Object>>  it = parMap.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String,Object>  me = it.next();
				String key = me.getKey();
				Object value = me.getValue();
				// File values are added as multipart file parts, and anything else goes through
				// the generic put, which stores it according to its runtime type.
				if(value instanceof File){
					try {
						params.put(key, (File)value);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
						// A missing file aborts the whole upload: the handler gets a failure with
						// status 0 and no request is sent, so other map entries are dropped too.
						res.sendFailureMessage(0, null, null, e);
						return;
					}
				}else{
					params.put(key, value);
				}
			}
			
		}
		if (isHttps(url)) {
			client.setSSLSocketFactory(HttpsUtils.getSocketFactory(context));
			client.post(context, url, params, res);
		}else{
			client.post(context, url, params, res);
		}
	}
	/**
	 * 文件上传
	 * @param context
	 * @param url
	 * @param file 上传的文件
	 * @param res
	 */
	public static void uploadFile(Context context, String url,File file,TextHttpResponseHandler res) {
		
		client.setTimeout(1*60*1000);//超时时间1分钟
		client.setResponseTimeout(1*60*1000);
		RequestParams params = new RequestParams();
		
		// With a null file nothing is sent and the handler is never called, so callers get no
		// start, failure or finish event.
		if(file!=null){
			try {
				params.put("filedata", file);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				res.sendFailureMessage(0, null, null, e);
				return;
			}
			if (isHttps(url)) {
				client.setSSLSocketFactory(HttpsUtils.getSocketFactory(context));
				client.post(context, url, params, res);
			}else{
				client.post(context, url, params, res);
			}
		}
	}

	/**
	 * 文件下载
	 * @param context
	 * @param url
	 * @param callBack
	 */
	public static void downloadFile(Context context, String url, FileAsyncHttpResponseHandler callBack){
		// Downloads set no timeout of their own and so run with whichever value the last get, post
		// or upload left on the client.
		if(isHttps(url)){
			client.setSSLSocketFactory(HttpsUtils.getSocketFactory(context));
			client.get(url, callBack);
		}else{
			client.get(url, callBack);
		}
	}

	/**
	 * 文件下载Post请求
	 * @param context		上下文
	 * @param url			链接
	 * @param params		参数
	 * @param callBack		回调函数
	 */
	public static void downloadFile(Context context, String url,RequestParams params, FileAsyncHttpResponseHandler callBack){
		if(isHttps(url)){
			client.setSSLSocketFactory(HttpsUtils.getSocketFactory(context));
			client.post(context,url, params, callBack);
		}else{
			client.post(context, url, params, callBack);
		}
	}

	/**
	 * 文件下载Get请求
	 * @param context
	 * @param url
	 * @param params
	 * @param callBack
     */
	public static void downloadFileGet(Context context, String url,RequestParams params, FileAsyncHttpResponseHandler callBack){
		if(isHttps(url)){
			client.setSSLSocketFactory(HttpsUtils.getSocketFactory(context));
			client.get(context,url, params, callBack);
		}else{
			client.get(context, url, params, callBack);
		}
	}
	
	public static boolean isHttps(String url){
		if(url.startsWith("https:")){
			return true;
		}
		return false;
	}
}
