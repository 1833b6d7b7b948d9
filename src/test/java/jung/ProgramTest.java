/*
 * Each test starts the program fresh and disposes every window afterwards. In between it drives
 * the main panel through Gui: it builds graphs through the creation dialog, answers file and
 * message dialogs, and picks problems in the combobox. It then checks the vertex count, which
 * combobox entries are enabled, and which panel replaces the graph view. The export test writes
 * into a temporary folder and imports that file back.
 */
package jung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import edu.uci.ics.jung.visualization.VisualizationViewer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The main window as a user drives it: graph creation, ASPARTIX files and the problem combobox.
 */
public class ProgramTest {
    /**
     * JUnit gives each test a fresh directory and deletes it after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    panelGrafo p;

    @Before
    public void start() {
        // Runs Main.main on the event thread, then takes the panelGrafo from the showing frame.
        p = Gui.start();
    }

    @After
    public void close() {
        // Disposed windows stop showing, so the next test's start and waitFor see only the windows
        // that test opens.
        Gui.closeAll();
    }

    private int vertices() {
        return p.grafo.grafo.getVertexCount();
    }

    @Test
    public void startShowsTheMainWindowWithItsButtons() {
        assertTrue(p.isShowing());
        assertNotNull(Gui.button(p, JButton.class, "create graph"));
        assertNotNull(Gui.button(p, JButton.class, "export graph to Aspartix"));
    }

    @Test
    public void createGraphBuildsEachKindOfGraph() {
        // The node count is taken as given: 8 in, 8 vertices out, and the new graph's viewer is
        // placed inside the main panel.
        Gui.createGraph(p, "Barabasi", "Weighted", "8", "10", null);
        assertEquals(8, vertices());
        assertTrue(Gui.findAll(p, java.awt.Component.class).contains(p.grafo.vv));

        // The test expects 9 vertices from the entry "3" for this kind of graph.
        Gui.createGraph(p, "Kleinberg", "Fuzzy", "3", null, "2");
        assertEquals(9, vertices());

        // "Example" and "Example in [21]" ignore the node field and always give 5 and 8 vertices.
        Gui.createGraph(p, "Example", "not-weighted", null, null, null);
        assertEquals(5, vertices());

        Gui.createGraph(p, "Example in [21]", "not-weighted", null, null, null);
        assertEquals(8, vertices());

        // Built directly rather than through the dialog, so every edge weight can be checked
        // against the bounds 5 and 10 passed as the third and fourth arguments.
        for (MyEdge e : new grafoCustom(1, 30, 5, 10, -2.147483648E09).grafo.getEdges())
            assertTrue("weight " + e.getPeso(), e.getPeso() >= 5 && e.getPeso() <= 10);
    }

    @Test
    public void aMaxWeightThatIsNoNumberKeepsTheOldGraph() {
        Gui.createGraph(p, "Example", "not-weighted", null, null, null);
        grafoCustom old = p.grafo;
        Gui.createGraph(p, "Barabasi", "Weighted", "8", "abc", null);
        // The bad entry only brings up a message, and p.grafo stays the very same object.
        assertEquals("Use a int value for max weight!", Gui.closeMessage());
        assertSame(old, p.grafo);
    }

    /**
     * A sorted set of "source->dest" strings compares two graphs while ignoring edge order, ids
     * and weights.
     */
    private static Set<String> attacks(grafoCustom g) {
        Set<String> attacks = new TreeSet<String>();
        for (MyEdge e : g.grafo.getEdges())
            attacks.add(g.grafo.getSource(e) + "->" + g.grafo.getDest(e));
        return attacks;
    }

    @Test
    public void exportedGraphImportsBackWithTheSameArgumentsAndAttacks() throws Exception {
        Gui.createGraph(p, "Example", "Weighted", null, null, null);
        grafoCustom exported = p.grafo;
        File file = new File(folder.getRoot(), "example.dl");

        // The click opens a modal file chooser, and invokeAndWait would block until it closed, so
        // the test thread answers it with chooseFile.
        Gui.clickLater(p.exportToAspartix);
        Gui.chooseFile(file);
        assertEquals("File exported with success.", Gui.closeMessage());
        // Example holds the self-attack of vertex 4.
        assertTrue(new String(Files.readAllBytes(file.toPath())).contains("att(4, 4)."));

        // The import opens a file chooser, which is answered with the file just written.
        Gui.createGraph(p, "Import from Aspartix", null, null, null, null);
        Gui.chooseFile(file);
        assertEquals(5, vertices());
        assertEquals(attacks(exported), attacks(p.grafo));
    }

