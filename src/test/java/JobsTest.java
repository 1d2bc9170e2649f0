/*
 * Drives the program end to end through its Swing menus, one test per job a user does: creating,
 * saving and loading networks, training, single and batch recognition, viewing hot spot patterns,
 * graphing, saving and loading results, help, about and quit. Each test gets a fresh temporary
 * folder filled by User.makeData and a freshly started PCNGui, and tearDown disposes that GUI
 * afterwards. Many tests first build and train net1 through User helpers, and their checks on
 * class indices rely on the class order vert, horiz, box, numbered 0, 1 and 2 in the legends.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JEditorPane;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** One test a job of the program, done through its menus as a user does it. */
public class JobsTest {
    /**
     * TemporaryFolder makes a new folder before each test and deletes it afterwards, so files
     * written by one test never reach another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Root of the temporary folder; every data, config and output file the tests use lives under
     * it.
     */
    File dir;
    /**
     * The GUI under test; job06 replaces it with a second one, and tearDown disposes whichever is
     * current.
     */
    PCNGui gui;

    @Before
    public void setUp() throws Exception {
        dir = tmp.getRoot();
        // Lays out the data the jobs read from dir, such as hot.pat, the train folders and the
        // test patterns, before the GUI starts.
        User.makeData(dir);
        gui = User.start();
    }

    @After
    public void tearDown() throws Exception {
        // Disposing through invokeAndWait runs on the event dispatch thread and returns only once
        // the window is gone, so no frame outlives its test.
        SwingUtilities.invokeAndWait(gui::dispose);
    }

    @Test
    public void job01_startShowsMenusAndMessageFrame() {
        String menus = "";
        for (int i = 0; i < gui.getJMenuBar().getMenuCount(); i++) {
            // Each menu title is followed by a space, which is why the expected string ends in
            // one.
            menus += gui.getJMenuBar().getMenu(i).getText() + " ";
        }
        assertEquals("Network Operations Results Help Quit ", menus);
        assertEquals("System messages", gui.desktop.getAllFrames()[0].getTitle());
    }

    @Test
    public void job02_splitterWritesOneFilePerPattern() throws Exception {
        String input = "";
        for (int p = 0; p < 3; p++) {
            // Each training pattern is written with '.' for 0 and '*' for 1 before being handed to
            // the splitter.
            input += User.pattern(p, 1).replace('0', '.').replace('1', '*');
        }
        File file = User.write(new File(dir, "patts"), input);
        divideTrainingPatts.main(new String[] {file.getPath()});
        for (int p = 0; p < 3; p++) {
            // Output files are numbered from 2: pattern p lands in patts(p + 2), so three patterns
            // give patts2, patts3 and patts4, each back in 0 and 1 characters.
            String written = new String(Files.readAllBytes(new File(dir, "patts" + (p + 2)).toPath()));
            assertEquals(User.pattern(p, 1), written);
        }
        // No patts5 means the splitter stopped after the third pattern.
        assertFalse(new File(dir, "patts5").exists());

        // System.out is swapped for a buffer only around the no-argument call, then restored, so
        // the usage text can be checked without reaching the console.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        divideTrainingPatts.main(new String[0]);
        System.setOut(out);
        assertTrue(printed.toString().startsWith("USAGE"));
    }

    @Test
    public void job03_newNetworkFromConfigFile() throws Exception {
        // User.create builds net1 from a config file; the menus then carry net1 entries under
        // Operations and Network.
        User.create(gui, dir);
        for (String sub : new String[] {"Train", "Recognise", "Batch Recog.", "Reset Mem"}) {
            assertNotNull(sub, User.menuItem(gui, "Operations", sub, "net1"));
        }
        assertNotNull(User.menuItem(gui, "Network", "Save", "net1"));

        User.menu(gui, "Network", "new");
        // Only the #numDiv key name changes, and the expected message is the one for wrong
        // contents, not the one for a file that cannot be read.
        User.pick(User.write(new File(dir, "bad.cfg"), User.config(dir, "net2").replace("#numDiv", "#numDivs")));
        User.click(User.frame(gui), "Browse");
        User.click(User.frame(gui), "Create");
        User.message("ERROR reading inputted info!");
        // A file that does not exist gives the other message.
        User.pick(new File(dir, "missing.cfg"));
        User.click(User.frame(gui), "Browse");
        User.click(User.frame(gui), "Create");
        User.message("ERROR reading selected file!");
        // Neither failed attempt adds a network, so net1 stays the only one.
        assertEquals(1, gui.networkList.size());
    }

