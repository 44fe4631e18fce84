/*
 * Tests the ad-tracking parameters' round trip through serialize and parse, and the report that a
 * posted request gives the tracker. The post test runs a local HttpServer that records each body
 * and answers 200 on /ok and 500 elsewhere, runs an AdRequestTask against it and reads the last
 * log line under the AdTracker tag.
 */
package jp.co.jalnelin.tracking.android.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdTrackingTest
{
  @Test
  public void paramsSurviveSerializeAndParseIncludingEmptyTrailingExtras()
  {
    // Static settings, set before serializing; they stay set after the test.
    AdTracker.appKey = "app1";
    AdTracker.defaultSessionId = "s0";
    AdRequestParams params = new AdRequestParams();
    params.setType(2);
    // Values holding commas, and the %2C that URL-encodes one, check that serialize keeps
    // separators apart so parse gives the same line back.
    params.setCategory(AdCategory.fromString("shop%2Citem"));
    params.setName("gold, 100");
    params.setAppId("a1");
    params.setClientName("rider bj");
    params.setPlatform(1);
    params.setAmount(120.5);
    params.setQuantity(3);
    params.setCurrency("JPY");
    params.setExtra1("x,1");
    params.setExtra2("y");
    String line = params.serialize();
    AdRequestParams parsed = new AdRequestParams();
    parsed.parse(line);
    assertEquals(line, parsed.serialize());

    // Empty extras end the line with empty fields; parsing must still overwrite old extras.
    params.setExtra1(null);
    params.setExtra2(null);
    line = params.serialize();
    // With both extras null the line ends in two empty fields after a 2.
    assertTrue(line.endsWith(",2,,"));
    // parsed still holds x,1 and y from the first parse; an equal line shows empty fields
    // overwrite them.
    parsed.parse(line);
    assertEquals(line, parsed.serialize());
  }

  @Test
  public void postedRequestReportsSuccessAndFailureToTracker() throws Exception
  {
    final List<String> bodies = new ArrayList<String>();
    // Port 0 lets the system pick any free port, read back below through getAddress.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      try (InputStream in = exchange.getRequestBody())
      {
        bodies.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
      }
      // -1 sends the status with no response body.
      exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/ok") ? 200 : 500, -1);
      exchange.close();
    });
    server.start();
    try
    {
      String base = "http://127.0.0.1:" + server.getAddress().getPort();
      post(base + "/ok");
      // The posted body is form-encoded, so the comma arrives as %2C.
      assertEquals(Arrays.asList("params=1%2Cx"), bodies);
      assertEquals(Log.INFO, lastTrackerLog().type);
      post(base + "/fail");
      assertEquals(Log.WARN, lastTrackerLog().type);
      // The warning counts the params in the failures list, one here.
      assertEquals("request failed, 1 params", lastTrackerLog().msg);
    }
    finally
    {
      server.stop(0);
    }
  }

  private static void post(String url) throws Exception
  {
    // The failures list is seeded with the same params line that is posted.
    List failures = new ArrayList(Arrays.asList("1,x"));
    AdRequestTask task = new AdRequestTask(failures, Arrays.asList(new BasicNameValuePair("params", "1,x")));
    // The cast hands the varargs call an array of one URL, not a nested array.
    AsyncTaskCompat.executeTask(task, (Object[]) new String[] { url });
    task.get(10, TimeUnit.SECONDS);
    // After the task ends the main looper is idled, so anything it posted to the main thread, such
    // as its log line, runs before the checks.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static ShadowLog.LogItem lastTrackerLog()
  {
    List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AdTracker");
    // Throws if nothing was logged under the tag.
    return logs.get(logs.size() - 1);
  }
}
