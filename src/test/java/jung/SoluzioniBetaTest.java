/*
 * Builds SoluzioniBeta on the "Example" graph with several betas and checks the number of
 * beta-grounded extensions and the exists, for-all and minimal queries for one chosen argument. It
 * also drives entry 26 through the window.
 */
package jung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JComboBox;

import org.junit.Test;

/**
 * The beta-grounded entries (25 to 28) on "Example" (grafoCustom choice 4), where 8 is the least
 * budget that frees vertex 2, by dropping the attack 3->2.
 */
public class SoluzioniBetaTest {

    private static SoluzioniBeta example(int beta) {
        // Each call builds a new graph, so no state is shared between checks.
        return new SoluzioniBeta(new grafoCustom(4, 8, 0, -1, -2.147483648E09), beta);
    }

    /**
     * One row per vertex, with 1 marking the single chosen argument.
     */
    private static final int[] VERTEX_1 = { 0, 1, 0, 0, 0 };
    private static final int[] VERTEX_2 = { 0, 0, 1, 0, 0 };

    @Test
    public void betaGroundedExtensions() {
        assertEquals(6, example(8).searchSolutionBetaGrounded().length);
    }

    @Test
    public void betaGroundedExists() {
        assertTrue(example(8).searchSolutionBetaGrounded_Exists(VERTEX_2));
        // At beta 5, no extension may contain vertex 1.
        assertFalse(example(5).searchSolutionBetaGrounded_Exists(VERTEX_1));
    }

    @Test
    public void betaGroundedForAll() {
        // Vertex 2 lies in some extension at beta 8, yet not in all of them.
        assertFalse(example(8).searchSolutionBetaGrounded_ForAll(VERTEX_2));
    }

    @Test
    public void betaGroundedMinSubset() {
        assertTrue(example(8).searchSolutionBetaGrounded_Minimal(VERTEX_2));
        // With beta 0 no subset costs less, so the grounded {0} is reached at the least budget.
        assertTrue(example(0).searchSolutionBetaGrounded_Minimal(new int[] { 1, 0, 0, 0, 0 }));
    }

    @Test
    public void existsPanelAsksForABetaThenAnswers() {
        // This test opens its own window and closes it in finally, since the class has no @After.
        panelGrafo p = Gui.start();
        try {
            Gui.createGraph(p, "Example", "Weighted", null, null, null);
            JComboBox<?> combo = Gui.find(p, JComboBox.class);
            Gui.onEdt(() -> combo.setSelectedIndex(26));
            PanelBetaExists panel = Gui.find(p, PanelBetaExists.class);
            Gui.onEdt(() -> {
                // Manual insertion must be on before picking vertex 2 in the viewer.
                panel.butInsManuale.doClick();
                panel.vv.getPickedVertexState().pick(2, true);
            });
            Gui.clickLater(panel.butSoluzioni);
            // With the budget field left empty, the panel only shows a message.
            assertEquals("Budget unspecified!", Gui.closeMessage());

            Gui.onEdt(() -> {
                panel.txtBudget.setText("8");
                panel.butSoluzioni.doClick();
            });
            assertTrue(Gui.labels(panel).contains("A Weighted Grounded Extension containing the selected argument exists"));
        } finally {
            Gui.closeAll();
        }
    }
}
