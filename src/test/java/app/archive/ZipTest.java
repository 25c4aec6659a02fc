/*
 * Robolectric tests that drive the "Zip" plugin through PageCalls.call, with options pointing into
 * a temporary folder, then check the final answers and the files on disk. The first test zips two
 * files and a folder, then unzips the folder archive and checks its contents and final progress
 * report. The second test checks the error answers for a destination inside the source folder, a
 * missing archive, entries that climb out of the destination, and an empty archive.
 */
package app.archive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import host.Host;
import host.PageCalls;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZipTest {
    /**
     * Each test gets a fresh folder, which is removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Parent directories are created first, so nested paths such as "dir/sub/two.txt" can be
     * written. The text is stored as UTF-8.
     */
    private File write(String path, String text) throws Exception {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * The names are sorted, so the assertions do not depend on the order in which the archive
     * stores its entries.
     */
    private static List<String> entries(File zip) throws Exception {
        List<String> names = new ArrayList<>();
        try (ZipFile file = new ZipFile(zip)) {
            Collections.list(file.entries()).forEach(entry -> names.add(entry.getName()));
        }
        Collections.sort(names);
        return names;
    }

    /** The final answers of the call (progress left out), as [status, message, keepCallback]. */
    private static String last(List<JSONArray> answers) {
        // removeIf changes the caller's list, so any progress answer must be read before last is
        // called, as the unzip check does.
        answers.removeIf(answer -> answer.optBoolean(2));
        return answers.toString();
    }

    @Test
    public void zipFilesAndZipFolderMakeArchivesThatUnzipRestores() throws Exception {
        Host host = Host.start(null);
        File a = write("a.txt", "alpha");
        File b = write("b.txt", "beta");
        write("dir/one.txt", "one");
        write("dir/sub/two.txt", "two");
        String root = folder.getRoot().getAbsolutePath();

        List<JSONArray> files = PageCalls.call(host, "Zip", "zipFiles", "Z1",
                "{'paths':['" + a + "','" + b + "'],'destinationURL':'" + root + "/out/two.zip'}");
        assertEquals("[[1,null,false]]", last(files));
        // The archive made by zipFiles holds only the files' base names.
        assertEquals("[a.txt, b.txt]", entries(new File(root, "out/two.zip")).toString());
        List<JSONArray> dir = PageCalls.call(host, "Zip", "zipFolder", "Z2",
                "{'folderPath':'" + root + "/dir','destinationURL':'" + root + "/out/dir.zip'}");
        assertEquals("[[1,null,false]]", last(dir));
        // zipFolder stores paths relative to the folder: "dir" itself is not an entry, and the
        // nested file keeps its "sub/" prefix.
        assertEquals("[one.txt, sub/two.txt]", entries(new File(root, "out/dir.zip")).toString());

        List<JSONArray> unzip = PageCalls.call(host, "Zip", "unzip", "Z3",
                "{'filePath':'" + root + "/out/dir.zip','destinationURL':'file://" + root + "/back/'}");
        // The next-to-last answer is the last progress report, just before the closing result. Its
        // loaded count has reached total.
        JSONArray progress = unzip.get(unzip.size() - 2);
        assertEquals(progress.getJSONObject(1).getLong("total"), progress.getJSONObject(1).getLong("loaded"));
        assertTrue(progress.getBoolean(2));
        assertEquals("[[1,\"Unzipped successfully\",false]]", last(unzip));
        assertEquals("two", new String(Files.readAllBytes(new File(root, "back/sub/two.txt").toPath()), StandardCharsets.UTF_8));
        assertTrue(new File(root, "back/one.txt").exists());
    }

    @Test
    public void refusedDestinationMissingZipTraversalAndEmptyArchiveAnswerErrors() throws Exception {
        Host host = Host.start(null);
        String root = folder.getRoot().getAbsolutePath();
        write("dir/one.txt", "one");
        // evil.zip holds a file entry whose name climbs out of the destination with "../".
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(root, "evil.zip")))) {
            zip.putNextEntry(new ZipEntry("../evil.txt"));
            zip.write(1);
        }
        // evildir.zip holds only a directory entry that climbs out in the same way.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(root, "evildir.zip")))) {
            zip.putNextEntry(new ZipEntry("../evildir/"));
        }
        // empty.zip is a valid archive with no entries.
        new ZipOutputStream(new FileOutputStream(new File(root, "empty.zip"))).close();

        // The refused destination comes back as the exception's toString under status 9.
        assertEquals("[[9,\"java.lang.IllegalArgumentException: Destination URL cannot be inside the source folder\",false]]",
                last(PageCalls.call(host, "Zip", "zipFolder", "Z4", "{'folderPath':'" + root + "/dir','destinationURL':'" + root + "/dir/in.zip'}")));
        assertEquals("[[9,\"Zip file does not exist\",false]]",
                last(PageCalls.call(host, "Zip", "unzip", "Z5", "{'filePath':'" + root + "/none.zip','destinationURL':'" + root + "/out/'}")));
        String traversal = "[[9,\"Zip traversal security error\",false]]";
        assertEquals(traversal, last(PageCalls.call(host, "Zip", "unzip", "Z6", "{'filePath':'" + root + "/evil.zip','destinationURL':'" + root + "/out/'}")));
        // Extracting into root/out, the entry would land at root/evil.txt. This checks that
        // nothing was written there.
        assertFalse(new File(root, "evil.txt").exists());
        assertEquals(traversal, last(PageCalls.call(host, "Zip", "unzip", "Z8", "{'filePath':'" + root + "/evildir.zip','destinationURL':'" + root + "/out/'}")));
        // Likewise, no directory was created outside the destination.
        assertFalse(new File(root, "evildir").exists());
        assertEquals("[[9,\"No entries to unzip\",false]]",
                last(PageCalls.call(host, "Zip", "unzip", "Z7", "{'filePath':'" + root + "/empty.zip','destinationURL':'" + root + "/out/'}")));
    }
}
