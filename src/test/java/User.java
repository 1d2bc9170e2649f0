/*
 * Test helper that drives a Swing GUI of type PCNGui the way a person would, and writes the
 * pattern, hot-spot and config files it needs. A daemon watcher thread polls all windows. It
 * records option-pane texts in a shared list and answers file choosers from a queue that pick
 * fills. The test-side methods click buttons and menus on the event thread, then block in waitFor
 * until a message, frame or file appears, failing after 20 seconds. Callers must queue a file with
 * pick before the click that opens a chooser, since the watcher takes whatever is at the head of
 * the queue.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Drives the program as a user would: clicks its menus and buttons, and from a watcher thread
 * answers every message with "No" (or OK) and every file chooser with the next picked file.
 */
class User {
    /**
     * Texts of option panes whose message is a String, in the order they appeared; the watcher
     * appends, message() removes, start() clears, and scans must hold the list's own lock.
     */
    static final List messages = Collections.synchronizedList(new ArrayList());
    /**
     * FIFO of files for choosers, guarded by its own monitor in pick and watch; an empty queue
     * makes the next chooser cancel.
     */
    static final LinkedList picks = new LinkedList();
    /**
     * Dialogs already answered, keyed by identity, so a dialog that is still showing is not
     * answered again on the next round.
     */
    static final Map handled = Collections.synchronizedMap(new IdentityHashMap());
    /**
     * Touched only by the watcher thread, so it needs no lock; it records dialogs that have been
     * seen at least once.
     */
    static final Map seen = new IdentityHashMap();
    static final String[] CLASSES = {"vert", "horiz", "box"};

    static {
        // Runs when the class is first used; being a daemon, the thread does not keep the JVM
        // alive after the tests end.
        Thread watcher = new Thread(User::watch);
        watcher.setDaemon(true);
        watcher.start();
    }

