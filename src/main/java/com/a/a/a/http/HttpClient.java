/*
 * Runs GET and form-encoded POST requests on a caller-supplied Executor and reports the results
 * through an HttpCallback. Each public method builds an HttpTask. Its run opens the connection,
 * sends the body for POST, and reads the whole response as UTF-8. It then stores the outcome in
 * the callback with set and hands the callback to its own executor through addToExecutor. The two
 * methods that take no config share one default HttpConfig.
 */
package com.a.a.a.http;

import com.a.a.a.log.Log;
import com.a.a.a.task.Charsets;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class HttpClient {
	public static final String GET_METHOD = "GET";
	public static final String POST_METHOD = "POST";
	private static final int BUFFER_SIZE = 1024;

	private static class HttpTask implements Runnable {
		private final String method;
		private final String url;
		private final HttpConfig config;
		private final HashMap<String, Object> params;
		private final HttpCallback callback;

		public HttpTask(String method, String url, HttpConfig config, HashMap<String, Object> params,
				HttpCallback callback) {
			this.method = method;
			this.url = url;
			this.config = config;
			this.params = params;
			this.callback = callback;
		}

		@Override
		public void run() {
			try {
				URL callUrl = new URL(this.url);
				HttpURLConnection connection = (HttpURLConnection) callUrl.openConnection();
				connection.setRequestMethod(this.method);
				connection.setConnectTimeout(this.config.connectTimeout);
				connection.setReadTimeout(this.config.readTimeout);
				connection.setRequestProperty("Accept-Charset", this.config.charset);
				// post
				if (this.method.equalsIgnoreCase(POST_METHOD) && this.params != null) {
					connection.setDoOutput(true);

					StringBuilder paramBuilder = new StringBuilder();
					// Example: params {a=1, b="x y"} give "a=1&b=x+y". HashMap order is not fixed,
					// and a null value throws and ends in the generic failure branch below.
					for (Map.Entry<String, Object> param : this.params.entrySet()) {
						paramBuilder.append(URLEncoder.encode(param.getKey(), this.config.charset));
						paramBuilder.append("=");
						paramBuilder.append(URLEncoder.encode(param.getValue().toString(), this.config.charset));
						paramBuilder.append("&");
					}

					// Guards the empty-map case, which has no trailing & to remove.
					if (paramBuilder.length() > 0) {
						paramBuilder.deleteCharAt(paramBuilder.length() - 1); // remove
																				// last
																				// &
					}

					connection.setRequestProperty("Content-Type",
							"application/x-www-form-urlencoded;charset=" + this.config.charset);

					OutputStream outputStream = connection.getOutputStream();
					try {
						outputStream.write(paramBuilder.toString().getBytes(this.config.charset));
					} catch (IOException e) {
						Log.error("write parameters to post http error", e);
					} finally {
						try {
							outputStream.close();
						} catch (IOException e) {
							Log.error("close http output stream error", e);
						}
					}
				}

				// Sends the request if it has not gone yet, then blocks until the status line
				// arrives or the read timeout expires.
				int responseCode = connection.getResponseCode();

				// read response; an error status has its body on the error stream
				InputStream inputStream = responseCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
				ByteArrayOutputStream output = new ByteArrayOutputStream();
				byte[] buffer = new byte[BUFFER_SIZE];
				int len;
				while ((len = inputStream.read(buffer)) != -1) {
					output.write(buffer, 0, len);
				}
				output.close();
				inputStream.close();
				if (this.callback != null) {
					// Decodes the body as UTF-8 whatever config.charset says; the success flag is
					// true for any status received, including 4xx and 5xx.
					this.callback.set(true, responseCode, new String(output.toByteArray(), Charsets.UTF8_NAME));
				}
			} catch (UnsupportedEncodingException e) {
				// An unknown charset name shows up as UnsupportedEncodingException, which is
				// rethrown, so the callback is neither set nor queued.
				throw new RuntimeException(e);
			} catch (Exception e) {
				// Timeouts, connection errors and a null error stream end here, giving success
				// false, code 0 and no body.
				Log.error("Http task failed", e);
				if (this.callback != null) {
					this.callback.set(false, 0, null);
				}
			}

			// Reached after both the success path and the handled-failure path, so the callback's
			// fields are set before it is queued.
			if (this.callback != null) {
				this.callback.addToExecutor();
			}
		}
	}

	public static void getAsync(Executor executor, final String url, final HttpCallback callback) {
		getAsyncWithConfig(executor, url, defaultConfig, callback);
	}

	public static void getAsyncWithConfig(Executor executor, final String url, final HttpConfig config,
			final HttpCallback callback) {
		executor.execute(new HttpTask(GET_METHOD, url, config, null, callback));
	}

	public static void postAsync(Executor executor, final String url, final HashMap<String, Object> params,
			final HttpCallback callback) {
		postAsyncWithConfig(executor, url, defaultConfig, params, callback);
	}

	public static void postAsyncWithConfig(Executor executor, final String url, final HttpConfig config,
			final HashMap<String, Object> params, final HttpCallback callback) {
		executor.execute(new HttpTask(POST_METHOD, url, config, params, callback));
	}

	public static class HttpConfig {
		/**
		 * Timeouts are in milliseconds, as HttpURLConnection takes them, so 5000 means five
		 * seconds.
		 */
		public int connectTimeout = 5000;
		public int readTimeout = 5000;
		public String charset = "UTF-8";
	}

	/**
	 * Shared by getAsync and postAsync; other settings need a new HttpConfig passed to the
	 * WithConfig methods.
	 */
	private static final HttpConfig defaultConfig = new HttpConfig();
}
