package filetransfer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import host.Host;
import host.PageCalls;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileTransferTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Filled with 'x' in serve; assertDownloaded checks both the 3000 size and the bytes.
     */
    private final byte[] body = new byte[3000];
    private HttpServer server;
    private String base;
    private Host host;

    /** An HTTP server on this machine: /page.txt is 3000 bytes, /broken.txt breaks off after 1000 of
     *  them, anything else is 404. */
    @Before
    public void serve() throws Exception {
        Arrays.fill(body, (byte) 'x');
        // Port 0 makes the system pick a free port, which base reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/broken.txt")) {
                // A length of 0 makes HttpServer send a chunked body, so the client has no size to
                // check against; throwing after 1000 bytes ends the response mid-body.
                exchange.sendResponseHeaders(200, 0);
                exchange.getResponseBody().write(body, 0, 1000);
                exchange.getResponseBody().flush();
                throw new IOException("connection broken off");
            }
            boolean found = path.equals("/page.txt");
            // -1 sends the 404 with no body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) {
                    out.write(body);
                }
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // The host starts after the server, so its first download can already reach base.
        host = Host.start(null);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private List<JSONArray> download(String id, String source, File target) {
        return PageCalls.call(host, "FileTransfer", "download", id,
                "{'source':'" + source + "','target':'" + target.getAbsolutePath() + "','headers':{}}");
    }

    @Test
    public void downloadWritesTargetSendsProgressAndEndsWithTheEntry() throws Exception {
        File target = new File(folder.getRoot(), "in/page.txt");
        File copy = new File(folder.getRoot(), "copy.txt");
        assertDownloaded(download("T1", base + "page.txt", target), target);
        assertDownloaded(download("T2", "file://" + target, copy), copy);
    }

    /** Progress answers keep the callback and count up to the size; the last answer is the target's entry. */
    private void assertDownloaded(List<JSONArray> answers, File target) throws Exception {
        JSONArray last = answers.get(answers.size() - 1);
        assertEquals("file://" + target.getAbsolutePath(), last.getJSONObject(1).getString("nativeURL"));
        // The final answer has status 1 and keepCallback false, ending the call.
        assertEquals(1, last.getInt(0));
        assertFalse(last.getBoolean(2));
        for (JSONArray progress : answers.subList(0, answers.size() - 1)) {
            assertTrue(progress.getBoolean(2));
        }
        // The answer just before the last must report 3000 at index 1; with only one answer,
        // get(-1) throws.
        assertEquals(3000, answers.get(answers.size() - 2).getInt(1));
        assertArrayEquals(body, Files.readAllBytes(target.toPath()));
    }

    private static JSONArray last(List<JSONArray> answers) {
        return answers.get(answers.size() - 1);
    }

    @Test
    public void failedDownloadsAnswerTheirErrorsAndLeaveNoTarget() throws Exception {
        File target = new File(folder.getRoot(), "t.txt");
        List<JSONArray> notFound = download("T3", base + "missing.txt", target);
        // A 404 gives status 9 in the first answer, with the message naming the code.
        assertEquals(9, notFound.get(0).getInt(0));
        assertEquals("Server responded with 404", notFound.get(0).getJSONObject(1).getString("message"));
        List<JSONArray> noSource = download("T4", "file://" + new File(folder.getRoot(), "none.txt"), target);
        // A missing file source gives exactly one answer: status 6, error code 1.
        assertEquals(1, noSource.size());
        assertEquals(6, noSource.get(0).getInt(0));
        assertEquals(1, noSource.get(0).getJSONObject(1).getInt("code"));
        assertFalse(target.exists());
        // A body cut off after 1000 of 3000 bytes also ends with status 6, and the partial target
        // is gone.
        assertEquals(6, last(download("T6", base + "broken.txt", target)).getInt(0));
        assertFalse(target.exists());
        // No headers: downloaded all the same. A web target has no file: refused as an invalid url.
        assertEquals(1, last(PageCalls.call(host, "FileTransfer", "download", "T7",
                "{'source':'" + base + "page.txt','target':'" + target + "'}")).getInt(0));
        assertEquals("Invalid target/source url", last(PageCalls.call(host, "FileTransfer", "download", "T8",
                "{'source':'" + base + "page.txt','target':'https://example.org/t.txt','headers':{}}")).getJSONObject(1).getString("message"));
        // With "null" options the whole answer list is a single status-9 answer: code 0, empty
        // source and target, keepCallback false.
        assertEquals("[[9,{\"code\":0,\"message\":\"Invalid options\",\"source\":\"\",\"target\":\"\"},false]]",
                PageCalls.call(host, "FileTransfer", "download", "T5", "null").toString());
    }
}