    @Test
    public void exportWithoutAGraphAsksForOne() {
        Gui.clickLater(p.exportToAspartix);
        assertEquals("You must first create the graph!", Gui.closeMessage());
    }

    private void assertEnabled(int from, int to) {
        // Entry 0 is skipped. Every later entry must be enabled exactly when it lies in [from,
        // to]; for example, (17, 24) means 1 to 16 and 25 onward are disabled.
        for (int i = 1; i < p.comboboxItems.length; i++)
            assertEquals("entry " + i, i >= from && i <= to, ((ComboItem) p.comboboxItems[i]).isEnabled());
    }

    @Test
    public void eachSemiringEnablesItsProblems() {
        Gui.createGraph(p, "Example", "not-weighted", null, null, null);
        assertEnabled(1, 16);
        Gui.createGraph(p, "Example", "Fuzzy", null, null, null);
        assertEnabled(17, 24);
        Gui.createGraph(p, "Example", "Weighted", null, null, null);
        assertEnabled(17, 28);

        JComboBox<?> combo = Gui.find(p, JComboBox.class);
        // Entry 4 is disabled under Weighted, so choosing it keeps the graph view and opens no
        // PanelComplete.
        Gui.onEdt(() -> combo.setSelectedIndex(4));
        assertTrue(Gui.findAll(p, java.awt.Component.class).contains(p.grafo.vv));
        assertTrue(Gui.findAll(p, PanelComplete.class).isEmpty());
    }

    @Test
    public void aProblemChosenInTheComboboxShowsItsSolutions() {
        Gui.createGraph(p, "Example in [21]", "not-weighted", null, null, null);
        JComboBox<?> combo = Gui.find(p, JComboBox.class);
        Gui.onEdt(() -> combo.setSelectedIndex(4));
        // The expected text is matched exactly as the panel writes it.
        assertTrue(Gui.labels(Gui.find(p, PanelComplete.class)).contains("3 solutions have ben found."));
        assertFalse(Gui.findAll(p, java.awt.Component.class).contains(p.grafo.vv));
    }

    private PanelAlphaConflictFree alphaPanel(String semiring) {
        Gui.createGraph(p, "Example in [21]", semiring, null, null, null);
        JComboBox<?> combo = Gui.find(p, JComboBox.class);
        Gui.onEdt(() -> combo.setSelectedIndex(18));
        return Gui.find(p, PanelAlphaConflictFree.class);
    }

    /**
     * The click is queued because the expected answer is a modal message dialog.
     */
    private String alpha(PanelAlphaConflictFree panel, String alpha) {
        Gui.onEdt(() -> panel.txtBudget.setText(alpha));
        Gui.clickLater(panel.butSoluzioni);
        return Gui.closeMessage();
    }

    @Test
    public void alphaMustBeANumber() {
        PanelAlphaConflictFree panel = alphaPanel("Weighted");
        assertEquals("Use a numeric value for alpha parameter!", alpha(panel, "x"));
        Gui.onEdt(() -> panel.txtBudget.setText("5"));
        // A valid budget opens no dialog, so a direct click on the event thread suffices.
        Gui.onEdt(() -> panel.butSoluzioni.doClick());
        assertTrue(Gui.labels(panel).contains("127 solutions have ben found."));
    }

    @Test
    public void eachAlphaWithNoSolutionShowsOneGraph() {
        Gui.createGraph(p, "Example", "Weighted", null, null, null);
        JComboBox<?> combo = Gui.find(p, JComboBox.class);
        for (int entry = 18; entry <= 23; entry++) {
            int index = entry;
            Gui.onEdt(() -> combo.setSelectedIndex(index));
            // The problem panel is read as the main panel's third child.
            Container panel = (Container) p.getComponent(2);
            Gui.onEdt(() -> Gui.find(panel, JTextField.class).setText("-1"));
            // A budget of -1 yields no solution. Clicking twice checks that recomputing still
            // leaves a single viewer in the panel.
            for (int click = 0; click < 2; click++) {
                Gui.clickLater(Gui.button(panel, JButton.class, "Compute solutions"));
                assertEquals("No solution found", Gui.closeMessage());
            }
            assertEquals("entry " + entry, 1, Gui.findAll(panel, VisualizationViewer.class).size());
        }
    }

    @Test
    public void fuzzyAlphaMustLieBetweenZeroAndOne() {
        assertEquals("Use a value between 0 and 1 for alpha parameter!", alpha(alphaPanel("Fuzzy"), "1.5"));
    }
}
