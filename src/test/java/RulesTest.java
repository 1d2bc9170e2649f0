/*
 * Checks the rules the jobs depend on, one unit at a time and mostly without menus: NetSetter's
 * config parsing, Network training and win counting, the class check applied to network files, how
 * a Group averages and scales layer outputs, how layers wrap hot spots at the edges, and how the
 * graphs scale bars and break ties. Layer and group outputs are nested lists: lines, then
 * positions in a line, then one count string per class.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.concurrent.Semaphore;

import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The rules that the jobs rest on: config parsing, training and counting, merging, wrapping, graphs. */
public class RulesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // a GUI whose callbacks only report that the network has finished
    static class QuietGui extends PCNGui {
        /**
         * Starts with no permits, so each acquire waits for one finished callback.
         */
        Semaphore done = new Semaphore(0);
        /**
         * The result list of the last batch recognition.
         */
        ArrayList batch;

        public void finishedTraining(Network n) {
            done.release();
        }

        public void finishedRecognisation(Network n) {
            done.release();
        }

        public void finishedBatchRecognisation(ArrayList results, Network n) {
            batch = results;
            done.release();
        }
    }

    /**
     * Builds a mutable ArrayList from the items; nested calls make layer outputs.
     */
    static ArrayList list(Object... items) {
        return new ArrayList(Arrays.asList(items));
    }

    @Test
    public void netSetterReadsAllTenKeysAndRefusesBadConfigs() throws Exception {
        File dir = tmp.getRoot();
        User.makeData(dir);
        Network net = new Network();
        new NetSetter(User.write(new File(dir, "a.cfg"), User.config(dir, "netA")), net);
        assertEquals("netA", net.getNetName());
        assertEquals(2, net.getNumGroups());
        assertEquals(5, net.getNumIter());
        assertEquals(100, net.getNumDivisions());
        assertEquals("[16, 24]", Arrays.toString(net.getInputSize()));
        assertEquals(new File(dir, "hot.pat"), net.hotSpotFileMain);

        // Dropping the #numIter key with its value, or naming a hot spot file that does not exist,
        // makes NetSetter throw.
        String noIter = User.config(dir, "netB").replace("#numIter\n5\n", "");
        assertThrows(Exception.class, () -> new NetSetter(User.write(new File(dir, "b.cfg"), noIter), new Network()));
        String noHotSpots = User.config(dir, "netC").replace("hot.pat", "gone.pat");
        assertThrows(Exception.class,
                () -> new NetSetter(User.write(new File(dir, "c.cfg"), noHotSpots), new Network()));
    }

    @Test
    public void recognitionCountsTiesToTheFirstClassAndEmptyPositionsToNone() throws Exception {
        File dir = tmp.getRoot();
        User.makeData(dir);
        QuietGui[] gui = new QuietGui[1];
        // PCNGui is a Swing window, so it is built on the event dispatch thread.
        SwingUtilities.invokeAndWait(() -> gui[0] = new QuietGui());
        Network net = new Network();
        net.initNetwork(gui[0], User.write(new File(dir, "n.cfg"), User.config(dir, "n")));
        net.setClassNames(new String[] {"a", "b"});
        String folder = new File(dir, "train/vert").getPath();
        // Both classes are taught the same vert folder, which makes every learnt count tie.
        net.loadTrainingPatterns(list(new String[] {"0", "a", "5", folder}, new String[] {"1", "b", "5", folder}));
        File[] patterns = {new File(dir, "test/vert7"), new File(dir, "test/box7")};

        // nothing learnt yet: every position is all 0 and counts for no class
        new batchRecogThread(net, gui[0], new File[] {patterns[0]}).run();
        gui[0].done.acquire();
        assertEquals(list("0", "0", "n", patterns[0]), net.getRecognitionOP());

        new trainThread(net, gui[0]).run();
        gui[0].done.acquire();
        assertTrue(net.isTrained());
        // both classes learnt the same patterns: every position ties, and the first class wins it
        new batchRecogThread(net, gui[0], patterns).run();
        gui[0].done.acquire();
        assertEquals(2, gui[0].batch.size());
        // Class 0 takes all 384 positions, 16 × 24, the input size of User.config's networks, and
        // class b gets 0.
        assertEquals(list("384", "0", "n", patterns[0]), gui[0].batch.get(0));
        // With two classes the pattern file sits at index 3.
        assertEquals(patterns[1], ((ArrayList) gui[0].batch.get(1)).get(3));
        SwingUtilities.invokeAndWait(gui[0]::dispose);
    }

    @Test
    public void networkFilesHoldOnlyProgramAndCoreJavaClasses() throws Exception {
        // isNetworkFileClass is private and static, so it is reached by reflection and invoked
        // with a null target.
        Method check = PCNGui.class.getDeclaredMethod("isNetworkFileClass", String.class);
        check.setAccessible(true);
        // Names are in Class.getName form: '[Ljava.lang.String;' is a String array and '[[I' an
        // int[][].
        for (String ok : new String[] {"Network", "Neuron", "java.util.HashMap", "[Ljava.lang.String;", "[[I"}) {
            assertTrue(ok, (Boolean) check.invoke(null, ok));
        }
        for (String refused : new String[] {"javax.swing.JFrame", "[Ljavax.swing.JFrame;", "org.x.Evil"}) {
            assertFalse(refused, (Boolean) check.invoke(null, refused));
        }
    }

    @Test
    public void groupAveragesLayersThenScalesEachPositionToNumDiv() {
        Network net = new Network();
        // numDiv is 100 and the input 2 by 1: one line of two positions, here with three classes.
        net.setParams("n", 2, 2, 2, 1, 100, 2, 1, null, null);
        net.setClassNames(new String[] {"a", "b", "c"});
        Group group = new Group(net);
        ArrayList layer1 = list(list(list("1", "2", "1"), list("0", "0", "0")));
        ArrayList layer2 = list(list(list("3", "2", "1"), list("0", "0", "0")));
        // Scaling each value by numDiv over its position's sum makes every non-zero position add
        // up to 100: 40 + 40 + 20.
        group.merge(list(layer1, layer2));
        // averages 2, 2, 1 are scaled by 100 / 5; a position of zeros stays zero
        assertEquals(list(list(list("40", "40", "20"), list("0", "0", "0"))), group.getGroupOutput());
    }

    @Test
    public void layersWrapHotSpotsPastTheRightAndBottomEdges() {
        ArrayList spots = new ArrayList();
        for (int i = 0; i < 8; i++) {
            // Every hot spot is (1, 1), so all eight inputs of a neuron read the same cell.
            spots.add(new Coord(1, 1));
        }
        // each position reads the cell one right and one down, wrapping round
        MainLayer main = new MainLayer(2, 2, spots);
        ArrayList grid = list(list(list("1"), list("2")), list(list("3"), list("4")));
        assertEquals(list(list(list("4"), list("3")), list(list("2"), list("1"))), main.distributePattern(grid));

        PreLayer pre = new PreLayer(2, 2, spots);
        pre.createNeuronMemorySpaces(1);
        // One class; the next training pattern is learnt as class 0 with hit 1.
        pre.memoryAdjustment(0, 0, 1);
        pre.distributePattern(list("10", "00"), 0);
        // only the neuron at line 1, column 0 sees a changed cell (line 0, column 1)
        ArrayList out = pre.distributePattern(list("11", "00"));
        // Each count is 1 for a projection already learnt and 0 for one never seen.
        assertEquals(list(list(list("1"), list("1")), list(list("0"), list("1"))), out);
    }

    @Test
    public void graphsScaleToTheLargestCountAndBatchTiesGoToTheLowerClass() {
        File f = new File("p");
        drawGraph graph = new drawGraph(list("5", "20", "0", "n", f), "p");
        // Heights are count × 300 over the largest count: 5 × 300 / 20 = 75, and 20 gives 300.
        assertEquals("[75, 300, 0]", Arrays.toString(graph.hieghts));
        assertEquals(133, graph.barWidth);

        BatchDrawGraph batch = new BatchDrawGraph(list(list("3", "3", "1", "n", f), list("0", "0", "0", "n", f),
                list("1", "4", "2", "n", f)));
        // The 3 and 3 tie goes to class 0, the all-zero row also goes to class 0, and row three's
        // 4 goes to class 1, giving [2, 1, 0]; heights then scale 2 to 300 and 1 to 150.
        assertEquals("[2, 1, 0]", Arrays.toString(batch.freqs1));
        assertEquals("[300, 150, 0]", Arrays.toString(batch.hieghts1));
    }
}
