/*
 * Exercises the File capability through page calls on a started Host: a directory and a file are
 * made under the persistent file system, then written, read in part, measured, truncated, listed
 * and removed, and a write to external storage goes through the permission request. Each answer is
 * a JSON array whose first two items are a status and a value, and the helpers reduce it to those
 * two or to an entry's URL. URLs built from one answer feed the next call, so the steps must run
 * in order.
 */
package app.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import host.Host;
import host.PageCalls;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileTest {
    /**
     * Each test sets this before any helper runs, and the helpers read it.
     */
    private Host host;

    /** The one answer to the call, as "status message". */
    private String call(String method, String id, String options) {
        List<JSONArray> answers = PageCalls.call(host, "File", method, id, options);
        // Exactly one answer is expected; if not, the failure message lists them all.
        assertEquals(answers.toString(), 1, answers.size());
        // opt gives null for a missing item, which prints as "null", as in "6 null" for a refusal
        // with no value.
        return answers.get(0).opt(0) + " " + answers.get(0).opt(1);
    }

    /** The entry the call answers, as the page builds its URL: cdvfile://localhost/<filesystem><fullPath>. */
    private String entryUrl(String method, String id, String options) throws Exception {
        JSONObject entry = PageCalls.call(host, "File", method, id, options).get(0).getJSONObject(1);
        return "cdvfile://localhost/" + entry.getString("filesystemName") + entry.getString("fullPath");
    }

    @Test
    public void pageMakesWritesReadsAndRemovesEntries() throws Exception {
        host = Host.start(null);
        JSONObject root = PageCalls.call(host, "File", "requestFileSystem", "F1", "{'type':1,'size':0}").get(0)
                .getJSONObject(1).getJSONObject("root");
        String rootUrl = "cdvfile://localhost/" + root.getString("filesystemName") + root.getString("fullPath");
        String dir = entryUrl("getDirectory", "F2", "{'internalURL':'" + rootUrl + "','path':'docs','options':{'create':true}}");
        String file = entryUrl("getFile", "F3", "{'internalURL':'" + dir + "','path':'a.txt','options':{'create':true}}");
        assertEquals("cdvfile://localhost/persistent/docs/a.txt", file);

        // write answers status 1 and the 13 characters of 'Hello, world!' it wrote.
        assertEquals("1 13", call("write", "F4", "{'localURL':'" + file + "','data':'Hello, world!'}"));
        // Offsets 7 to 12 cover the characters at indices 7 through 11, 'world', so the end offset
        // is exclusive.
        assertEquals("1 world", call("readAsText", "F5", "{'localURL':'" + file + "','offsetStart':7,'offsetEnd':12}"));
        JSONObject buffer = PageCalls.call(host, "File", "readAsArrayBuffer", "F6",
                "{'localURL':'" + file + "','offsetStart':0,'offsetEnd':5}").get(0).getJSONObject(1);
        // The buffer comes back base64 encoded under data, and decoding bytes 0 to 5 gives Hello.
        assertEquals("Hello", new String(Base64.decode(buffer.getString("data"), Base64.DEFAULT), StandardCharsets.UTF_8));
        JSONObject metadata = PageCalls.call(host, "File", "getFileMetadata", "F7", "{'localURL':'" + file + "'}").get(0).getJSONObject(1);
        assertEquals(13, metadata.getInt("size"));
        // Truncating to 5 answers the new length.
        assertEquals("1 5", call("truncate", "F8", "{'localURL':'" + file + "','size':5}"));
        assertTrue(call("readEntries", "F9", "{'localURL':'" + dir + "'}").contains("\"fullPath\":\"\\/docs\\/a.txt\""));

        // An existing file with create+exclusive, and a missing one without create, are refused.
        assertEquals("6 null", call("getFile", "F10", "{'internalURL':'" + dir + "','path':'a.txt','options':{'create':true,'exclusive':true}}"));
        assertEquals("6 null", call("getFile", "F11", "{'internalURL':'" + dir + "','path':'b.txt','options':{}}"));

        assertEquals("1 null", call("remove", "F12", "{'localURL':'" + file + "'}"));
        assertEquals("1 null", call("removeRecursively", "F13", "{'localURL':'" + dir + "'}"));
        // After the recursive removal, the root lists no entries.
        assertEquals("1 []", call("readEntries", "F14", "{'localURL':'" + rootUrl + "'}"));
    }

    @Test
    public void externalStorageIsMountedAndAWriteThereAsksForThePermission() throws Exception {
        host = Host.start(null);
        // The file is written straight into Host.SDCARD; the finally block deletes it so it does
        // not outlast the test.
        File onCard = new File(Host.SDCARD, "e.txt");
        Files.write(onCard.toPath(), "old".getBytes(StandardCharsets.UTF_8));
        try {
            assertEquals("1 true", call("fileExists", "E1", "{'path':'e.txt'}"));
            assertEquals("1 false", call("fileExists", "E2", "{'path':'none.txt'}"));

            String url = entryUrl("resolveLocalFileSystemURL", "E3", "{'uri':'file://" + onCard.getAbsolutePath() + "'}");
            String write = PageCalls.message("File", "write", "E4", "{'localURL':'" + url + "','data':'new'}");
            String asked = "permission: [android.permission.WRITE_EXTERNAL_STORAGE]";
            // runUntil keeps running until a line with the given prefix shows, so the write stops
            // at the permission request.
            assertTrue(PageCalls.runUntil(host, write, "permission:").contains(asked));
            // Denying answers the pending write with status 3 and 'Illegal access'.
            assertEquals("[[3,\"Illegal access\",false]]", PageCalls.answers(PageCalls.runUntil(host, "deny", "js:"), "E4").toString());

            assertTrue(PageCalls.runUntil(host, write.replace("E4", "E5"), "permission:").contains(asked));
            List<String> granted = PageCalls.runUntil(host, "grant", "js:");
            assertEquals("[[1,3,false]]", PageCalls.answers(granted, "E5").toString());
            // After the grant, the write goes ahead without asking a second time, answers 3 bytes
            // written, and replaces the file's old content.
            assertFalse(granted.toString(), granted.contains(asked));
            assertEquals("new", new String(Files.readAllBytes(onCard.toPath()), StandardCharsets.UTF_8));
        } finally {
            onCard.delete();
        }
    }
}