    private static void watch() {
        while (true) {
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                return;
            }
            for (Window w : Window.getWindows()) {
                if (!(w instanceof JDialog) || !w.isShowing() || handled.containsKey(w)) {
                    continue;
                }
                // a dialog is answered on the next round: a modal one shown from a worker thread
                // and hidden the moment it shows can leave that thread waiting for good
                if (seen.put(w, w) == null) {
                    continue;
                }
                // A dialog with neither a String-message pane nor a chooser is left unanswered and
                // is checked again each round.
                JOptionPane pane = (JOptionPane) find(w, JOptionPane.class);
                JFileChooser chooser = (JFileChooser) find(w, JFileChooser.class);
                if (pane != null && pane.getMessage() instanceof String) {
                    handled.put(w, w);
                    messages.add(pane.getMessage());
                    // Setting the value on the event thread closes the pane and unblocks whatever
                    // code showed it.
                    SwingUtilities.invokeLater(() -> pane.setValue(JOptionPane.NO_OPTION));
                } else if (chooser != null) {
                    handled.put(w, w);
                    File f;
                    synchronized (picks) {
                        // poll returns null on an empty queue, which leads to cancelSelection
                        // below.
                        f = (File) picks.poll();
                    }
                    SwingUtilities.invokeLater(() -> {
                        if (f == null) {
                            chooser.cancelSelection();
                        } else {
                            chooser.setSelectedFile(f);
                            chooser.approveSelection();
                        }
                    });
                }
            }
        }
    }

    /**
     * Depth-first pre-order search that counts c itself; returns the first match, or null.
     */
    static Component find(Component c, Class type) {
        if (type.isInstance(c)) {
            return c;
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                Component found = find(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Same traversal as find but collects every match, so list order is tree order, which field()
     * relies on.
     */
    static void findAll(Component c, Class type, List into) {
        if (type.isInstance(c)) {
            into.add(c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                findAll(child, type, into);
            }
        }
    }

    /**
     * Clearing messages keeps texts from a previous run from satisfying message(); the one-element
     * array carries the GUI out of the lambda.
     */
    static PCNGui start() throws Exception {
        messages.clear();
        PCNGui[] gui = new PCNGui[1];
        SwingUtilities.invokeAndWait(() -> {
            gui[0] = new PCNGui();
            gui[0].setVisible(true);
        });
        return gui[0];
    }

    static void pick(File f) {
        synchronized (picks) {
            picks.add(f);
        }
    }

    static void waitFor(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // The collected messages are included so a timeout shows what the dialogs said.
                throw new AssertionError("timed out; messages: " + messages);
            }
            Thread.sleep(20);
        }
        // An empty task run with invokeAndWait drains events queued before it, so GUI updates
        // posted alongside the awaited change have finished.
        SwingUtilities.invokeAndWait(() -> { });
    }

    // waits for a message holding this text and takes it from the list
    static String message(String part) throws Exception {
        String[] found = new String[1];
        waitFor(() -> {
            synchronized (messages) {
                // The list lock is held while scanning and removing, so the watcher cannot add
                // mid-loop; removing the text keeps one message from matching two calls.
                for (int i = 0; i < messages.size(); i++) {
                    if (((String) messages.get(i)).contains(part)) {
                        found[0] = (String) messages.remove(i);
                        return true;
                    }
                }
            }
            return false;
        });
        return found[0];
    }

    static JInternalFrame frame(PCNGui gui) {
        // Returns the desktop's selected internal frame, or null if none is selected.
        return gui.desktop.getSelectedFrame();
    }

    static JInternalFrame frame(PCNGui gui, String title) throws Exception {
        JInternalFrame[] found = new JInternalFrame[1];
        waitFor(() -> {
            // If several frames share the title, the last one in getAllFrames order is returned.
            for (JInternalFrame f : gui.desktop.getAllFrames()) {
                if (f.getTitle().equals(title)) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Exact-title count taken without waiting; callers compare it before and after an action.
     */
    static int frames(PCNGui gui, String title) {
        int count = 0;
        for (JInternalFrame f : gui.desktop.getAllFrames()) {
            if (f.getTitle().equals(title)) {
                count++;
            }
        }
        return count;
    }

    static void click(AbstractButton b) throws Exception {
        // doClick runs listeners on the event thread; a modal dialog they open blocks this call
        // until the watcher answers it.
        SwingUtilities.invokeAndWait(b::doClick);
    }

    static void click(Container in, String text) throws Exception {
        List buttons = new ArrayList();
        findAll(in, AbstractButton.class, buttons);
        for (Object b : buttons) {
            // Exact text match, first button in tree order; having none fails the test.
            if (text.equals(((AbstractButton) b).getText())) {
                click((AbstractButton) b);
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    static JMenuItem menuItem(PCNGui gui, String... path) {
        JMenuItem item = null;
        // The search starts at the top-level menus, and each name in path steps one level down.
        Component[] items = new Component[gui.getJMenuBar().getMenuCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = gui.getJMenuBar().getMenu(i);
        }
        for (String name : path) {
            item = null;
            for (Component c : items) {
                // Within one level the last matching item wins; for example ("Operations",
                // "Train", "net1") finds the Operations menu, then its Train submenu, then the
                // net1 item.
                if (c instanceof JMenuItem && name.equals(((JMenuItem) c).getText())) {
                    item = (JMenuItem) c;
                }
            }
            if (item == null) {
                return null;
            }
            if (item instanceof JMenu) {
                items = ((JMenu) item).getMenuComponents();
            }
        }
        return item;
    }

    static void menu(PCNGui gui, String... path) throws Exception {
        JMenuItem item = menuItem(gui, path);
        if (item == null) {
            throw new AssertionError("no menu item " + String.join(" > ", path));
        }
        click(item);
    }

    static JTextField field(Container in, int index) {
        List fields = new ArrayList();
        findAll(in, JTextField.class, fields);
        // index counts text fields in tree order, so 2 is the third; an index out of range throws
        // IndexOutOfBoundsException.
        return (JTextField) fields.get(index);
    }

    static void type(JTextField f, String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> f.setText(text));
    }

    // --- the files a user makes: patterns of three classes, hot spots and a config ---

    static String pattern(int kind, int n) {
        // Builds 24 rows of 16 '0'/'1' characters. Kind 0 gives vertical stripes: for n=0, columns
        // 0, 1, 4 and 5 and so on are on. Kind 1 gives the same with rows. Any other kind gives
        // two full-height columns and two rows spanning columns 2 to 13, inset by n%3: for n=7
        // these are columns 3 and 12 and rows 4 and 19.
        String s = "";
        for (int y = 0; y < 24; y++) {
            for (int x = 0; x < 16; x++) {
                boolean box = (x == 2 + n % 3 || x == 13 - n % 3 || y == 3 + n % 3 || y == 20 - n % 3)
                        && x >= 2 && x <= 13;
                boolean on = kind == 0 ? (x + n) % 4 < 2 : kind == 1 ? (y + n) % 4 < 2 : box;
                s += on ? '1' : '0';
            }
            s += "\n";
        }
        return s;
    }

    static File write(File f, String text) throws Exception {
        // Creates missing parent folders so the nested train/<class>/ paths can be written.
        f.getParentFile().mkdirs();
        FileWriter out = new FileWriter(f);
        out.write(text);
        out.close();
        return f;
    }

    static final String HOT_SPOTS = "@0\n10010000\n00000100\n01000000\n00000001\n00100000\n00000000\n"
            + "10000100\n00000010\n@1\n01000000\n00010000\n00000010\n10000000\n00001000\n00000001\n"
            + "00100000\n00000100\n";

    // writes train/<class>/<class>0..4, test/<class>7 and hot.pat into dir
    static void makeData(File dir) throws Exception {
        // Three classes, each with five training files for n=0..4 and one test file for n=7 that
        // is not in training, give 18 pattern files plus hot.pat.
        for (int c = 0; c < CLASSES.length; c++) {
            for (int n = 0; n < 5; n++) {
                write(new File(dir, "train/" + CLASSES[c] + "/" + CLASSES[c] + n), pattern(c, n));
            }
            write(new File(dir, "test/" + CLASSES[c] + "7"), pattern(c, 7));
        }
        write(new File(dir, "hot.pat"), HOT_SPOTS);
    }

    static String config(File dir, String name) {
        String hot = new File(dir, "hot.pat").getPath();
        // Each key line starts with '#' and is followed by its value; the 16 by 24 input size
        // matches pattern(), and both hot-spot keys point to the same file.
        return "#name\n" + name + "\n#numGroups\n2\n#numLayersPre\n2\n#numLayersMain\n2\n#inputSizeX\n16\n"
                + "#inputSizeY\n24\n#numIter\n5\n#numDiv\n100\n#hotSpotFilePre\n" + hot
                + "\n#hotSpotFileMain\n" + hot;
    }

    // --- the jobs as a user does them ---

    static Network create(PCNGui gui, File dir) throws Exception {
        return create(gui, dir, "net1");
    }

    static Network create(PCNGui gui, File dir, String name) throws Exception {
        menu(gui, "Network", "new");
        // The config is queued before Browse is clicked so the chooser opened by that click gets
        // it.
        pick(write(new File(dir, name + ".cfg"), config(dir, name)));
        click(frame(gui), "Browse");
        click(frame(gui), "Create");
        message("has been created!");
        return (Network) gui.networkList.get(name);
    }

    static void train(PCNGui gui, File dir, String net) throws Exception {
        menu(gui, "Operations", "Train", net);
        JInternalFrame box = frame(gui);
        for (String c : CLASSES) {
            // For each class the folder is queued, browsed to, and the class name is typed into
            // the third text field before the set is added.
            pick(new File(dir, "train/" + c));
            click(box, "Browse");
            type(field(box, 2), c);
            click(box, "Add training set");
        }
        click(box, "Train");
        message("has been trained!");
        // the menus are rebuilt after the message, Reset Mem last of the Operations menu
        waitFor(() -> {
            // Polled from the test thread; a missing item counts as not yet rebuilt.
            JMenuItem reset = menuItem(gui, "Operations", "Reset Mem", net);
            return reset != null && reset.isEnabled();
        });
    }

    static Network trained(PCNGui gui, File dir) throws Exception {
        Network net = create(gui, dir);
        train(gui, dir, "net1");
        return net;
    }

    // recognises one pattern file and returns its result list
    static ArrayList recognise(PCNGui gui, File pattern) throws Exception {
        return recognise(gui, pattern, "net1");
    }

    static ArrayList recognise(PCNGui gui, File pattern, String name) throws Exception {
        String title = "Recognition Results: " + name;
        // Frames with this title are counted first, so a results frame left from an earlier run
        // cannot satisfy the wait below.
        int shown = frames(gui, title);
        menu(gui, "Operations", "Recognise", name);
        pick(pattern);
        // The lowercase text matters, because click matches button text exactly.
        click(frame(gui), "browse");
        click(frame(gui), "Recognise");
        message("Recognition finished");
        waitFor(() -> frames(gui, title) > shown);
        Network net = (Network) gui.networkList.get(name);
        return net.getRecognitionOP();
    }

    static ArrayList batch(PCNGui gui, File folder) throws Exception {
        int shown = frames(gui, "Batch recog. Results:net1");
        menu(gui, "Operations", "Batch Recog.", "net1");
        pick(folder);
        click(frame(gui), "Browse");
        click(frame(gui), "Recog All");
        message("Unknown patterns classified");
        waitFor(() -> frames(gui, "Batch recog. Results:net1") > shown);
        // Takes the values of the first entry, in map iteration order, of net1's batch results.
        return (ArrayList) ((Map) gui.batchResultsList.get("net1")).values().iterator().next();
    }

    // saves through a menu item that asks for a file, and waits for the file
    static void save(PCNGui gui, File file, String... menuPath) throws Exception {
        // Queued before the menu click, since that item opens the chooser; length() is 0 for a
        // missing file, so the wait lasts until content is written.
        pick(file);
        menu(gui, menuPath);
        waitFor(() -> file.length() > 0);
    }

    // index of the largest of the class values in a result list
    static int top(ArrayList result) {
        int best = 0;
        // The last two entries are skipped and ties keep the earlier index; for example
        // ["3","9","9","a","b"] gives 1, and a list of two or fewer entries gives 0.
        for (int i = 0; i < result.size() - 2; i++) {
            if (Integer.parseInt((String) result.get(i)) > Integer.parseInt((String) result.get(best))) {
                best = i;
            }
        }
        return best;
    }
}