    @Test
    public void job04_newNetworkFromTypedValues() throws Exception {
        File cfg = new File(dir, "typed.cfg");
        // Both rounds use the same name and the same config location.
        for (int round = 0; round < 2; round++) {
            User.menu(gui, "Network", "new");
            JInternalFrame box = User.frame(gui);
            User.click(box, "Load config from file");
            // Create before anything is filled in gives the 'Not all data' message.
            User.click(box, "Create");
            User.message("Not all data has been entered");
            User.type(User.field(box, 7), "typed");
            User.pick(new File(dir, "hot.pat"));
            User.click(box, "browse");
            User.click(box, "Set Pre");
            User.click(box, "Set Main");
            User.pick(cfg);
            User.click(box, "Location");
            User.click(box, "Create");
            // the second round uses a name that is in use
            User.message(round == 0 ? "has been created!" : "name already in use");
        }
        // The typed values end up in the chosen config file: 20 lines hold ten key and value
        // pairs, so index 18, the second-last line, holds the last key and the last line its
        // value.
        List lines = Files.readAllLines(cfg.toPath());
        assertEquals(20, lines.size());
        assertEquals("#hotSpotFileMain", lines.get(18));
        Network net = (Network) gui.networkList.get("typed");
        // The typed network holds 10 iterations, unlike the 5 in the files User.config writes.
        assertEquals(10, net.getNumIter());
        assertNotNull(User.menuItem(gui, "Operations", "Train", "typed"));
    }

    @Test
    public void job05_saveNetworkWritesIt() throws Exception {
        // User.trained returns net1 already created and trained.
        Network net = User.trained(gui, dir);
        File saved = new File(dir, "net1.pcn");
        User.save(gui, saved, "Network", "Save", "net1");
        // the GUI is taken out of the network only while it is written
        assertTrue(net.gui == gui);
        // Reading the file back with plain Java serialization checks that the stored object is a
        // Network with its name.
        java.io.ObjectInputStream in = new java.io.ObjectInputStream(new java.io.FileInputStream(saved));
        assertEquals("net1", ((Network) in.readObject()).getNetName());
        in.close();

        // a failed write is not reported as saved, and the network keeps its GUI
        File failed = new File(dir, "missing/net1.pcn");
        User.pick(failed);
        User.menu(gui, "Network", "Save", "net1");
        assertTrue(net.gui == gui);
        // A successful save reports 'saved path= ' with the absolute path in textArea1; that text
        // must not appear for the failed write.
        assertFalse(gui.textArea1.getText().contains("saved path= " + failed.getAbsolutePath()));
    }

    @Test
    public void job06_loadNetworkKeepsTrainedMemory() throws Exception {
        User.trained(gui, dir);
        File saved = new File(dir, "net1.pcn");
        User.save(gui, saved, "Network", "Save", "net1");
        // Closing the first GUI before loading shows that the trained memory comes from the file,
        // not from a window still open.
        SwingUtilities.invokeAndWait(gui::dispose);

        gui = User.start();
        User.pick(saved);
        User.menu(gui, "Network", "load");
        User.message("Network:net1 loaded!");
        Network net = (Network) gui.networkList.get("net1");
        assertTrue(net.isTrained());
        assertTrue(User.menuItem(gui, "Operations", "Recognise", "net1").isEnabled());
        // Class 1 is horiz, so the loaded network still recognises horiz7 correctly.
        assertEquals(1, User.top(User.recognise(gui, new File(dir, "test/horiz7"))));
    }

