/*
 * Checks that AsyncTask runs background() on the given executor and hands its progress and result
 * to the TaskExecutor, which delivers them only when updated.
 */
package com.a.a.a.task;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class AsyncTaskTest {
	@Test
	public void runsBackgroundThenProgressAndDoneOnUpdate() throws Exception {
		// StringBuffer because the log is written both from the background thread and from this
		// one.
		final StringBuffer log = new StringBuffer();
		TaskExecutor foreground = new TaskExecutor();
		ExecutorService background = Executors.newSingleThreadExecutor();
		// Construction alone submits background() with the params 2 and 3; nothing else starts it.
		new AsyncTask<Integer, String, Integer>(background, foreground, 2, 3) {
			@Override
			public Integer background(Integer... params) {
				log.append("background,");
				publishProgress("half");
				return params[0] + params[1];
			}

			@Override
			public void updateProgress(String progress) {
				log.append(progress).append(',');
			}

			@Override
			public void done(Integer result) {
				log.append(result);
			}
		};
		// Once the single background thread has finished, background() has run, but updateProgress
		// and done wait for the foreground update below, which delivers half and then 2 + 3 = 5.
		background.shutdown();
		background.awaitTermination(5, TimeUnit.SECONDS);
		assertEquals("background,", log.toString());
		foreground.update(0);
		assertEquals("background,half,5", log.toString());
	}
}
