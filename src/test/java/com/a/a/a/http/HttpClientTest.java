/*
 * Checks HttpClient's async GET and POST against a local HttpServer. Requests run on a direct
 * executor, while callbacks wait on a TaskExecutor until its update runs them. The echo server
 * replies with the method, raw query and body it got, /gone replies 404, and a closed port
 * exercises the failure fields.
 */
package com.a.a.a.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.a.a.a.task.TaskExecutor;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.concurrent.Executor;

import org.junit.Test;

public class HttpClientTest {
	final TaskExecutor foreground = new TaskExecutor();
	/**
	 * Runs each request at once on the calling thread, so the response has arrived when getAsync
	 * returns.
	 */
	final Executor direct = new Executor() {
		@Override
		public void execute(Runnable command) {
			command.run();
		}
	};

	/**
	 * Records that run was called; the response fields it reads are filled by HttpCallback.
	 */
	class Callback extends HttpCallback {
		boolean ran;

		Callback() {
			// The callback is handed to the foreground executor and runs only on its update.
			super(foreground);
		}

		@Override
		protected void run() {
			ran = true;
		}
	}

	/** Answers with the method, the query and the body it got. */
	HttpServer echoServer() throws Exception {
		// Port 0 takes a free port, which is read back through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws java.io.IOException {
				InputStream in = exchange.getRequestBody();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				for (int b; (b = in.read()) != -1;) {
					body.write(b);
				}
				byte[] answer = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + " "
						+ body).getBytes("UTF-8");
				exchange.sendResponseHeaders(200, answer.length);
				exchange.getResponseBody().write(answer);
				exchange.close();
			}
		});
		// HttpServer picks the longest matching context, so /gone gets this handler rather than
		// the echo.
		server.createContext("/gone", exchange -> {
			exchange.sendResponseHeaders(404, 4);
			exchange.getResponseBody().write("gone".getBytes("UTF-8"));
			exchange.close();
		});
		server.start();
		return server;
	}

	@Test
	public void getAndPostCallBackOnUpdate() throws Exception {
		HttpServer server = echoServer();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/x";
			Callback get = new Callback();
			HttpClient.getAsync(direct, url + "?q=1", get);
			// The request is done, but the callback waits for foreground.update.
			assertFalse(get.ran);
			foreground.update(0);
			assertTrue(get.ran);
			assertTrue(get.requestSuccess);
			assertEquals(200, get.responseCode);
			// A GET has an empty body, so the echo ends in a space after q=1.
			assertEquals("GET q=1 ", get.response);

			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("name", "a b&c");
			Callback post = new Callback();
			HttpClient.postAsync(direct, url, params, post);
			foreground.update(0);
			// POST sends the params form-encoded in the body, with the space as + and & as %26;
			// the URL has no query, so it echoes null.
			assertEquals("POST null name=a+b%26c", post.response);

			// an error status comes back with its code and body
			Callback gone = new Callback();
			HttpClient.getAsync(direct, url.replace("/x", "/gone"), gone);
			foreground.update(0);
			// An error status still reports its code and its body.
			assertEquals(404, gone.responseCode);
			assertEquals("gone", gone.response);
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void failedRequestCallsBackUnsuccessful() throws Exception {
		// Binding port 0 and closing it gives a local port with nothing listening, so the
		// connection fails.
		ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
		int port = socket.getLocalPort();
		socket.close();
		Callback callback = new Callback();
		HttpClient.getAsync(direct, "http://127.0.0.1:" + port + "/", callback);
		foreground.update(0);
		assertTrue(callback.ran);
		assertFalse(callback.requestSuccess);
		// On failure the callback still runs, with requestSuccess false, code 0 and a null
		// response.
		assertEquals(0, callback.responseCode);
		assertNull(callback.response);
	}
}
