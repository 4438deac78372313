/*
 * Sends the app's requests to one server whose address comes from the point.server system
 * property, and holds the endpoint URLs built from that address. Form posts go through one shared
 * client that is built lazily inside a synchronized getter, while plain GETs and multipart uploads
 * each open their own connection. Most endpoints expect a key parameter: buildKeyParams gets it
 * through getPointKey, which fetches the key from the key endpoint and caches it in the
 * application's properties, so callers build the params first and then post them. Failures are
 * raised as ApiException, except in uploadMultipartSimple, which lets IOException through to the
 * caller.
 */
package com.weltazo.point.logging;

import android.graphics.Bitmap;
import android.util.Log;

import com.weltazo.point.application.PointApplication;
import com.weltazo.point.util.DesCipher;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class ApiClient {

	/**
	 * Built on the first getHttpClient call and set back to null by closeHttpClient, after which
	 * the next getHttpClient call builds a new client.
	 */
	private static HttpClient httpClient;
	/**
	 * Tag for the warnings logged in the catch blocks below; the debug logs use other tags.
	 */
	private static final String LOG_TAG = "CustomHttpClient";
	/**
	 * Used both to form-encode request bodies and to decode response entities.
	 */
	private static final String CHARSET = "UTF-8";

	// the server, set by the system property point.server
	public static final String baseUrl = System.getProperty("point.server", "http://203.0.113.10:81");

	/**
	 * 系统
	 */
	public static final String keyUrl            = baseUrl + "/point/key";
	public static final String loginUrl          = baseUrl + "/point/login";
	public static final String registerEmailUrl  = baseUrl + "/point/register?event=email";

	/**
	 * 获取
	 */
	public static final String dayPhotosUrl      = baseUrl + "/point/dayPhoto?event=getDayPhotosJson";
	/**
	 * Endpoints that share a path differ only by the event query parameter, which selects the
	 * server action.
	 */
	public static final String photoCommentUrl     = baseUrl + "/point/photoComment?event=getPhotoCommentJson";
	/**
	 * 动作
	 */
	public static final String admireDayPhotoUrl = baseUrl + "/point/dayPhoto?event=doAdmire";
	public static final String shareDayPhotoUrl  = baseUrl + "/point/dayPhoto?event=doShare";
	public static final String admirePhotoCommentUrl  = baseUrl + "/point/photoComment?event=doAdmire";
	public static final String commentUrl  = baseUrl + "/point/photoComment?event=doComment";
	public static final String deleteCommentUrl  = baseUrl + "/point/photoComment?event=deleteComment";
	public static final String deletePhotoUrl  = baseUrl + "/point/dayPhoto?event=deletePhotoByClient";

	/**
	 * These point at server pages and a static image path rather than at event actions.
	 */
	public static final String shareUrl  = baseUrl + "/point/share.jsp";
	public static final String commentReportUrl  = baseUrl + "/point/photoComment?event=doCommentReport";
	public static final String admireAmountUrl  = baseUrl + "/point/user?event=getAdmireAmount";
	public static final String goodCommentAmountUrl  = baseUrl + "/point/user?event=getGoodCommentAmount";
	public static final String shareAdmireUrl  = baseUrl + "/point/shareAdmire.jsp";
	public static final String shareAdmireImageUrl  = baseUrl + "/img/share/shareAdmire.jpg";

	public static final String photoModelListUrl  = baseUrl + "/point/dayPhoto?event=getPhotoModelList";
	public static final String authorListUrl  = baseUrl + "/point/author?event=getAuthorListJson";
	public static final String authorPhotoUrl  = baseUrl + "/point/author?event=getAuthorPhotoJson";
	/**
	 * Step 1 and step 2 go to different paths, clientDayPhoto and dayPhoto.
	 */
	public static final String sendPhotoStep1Url  = baseUrl + "/point/clientDayPhoto?event=doSentPhotoByClient_step1";
	public static final String sendPhotoStep2Url  = baseUrl + "/point/dayPhoto?event=doSentPhotoByClient_step2";
	public static final String clientAllPhotoUrl  = baseUrl + "/point/dayPhoto?event=getClientAllPhotoJson";
	public static final String hottestPhotosUrl   = baseUrl + "/point/dayPhoto?event=getHottestPhotosJson";
	public static final String messageListUrl   = baseUrl + "/point/user?event=getMessageList";
	public static final String messageAmountUrl   = baseUrl + "/point/user?event=getMessageAmount";
	public static final String userDetailUrl   = baseUrl + "/point/user?event=getUserDetail";
	public static final String careUrl   = baseUrl + "/point/care?event=doCareAboutSomeone";
	public static final String cancelCareUrl   = baseUrl + "/point/care?event=doCancelCareAboutSomeone";

	public static final String careListUrl   = baseUrl + "/point/care?event=getCareListJson";
	public static final String fansListUrl   = baseUrl + "/point/care?event=getFansListJson";
	public static final String tagsListUrl   = baseUrl + "/point/tags?event=getTagsListJson";
	public static final String editUserInfoUrl   = baseUrl + "/point/user?event=editUserInfo";
	public static final String userTagsRecommendUrl   = baseUrl + "/point/user?event=getUserTagsRecommend";


	public static final String photoDetailUrl   = baseUrl + "/point/dayPhoto?event=photoDetail";
	/**
	 * Synchronized so only one thread builds the client; every later caller gets the same instance
	 * until closeHttpClient resets it.
	 */
	public static synchronized HttpClient getHttpClient(PointApplication context) {
		if (httpClient == null) {
			final HttpParams httpParams = new BasicHttpParams();
			HttpProtocolParams.setVersion(httpParams,HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(httpParams, CHARSET);
			HttpProtocolParams.setUseExpectContinue(httpParams, true);
			HttpProtocolParams.setUserAgent(httpParams,"Mozilla/5.0(Linux;U;Android 2.2.1;en-us;Nexus One Build.FRG83)"+" AppleWebKit/553.1(KHTML,like Gecko) Version/4.0 Mobile Safari/533.1");
			// Sets how long to wait for a free pooled connection: 1000 * 10 = 10000 ms. The
			// connect timeout is 20 s and the socket read timeout is 40 s.
			ConnManagerParams.setTimeout(httpParams, 1000*  10);
			HttpConnectionParams.setConnectionTimeout(httpParams, 20000);
			HttpConnectionParams.setSoTimeout(httpParams,40000);

			SchemeRegistry schemeRegistry = new SchemeRegistry();
			// Only the http scheme is registered, with default port 0x50, which is 80.
			schemeRegistry.register(new Scheme("http",PlainSocketFactory.getSocketFactory(),0x50));

			// The thread-safe manager lets several threads share this one client over pooled
			// connections.
			final ClientConnectionManager manager = new ThreadSafeClientConnManager(httpParams, schemeRegistry);

			httpClient =new DefaultHttpClient(manager, httpParams);
		}
		return httpClient;
	}
	/**
	 * Closes only connections that have already expired, then drops the reference, so the next
	 * request builds a fresh client.
	 */
	public static void closeHttpClient()
	{
		if(httpClient!=null)
		{
			httpClient.getConnectionManager().closeExpiredConnections();
			httpClient=null;
		}

	}
	/**
	 * Returns a list holding one pair named key; callers add their own pairs to it before posting.
	 * Throws when the key fetch fails.
	 */
	public static ArrayList<NameValuePair> buildKeyParams(PointApplication app) throws ApiException {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("key", getPointKey(app)));
		return params;
	}
	/**
	 * 获取请求key
	 */
	public static String getPointKey(PointApplication app) throws ApiException
	{
		String result;
		// When the app reports today as marked, the cached point_key is reused and the network is
		// used only if that value is missing or empty. Otherwise a fresh key is always fetched,
		// and both today_key and point_key are overwritten.
		if(app.isTodayMarked())
		{
			if(app.getProperty("point_key")==null ||app.getProperty("point_key") .equals(""))
			{
				// reencryptUrlSafe runs twice on the same response: once for the stored copy and
				// once for the returned value.
				result = httpGet(keyUrl);
				app.saveProperty("point_key", DesCipher.reencryptUrlSafe(result));

				return DesCipher.reencryptUrlSafe(result);
			}
			return app.getProperty("point_key");
		}
		else
		{
			result = httpGet(keyUrl);
			// Before decrypt, every '-' becomes '+' and every '*' becomes a space. today_key keeps
			// the decrypted form, and point_key keeps the re-encrypted form that goes out with
			// requests.
			app.saveProperty("today_key", DesCipher.decrypt(result.replace("-", "+").replace("*", " ")));
			app.saveProperty("point_key", DesCipher.reencryptUrlSafe(result));

			return DesCipher.reencryptUrlSafe(result);//新key
		}
	}
	/*
	 * Post 请求
	 */
	public static String postForm(String url, ArrayList<NameValuePair> pairs, PointApplication context) throws ApiException
	{
		try {
			for (int i = 0;i< pairs.size();i++) {
				// 不在日志中输出请求key
				Log.d("shantest", "key = "+pairs.get(i).getName()+",value="+("key".equals(pairs.get(i).getName()) ? "***" : pairs.get(i).getValue()));
			}
			// The pairs become a UTF-8 form-encoded POST body, sent through the shared client.
			HttpEntity entity = new UrlEncodedFormEntity(pairs, CHARSET);
			HttpPost request = new HttpPost(url);
			request.setEntity(entity);
			HttpClient httpClient = getHttpClient(context);
			HttpResponse response = httpClient.execute(request);
			Log.d("shantest", "status code  = "+response.getStatusLine().getStatusCode()+"+"+url);
			// Any status other than 200 aborts the request, so the unread body does not keep
			// holding its connection. The status code then becomes an ApiException.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				request.abort();
				throw ApiException.fromStatusCode(response
						.getStatusLine().getStatusCode());
			}
			HttpEntity respEntity = response.getEntity();
			// A 200 response with no entity yields null, so callers must allow for a null result.
			return (null == respEntity) ? null : EntityUtils.toString(respEntity, CHARSET);
		} catch (UnsupportedEncodingException e) {
			// This handler and the ClientProtocolException one must come before the IOException
			// handler, because both are IOException subclasses and would otherwise never be
			// reached.
			Log.w(LOG_TAG, e.getMessage());
			throw ApiException.wrap(e);
		} catch (ClientProtocolException e) {
			Log.w(LOG_TAG, e.getMessage());
			throw ApiException.wrap(e);
		} catch (IOException e) {

			throw ApiException.fromIo(e);
		}

	}

	/*
	 * 普通的get请求
	 */
	public static String httpGet(String url) throws ApiException
	{
		try
		{
			// trim strips whitespace around the URL. This uses a new DefaultHttpClient, not the
			// shared one, so the timeouts and user agent set in getHttpClient do not apply here.
			HttpGet httpget = new HttpGet(url.trim());
			HttpClient httpclient = new DefaultHttpClient();
			HttpResponse response = httpclient.execute(httpget);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity respEntity = response.getEntity();
				return (null == respEntity) ? null : EntityUtils.toString(respEntity, CHARSET);
			}
			// Reached only for a non-200 status; the status code becomes the ApiException.
			throw ApiException.fromStatusCode(response.getStatusLine().getStatusCode());
		} catch (UnsupportedEncodingException e) {
			Log.w(LOG_TAG, e.getMessage());
			throw ApiException.wrap(e);
		} catch (ClientProtocolException e) {
			Log.w(LOG_TAG, e.getMessage());
			throw ApiException.wrap(e);
		} catch (IOException e)
		{
			throw ApiException.fromIo(e);
		}
	}

	/**
	 * Follows the same flow as postForm, but copies varargs pairs into a list and does not log
	 * them.
	 */
	public static String postFormPairs(String url,Bitmap bmp, PointApplication context ,NameValuePair... params ) throws ApiException
	{
		try {
			List<NameValuePair> formParams = new ArrayList<NameValuePair>();
			for (NameValuePair nameValuePair : params) {
				formParams.add(nameValuePair);
			}
			HttpEntity entity = new UrlEncodedFormEntity(formParams, CHARSET);
			HttpPost request = new HttpPost(url);
			request.setEntity(entity);
			HttpClient httpClient = getHttpClient(context);
			HttpResponse response = httpClient.execute(request);
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				request.abort();
				throw ApiException.fromStatusCode(response
						.getStatusLine().getStatusCode());
			}
			HttpEntity respEntity = response.getEntity();
			return (null == respEntity) ? null : EntityUtils.toString(respEntity, CHARSET);
		} catch (UnsupportedEncodingException e) {
			Log.w(LOG_TAG, e.getMessage());
			throw ApiException.wrap(e);
		} catch (ClientProtocolException e) {
			Log.w(LOG_TAG, e.getMessage());
			throw ApiException.wrap(e);
		} catch (IOException e) {
			throw ApiException.fromIo(e);
		}
	}

	public static String uploadMultipart(String actionUrl, Map<String, String> reqParam, Map<String, File> files) throws ApiException {
		try {
			// A random UUID boundary makes it unlikely that the delimiter shows up inside file
			// bytes or field values.
			String boundary = UUID.randomUUID().toString();
			String prefix = "--";
			String end = "\r\n";
			URL url = new URL(actionUrl);
			// Talks to the server through HttpURLConnection directly rather than through the
			// shared client. The read timeout is 10 s and no connect timeout is set here.
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();//connection
			conn.setReadTimeout(10*1000);
			conn.setDoInput(true);//http请求，允许输入流
			conn.setDoOutput(true);//允许输出流
			conn.setUseCaches(false);//不向Caches中存储数据
			conn.setRequestMethod("POST");//设置请求方式为post
			conn.setRequestProperty("connection", "keep-alive");
			conn.setRequestProperty("Charset", "utf-8");//设置字符编码

			conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

			DataOutputStream out = new DataOutputStream(conn.getOutputStream());

			// Each file part is written as: the boundary line, a Content-Disposition naming the
			// field and a filename taken from File.toString (the path as given), a JPEG
			// Content-Type, a blank line, the raw bytes, then CRLF.
			if (null != files) {
				for (Map.Entry<String, File> file : files.entrySet()) {
					String code1 = "Content-Disposition: form-data; name=\"" + file.getKey() + "\";filename=\"" +file.getValue()+"\""+ "\r\n";

					Log.i("name", "Content-Disposition: form-data; name=\"" + file.getKey() + "\";filename=\"" +file.getValue()+"\""+ "\r\n");
					StringBuilder files_param = new StringBuilder();
					files_param.append(prefix+boundary);

					files_param.append("\r\n");

					files_param.append(code1);

					files_param.append("Content-Type:image/jpeg; charset=" + "utf-8");
					files_param.append("\r\n");

					files_param.append("\r\n");

					String file_str= files_param.toString();

					out.write(file_str.getBytes());

					// Streams the file in 1024-byte chunks, so the whole file is never held in
					// memory. A missing file throws FileNotFoundException, which is caught and
					// wrapped below.
					InputStream in = new FileInputStream(file.getValue());
					byte[] bytes = new byte[1024];
					int byteRead = 0;
					while ((byteRead = in.read(bytes)) != -1) {
						out.write(bytes, 0, byteRead);
					}
					in.close();

					out.write("\r\n".getBytes());
				}
			}
			// Text fields are written after all file parts. Each field gets its own boundary,
			// headers, a blank line and its value, followed by CRLF. Unlike files, reqParam is not
			// null-checked, so a null map throws NullPointerException, which these catch blocks do
			// not convert.
			StringBuilder params = new StringBuilder();
			for (Map.Entry<String, String> entry : reqParam.entrySet()) {
				params.append(prefix);
				params.append(boundary);
				params.append(end);
				String code = "Content-Disposition: form-data; name=\"" +entry.getKey() +
						"\"" +
						end;
				params.append(code);
				String encode  = "Content-Type: text/plain; charset="+"utf-8"+end;
				params.append(encode);
				String transfer= "Content-Transfer-Encoding: 8bit"+end;
				params.append(transfer);
				params.append(end);
				params.append(entry.getValue());
				params.append(end);
			}
			Log.d("test", params.toString());
			out.write(params.toString().getBytes());
			// The closing delimiter, boundary wrapped in double dashes, ends the multipart body.
			// It must be written after every part.
			out.write(("--" + boundary + "--" + end).getBytes());
			out.flush();

			// getResponseCode sends the request and blocks until the status line arrives.
			int code = conn.getResponseCode();
			Log.i("shan", code + "/" + conn.getResponseMessage() + "/");
			// For status codes of 400 and above, getInputStream throws IOException, which ends up
			// as fromIo. Other non-200 codes return an empty string.
			InputStream is = conn.getInputStream();
			StringBuilder sb = new StringBuilder();
			// The body is read one byte at a time, and each byte is cast straight to char.
			if (code==200) {
				int ch;
				is = conn.getInputStream();
				while ((ch = is.read()) != -1) {
					sb.append((char) ch);
				}
			}
			return sb.toString();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			throw ApiException.wrap(e);

		} catch (ProtocolException e) {
			e.printStackTrace();
			throw ApiException.wrap(e);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw ApiException.wrap(e);
		} catch (IOException e) {
			e.printStackTrace();
			throw ApiException.fromIo(e);
		}
	}

	/*
	 * multipart post 请求（文件类型 image/mpeg4）
	 */
	public static String uploadMultipartSimple(String actionUrl, Map<String, String> reqParam, Map<String, File> files) throws IOException {

		// Builds the same request layout as uploadMultipart, but file parts are typed image/mpeg4
		// and the read timeout is 5 s. No exception is wrapped, so IOException and its subclasses
		// reach the caller directly.
		String boundary = UUID.randomUUID().toString();
		String prefix = "--";
		String end = "\r\n";
		URL url = new URL(actionUrl);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();//connection
		conn.setReadTimeout(5*1000);
		conn.setDoInput(true);//http请求，允许输入流
		conn.setDoOutput(true);//允许输出流
		conn.setUseCaches(false);//不向Caches中存储数据
		conn.setRequestMethod("POST");//设置请求方式为post
		conn.setRequestProperty("connection", "keep-alive");
		conn.setRequestProperty("Charsert", "UTF-8");//设置字符编码

		conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

		DataOutputStream out = new DataOutputStream(conn.getOutputStream());

		// A null files map skips straight to the text fields, so the body then holds only text
		// parts and the closing delimiter.
		if (null != files) {
			for (Map.Entry<String, File> file : files.entrySet()) {
				String code1 = "Content-Disposition: form-data; name=\"" + file.getKey() + "\";filename=\"" +file.getValue()+"\""+ "\r\n";

				Log.i("name", "Content-Disposition: form-data; name=\"" + file.getKey() + "\";filename=\"" +file.getValue()+"\""+ "\r\n");
				StringBuilder files_param = new StringBuilder();
				files_param.append(prefix+boundary);


				files_param.append("\r\n");

				files_param.append(code1);

				files_param.append("Content-Type:image/mpeg4; charset=" + "UTF-8");
				files_param.append("\r\n");

				files_param.append("\r\n");

				String file_str= files_param.toString();

				out.write(file_str.getBytes());

				InputStream in = new FileInputStream(file.getValue());
				byte[] bytes = new byte[1024];
				int byteRead = 0;
				while ((byteRead = in.read(bytes)) != -1) {
					out.write(bytes, 0, byteRead);
				}
				in.close();

				out.write("\r\n".getBytes());
			}
		}
		StringBuilder params = new StringBuilder();
		// Text fields follow the file parts, in the map's iteration order, each framed like the
		// file parts.
		for (Map.Entry<String, String> entry : reqParam.entrySet()) {
			params.append(prefix);
			params.append(boundary);
			params.append(end);
			String code = "Content-Disposition: form-data; name=\"" +entry.getKey() +
					"\"" +
					end;
			params.append(code);

			String encode  = "Content-Type: text/plain; charset="+"UTF-8"+end;

			params.append(encode);
			String transfer= "Content-Transfer-Encoding: 8bit"+end;
			params.append(transfer);
			params.append(end);
			params.append(entry.getValue());
			params.append(end);
		}
		Log.i("test", params.toString());
		out.write(params.toString().getBytes());
		// Closes the multipart body; any part written after this line would fall outside it.
		out.write(("--" + boundary + "--" + end).getBytes());
		out.flush();

		int code = conn.getResponseCode();

		InputStream is = conn.getInputStream();
		StringBuilder sb = new StringBuilder();
		// Only a 200 body is read; codes of 400 and above throw earlier from getInputStream.
		if (code==200) {
			int ch;
			is = conn.getInputStream();
			while ((ch = is.read()) != -1) {
				sb.append((char) ch);
			}
		}
		return sb.toString();
	}

	/**
	 * Appends '?' when the URL has none, then '&name=value' for each pair. Values are appended as
	 * given, without URL encoding. For example, url a/b with pair key=x becomes a/b?&key=x and
	 * finally a/b?key=x, while url a?event=e becomes a?event=e&key=x.
	 */
	public static String buildQueryUrl(String url, ArrayList<NameValuePair> params) {
		StringBuilder result = new StringBuilder(url);
		if (result.indexOf("?") < 0) {
			result.append('?');
		}
		for (int i = 0; i < params.size(); ++i) {
			result.append('&');
			result.append(params.get(i).getName());
			result.append('=');
			result.append(params.get(i).getValue());
		}
		// Removes the '&' that lands directly after a newly added '?'. With an empty list, a URL
		// that had no '?' comes back with a trailing '?'.
		return result.toString().replace("?&", "?");
	}

}