    @Test
    public void job07_trainWithErrorsFirst() throws Exception {
        Network net = User.create(gui, dir);
        User.menu(gui, "Operations", "Train", "net1");
        JInternalFrame box = User.frame(gui);
        // Pressing Train before any training set is added is refused.
        User.click(box, "Train");
        User.message("No training details");
        User.pick(new File(dir, "train/vert"));
        User.click(box, "Browse");
        // Browsing the vert folder fills field 1 with its number of patterns, five files here.
        assertEquals("5", User.field(box, 1).getText());
        User.click(box, "Add training set");
        // Adding the set with just the browsed folder is refused as an error, and the network
        // stays untrained.
        User.message("ERROR in training details!");
        assertFalse(net.isTrained());
        // The box is closed on the event dispatch thread before User.train opens its own.
        SwingUtilities.invokeAndWait(box::dispose);

        User.train(gui, dir, "net1");
        assertTrue(net.isTrained());
        assertTrue(User.menuItem(gui, "Operations", "Recognise", "net1").isEnabled());
    }

    @Test
    public void job08_recogniseOnePattern() throws Exception {
        User.trained(gui, dir);
        User.menu(gui, "Operations", "Recognise", "net1");
        JInternalFrame box = User.frame(gui);
        // Recognise without a chosen file asks the user to select one.
        User.click(box, "Recognise");
        User.message("please select");
        SwingUtilities.invokeAndWait(box::dispose);
        for (int c = 0; c < 3; c++) {
            File pattern = new File(dir, "test/" + User.CLASSES[c] + "7");
            User.menu(gui, "Operations", "Recognise", "net1");
            User.pick(pattern);
            User.click(User.frame(gui), "browse");
            User.click(User.frame(gui), "Preview");
            JTextArea preview = (JTextArea) User.find(User.frame(gui), JTextArea.class);
            // Preview shows the file's text unchanged, equal to the 0 and 1 pattern User wrote.
            assertEquals(User.pattern(c, 7), preview.getText());
            SwingUtilities.invokeAndWait(User.frame(gui)::dispose);

            // With three classes, Network.recognise puts counts at indices 0 to 2, the net name at
            // 3 and the pattern file at 4.
            ArrayList result = User.recognise(gui, pattern);
            assertEquals(c, User.top(result));
            assertEquals(pattern, result.get(4));
            JInternalFrame shown = User.frame(gui, "Recognition Results: net1");
            JTable table = (JTable) User.find(shown, JTable.class);
            // Table row c shows class c's name in column 1 and its count in column 2.
            assertEquals(User.CLASSES[c], table.getValueAt(c, 1));
            assertEquals(result.get(c), table.getValueAt(c, 2));
            // The result is also kept in resultsList, in the map stored under net1.
            assertTrue(((Map) gui.resultsList.get("net1")).containsValue(result));
            SwingUtilities.invokeAndWait(shown::dispose);
        }
    }

    @Test
    public void job09_batchRecognition() throws Exception {
        User.trained(gui, dir);
        // User.batch recognises every file in the test folder and returns one result list per
        // file.
        ArrayList rows = User.batch(gui, new File(dir, "test"));
        assertEquals(3, rows.size());
        JTable table = (JTable) User.find(User.frame(gui, "Batch recog. Results:net1"), JTable.class);
        for (int r = 0; r < 3; r++) {
            ArrayList row = (ArrayList) rows.get(r);
            String name = ((File) row.get(4)).getName();
            // Each test file is named after its class plus 7, so the top class's name plus 7 must
            // give the file name.
            assertEquals(name, User.CLASSES[User.top(row)] + "7");
            // Column 2 of each table row holds that pattern's count for class 0.
            assertEquals(row.get(0), table.getValueAt(r, 2));
        }
    }

    @Test
    public void job10_resetMemoryThenTrainAfresh() throws Exception {
        Network net = User.trained(gui, dir);
        User.menu(gui, "Operations", "Reset Mem", "net1");
        User.message("Memory has been wiped");
        assertFalse(net.isTrained());
        // Wiping memory clears the trained flag and enables Train again.
        assertTrue(User.menuItem(gui, "Operations", "Train", "net1").isEnabled());
        User.train(gui, dir, "net1");
        // After retraining, box7 again goes to class 2, box.
        assertEquals(2, User.top(User.recognise(gui, new File(dir, "test/box7"))));
    }

    @Test
    public void job11_viewHotSpotPatterns() throws Exception {
        User.menu(gui, "Operations", "Input Patterns");
        JInternalFrame box = User.frame(gui);
        // the file ends right after the last pattern's 8th line, and a blank line stands between
        User.pick(User.write(new File(dir, "blank.pat"), User.HOT_SPOTS.replace("@1", "\n@1")));
        User.click(box, "browse");
        JList list = (JList) User.find(box, JList.class);
        // Two list entries despite the blank line, so the blank line is not read as a pattern of
        // its own.
        assertEquals(2, list.getModel().getSize());
        SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(1));
        String shown = ((JTextArea) User.find(box, JTextArea.class)).getText();
        // Adding 3 skips '@', '1' and the newline, leaving the body of pattern 1 as the expected
        // text.
        assertEquals(User.HOT_SPOTS.substring(User.HOT_SPOTS.indexOf("@1") + 3), shown);

        // with 13 patterns each list entry shows its own pattern, whatever the list order
        String many = "";
        for (int p = 0; p < 13; p++) {
            // Each pattern's body begins with a line holding its own number p, so the first line
            // of the shown text names the pattern actually displayed.
            many += "@" + p + "\n" + p + "\n" + User.HOT_SPOTS.substring(12, User.HOT_SPOTS.indexOf("@1"));
        }
        User.pick(User.write(new File(dir, "many.pat"), many));
        User.click(box, "browse");
        for (int i = 0; i < 13; i++) {
            int index = i;
            // Selection runs on the event dispatch thread; index is an effectively final copy of i
            // for the lambda.
            SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(index));
            String text = ((JTextArea) User.find(box, JTextArea.class)).getText();
            // The selected entry's value must equal that first line.
            assertEquals(list.getSelectedValue(), text.substring(0, text.indexOf('\n')));
        }
    }

    @Test
    public void job12_graphResult() throws Exception {
        User.trained(gui, dir);
        ArrayList[] results = new ArrayList[4];
        for (int c = 0; c < 3; c++) {
            // These three net1 results become result1 to result3, in class order.
            results[c] = User.recognise(gui, new File(dir, "test/" + User.CLASSES[c] + "7"));
        }
        // a second network's result gets a key of its own
        User.create(gui, dir, "net2");
        User.train(gui, dir, "net2");
        results[3] = User.recognise(gui, new File(dir, "test/vert7"), "net2");
        // net2's Graph menu holds one item, its own result.
        assertEquals(1, ((javax.swing.JMenu) User.menuItem(gui, "Results", "Graph", "net2")).getMenuComponentCount());

        for (int r = 0; r < 4; r++) {
            String key = "result" + (r + 1);
            // Keys run on across networks, so net2's first result is result4.
            User.menu(gui, "Results", "Graph", r < 3 ? "net1" : "net2", key);
            drawGraph graph = (drawGraph) User.find(User.frame(gui, "Results of PCN:" + key), drawGraph.class);
            // r % 3 is the class expected to win result r, vert for net2's vert7 at r = 3; the
            // graph shows that class's count, and as the largest bar it is drawn at the full
            // height of 300.
            assertEquals(Integer.parseInt((String) results[r].get(r % 3)), graph.freqs[r % 3]);
            assertEquals(300, graph.hieghts[r % 3]);
        }
        JTextArea legend = (JTextArea) User.find(User.frame(gui, "legend:result1"), JTextArea.class);
        assertTrue(legend.getText().contains("0: vert\n1: horiz\n2: box"));
    }

    @Test
    public void job13_graphBatchResult() throws Exception {
        User.trained(gui, dir);
        for (int b = 1; b <= 3; b++) {
            // Batches 1 and 3 run on train/box and batch 2 on test, giving keys result1 to
            // result3.
            User.batch(gui, new File(dir, b == 2 ? "test" : "train/box"));
        }
        // each batch result keeps its own item
        for (int b = 1; b <= 3; b++) {
            User.menu(gui, "Results", "Graph batch", "net1", "result" + b);
            JInternalFrame frame = User.frame(gui, "Batch Results of PCN:result" + b);
            BatchDrawGraph graph = (BatchDrawGraph) User.find(frame, BatchDrawGraph.class);
            // Five box training files all go to box, giving [0, 0, 5]; the three test files give
            // one per class.
            assertEquals(b == 2 ? "[1, 1, 1]" : "[0, 0, 5]", java.util.Arrays.toString(graph.freqs1));
        }
        JTextArea legend = (JTextArea) User.find(User.frame(gui, "Batch legend:result1"), JTextArea.class);
        assertTrue(legend.getText().contains("2: box"));
    }

    @Test
    public void job14_saveResult() throws Exception {
        User.trained(gui, dir);
        File pattern = new File(dir, "test/horiz7");
        ArrayList result = User.recognise(gui, pattern);
        File saved = new File(dir, "result.txt");
        User.save(gui, saved, "Results", "Save", "net1", "result1");
        List lines = Files.readAllLines(saved.toPath());
        assertEquals("name,net1", lines.get(0));
        assertEquals("numDiv,100", lines.get(7));
        assertEquals("input file," + pattern.getAbsolutePath(), lines.get(8));
        // Class lines follow the settings from index 10, one per class, so horiz, class 1, is at
        // 11 and box at 12, making 13 lines.
        assertEquals("1,horiz," + result.get(1), lines.get(11));
        assertEquals(13, lines.size());
    }

    @Test
    public void job15_saveBatchResult() throws Exception {
        User.trained(gui, dir);
        ArrayList rows = User.batch(gui, new File(dir, "test"));
        File saved = new File(dir, "batch.txt");
        User.save(gui, saved, "Results", "Save batch", "net1", "result1");
        List lines = Files.readAllLines(saved.toPath());
        // The header is at index 8, then one row per pattern at 9 to 11: 12 lines for three test
        // files.
        assertEquals(12, lines.size());
        assertEquals("NO.,Input Patt.,vert,horiz,box", lines.get(8));
        ArrayList first = (ArrayList) rows.get(0);
        // Each row is the pattern's number, its absolute path, then its count for every class in
        // class order.
        assertEquals("0," + ((File) first.get(4)).getAbsolutePath() + "," + first.get(0) + "," + first.get(1)
                + "," + first.get(2), lines.get(9));
    }

    @Test
    public void job16_loadResult() throws Exception {
        User.trained(gui, dir);
        ArrayList result = User.recognise(gui, new File(dir, "test/box7"));
        File saved = new File(dir, "result.txt");
        User.save(gui, saved, "Results", "Save", "net1", "result1");

        User.pick(saved);
        User.menu(gui, "Results", "Load");
        // A loaded result is drawn under the network name from its file, net1, not under a result
        // key.
        drawGraph graph = (drawGraph) User.find(User.frame(gui, "Results of PCN:net1"), drawGraph.class);
        for (int c = 0; c < 3; c++) {
            assertEquals(Integer.parseInt((String) result.get(c)), graph.freqs[c]);
        }
        JTextArea legend = (JTextArea) User.find(User.frame(gui, "legend:net1"), JTextArea.class);
        assertTrue(legend.getText().contains("0: vert\n1: horiz\n2: box"));

        // A file of only two lines is refused.
        User.pick(User.write(new File(dir, "short.txt"), "name,net1\nnumGroups,2\n"));
        User.menu(gui, "Results", "Load");
        User.message("wrong number of lines");
    }

    @Test
    public void job17_onlineHelp() throws Exception {
        User.menu(gui, "Help", "online help");
        JEditorPane page = (JEditorPane) User.find(User.frame(gui, "OnlineHelp"), JEditorPane.class);
        // JEditorPane.setPage can load a page on another thread, so the test waits until the help
        // text, which mentions 'Add training set', has arrived.
        User.waitFor(() -> page.getText().contains("Add training set"));
        assertFalse(page.isEditable());
    }

    @Test
    public void job18_about() throws Exception {
        User.menu(gui, "Help", "about");
        // User.message returns the message text, so the about box must also hold the free memory
        // figure.
        assertTrue(User.message("Version 2.1").contains("JVM Free memory"));
    }

    @Test
    public void job19_quitAsksFirst() throws Exception {
        User.menu(gui, "Quit", "Quit!");
        User.message("Are you sure you want to Quit?");
        // WINDOW_CLOSING is sent on the event dispatch thread, as the close button would, and must
        // ask the same question as the menu.
        SwingUtilities.invokeAndWait(() -> gui.dispatchEvent(
                new java.awt.event.WindowEvent(gui, java.awt.event.WindowEvent.WINDOW_CLOSING)));
        User.message("Are you sure you want to Quit?");
        // After both questions the frame is still displayable, so neither closed it.
        assertTrue(gui.isDisplayable());
    }
}
