/*
 * Checks the extensions that Soluzioni computes on the two built-in graphs from grafoCustom. The
 * classic, coalition and alpha (weighted and fuzzy) semantics are all covered. Most searches
 * return rows of 0/1 marks, one column per argument; alpha searches add a cost column after the
 * marks. The sets helper turns each row into a string so that results compare regardless of row
 * order. The alpha tests set the static Main.semiringType before searching, and that value stays
 * in place for the tests that follow.
 */
package jung;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Paint;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.collections15.Transformer;
import org.junit.Test;

/**
 * The extensions of the two built-in graphs: "Example" (choice 4) and "Example in [21]"
 * (choice 3), one test a combobox entry.
 */
public class SoluzioniTest {

    /**
     * Both builders pass the same arguments except the first, which selects the graph; the rows
     * from this graph have five argument columns.
     */
    private static Soluzioni example() {
        return new Soluzioni(new grafoCustom(4, 8, 0, -1, -2.147483648E09).grafo);
    }

    private static Soluzioni example21() {
        // The rows from this graph have eight argument columns.
        return new Soluzioni(new grafoCustom(3, 8, 0, -1, -2.147483648E09).grafo);
    }

    /** Each row as "{members}", followed by ":cost" when the row carries one. */
    private static Set<String> sets(int[][] rows, int n) {
        // A set makes the comparison ignore the order in which rows come back.
        Set<String> sets = new HashSet<String>();
        for (int[] row : rows) {
            StringBuilder sb = new StringBuilder("{");
            // Only the first n columns are marks, so the row {1,0,1,0,0} with n=5 becomes "{0,2}".
            for (int i = 0; i < n; i++)
                if (row[i] == 1)
                    sb.append(sb.length() > 1 ? "," : "").append(i);
            sb.append("}");
            // Any column past n is the cost, so {0,0,0,0,1,0,0,0,0} with n=8 becomes "{4}:0".
            if (row.length > n)
                sb.append(":").append(row[n]);
            sets.add(sb.toString());
        }
        // Duplicate rows would collapse inside the set, so this check makes a repeated row fail
        // the test instead of staying hidden.
        assertEquals("rows repeat", rows.length, sets.size());
        return sets;
    }

    private static Set<String> set(String... sets) {
        return new HashSet<String>(Arrays.asList(sets));
    }

    @Test
    public void conflictFree() {
        // Only the counts are checked here: 8 rows for one graph and 65 for the other.
        assertEquals(8, example().searchSolutionConflictFree().length);
        assertEquals(65, example21().searchSolutionConflictFree().length);
    }

    @Test
    public void admissible() {
        assertEquals(set("{}", "{0}", "{2}", "{0,2}", "{3}", "{0,3}"), sets(example().searchSolutionAdmissible(), 5));
        assertEquals(17, example21().searchSolutionAdmissible().length);
    }

    @Test
    public void complete() {
        assertEquals(set("{0}", "{0,2}", "{0,3}"), sets(example().searchSolutionComplete(), 5));
        assertEquals(set("{}", "{0,1,3,5}", "{2,4,6,7}"), sets(example21().searchSolutionComplete(), 8));
    }

    @Test
    public void stable() {
        assertEquals(set("{0,3}"), sets(example().searchSolutionStable(), 5));
        assertEquals(set("{0,1,3,5}", "{2,4,6,7}"), sets(example21().searchSolutionStable(), 8));
    }

    @Test
    public void grounded() {
        assertEquals(set("{0}"), sets(example().searchSolutionGrounded(), 5));
        // assertArrayEquals requires exactly one row and checks that it is eight zeros, which is
        // the empty set.
        assertArrayEquals(new int[][] { new int[8] }, example21().searchSolutionGrounded());
    }

    @Test
    public void preferred() {
        assertEquals(set("{0,2}", "{0,3}"), sets(example().searchSolutionPreferred(), 5));
        assertEquals(set("{0,1,3,5}", "{2,4,6,7}"), sets(example21().searchSolutionPreferred(), 8));
    }

    @Test
    public void checkIfASetIsPreferred() {
        // This overload takes one candidate row and returns a boolean instead of a list of rows.
        assertFalse(example().searchSolutionPreferred(new int[] { 1, 0, 1, 0, 0 }));
        assertTrue(example().searchSolutionPreferred(new int[] { 1, 0, 0, 0, 0 }));
    }

    @Test
    public void stage() {
        assertEquals(set("{0,3}"), sets(example().searchSolutionStage(), 5));
        assertEquals(set("{0,1,3,5}", "{2,4,6,7}"), sets(example21().searchSolutionStage(), 8));
    }

    @Test
    public void semiStable() {
        assertEquals(set("{0,3}"), sets(example().searchSolutionSemiStable(), 5));
        assertEquals(set("{0,1,3,5}", "{2,4,6,7}"), sets(example21().searchSolutionSemiStable(), 8));
    }

    @Test
    public void ideal() {
        assertEquals(set("{0}"), sets(example().searchSolutionIdealSemantic(), 5));
        assertArrayEquals(new int[][] { new int[8] }, example21().searchSolutionIdealSemantic());
    }

    /**
     * Read as a labelling, this row splits the eight arguments into {0,1,3,5} and {2,4,6,7}, the
     * same two sets that the stable search finds.
     */
    private static final int[][] TWO_COALITIONS = { { 0, 0, 1, 0, 1, 0, 1, 1 } };

    @Test
    public void coalitionConflictFree() {
        assertEquals(877, example21().searchSolutionCoalitionConflictFree().length);
        // On the five-argument graph the coalition searches return null, not an empty array.
        assertNull(example().searchSolutionCoalitionConflictFree());
    }

    @Test
    public void aCoalitionViewKeepsItsColoursWhenAnotherIsMade() {
        // The graph is built directly here so that the same grafoCustom instance can produce two
        // views.
        grafoCustom g = new grafoCustom(3, 8, 0, -1, -2.147483648E09);
        // The fill transformer is taken from the first view and kept after the second view is
        // made.
        Transformer<Integer, Paint> paint = g.visualizzaGrafoSoluzioneCoalitionWithOptions(TWO_COALITIONS[0],
                grafoCustom.AlphaExtensionType.NONE).getRenderContext().getVertexFillPaintTransformer();
        Paint coalition1 = paint.transform(2);
        // A second view is made on the same instance, with every argument marked 0.
        g.visualizzaGrafoSoluzioneCoalitionWithOptions(new int[8], grafoCustom.AlphaExtensionType.NONE);
        // The transformer from the first view must still give the colour it gave vertex 2 before
        // the second view was made.
        assertEquals(coalition1, paint.transform(2));
    }

    @Test
    public void coalitionAdmissible() {
        assertArrayEquals(TWO_COALITIONS, example21().searchSolutionCoalitionAdmissible());
        assertNull(example().searchSolutionCoalitionAdmissible());
    }

    @Test
    public void coalitionComplete() {
        assertArrayEquals(TWO_COALITIONS, example21().searchSolutionCoalitionComplete());
        assertNull(example().searchSolutionCoalitionComplete());
    }

    @Test
    public void coalitionStable() {
        assertArrayEquals(TWO_COALITIONS, example21().searchSolutionCoalitionStable());
        assertNull(example().searchSolutionCoalitionStable());
    }

    private static Soluzioni weighted(Soluzioni s) {
        // The field is static and is read when the search runs, so it must be set before the
        // search call; it is not reset afterwards.
        Main.semiringType = SemiringType.weighted;
        return s;
    }

    @Test
    public void alphaConflictFree() {
        // With alpha 0, each row carries its cost at index 8, and every one of those costs must be
        // 0.
        int[][] free = weighted(example21()).searchSolutionAlphaConflictFree(0);
        assertEquals(65, free.length);
        for (int[] row : free)
            assertEquals(0, row[8]);
        // Raising alpha from 0 to 5 grows the result from 65 rows to 127.
        assertEquals(127, weighted(example21()).searchSolutionAlphaConflictFree(5).length);
    }

    @Test
    public void alphaAdmissible() {
        assertEquals(set("{}:0", "{4}:0", "{4,6}:0", "{4,7}:0", "{4,6,7}:0"),
                sets(weighted(example21()).searchSolutionAlphaAdmissible(0), 8));
        assertEquals(22, weighted(example21()).searchSolutionAlphaAdmissible(5).length);
        assertEquals(set("{}:0", "{0}:0", "{2}:0", "{0,2}:0"), sets(weighted(example()).searchSolutionAlphaAdmissible(5), 5));
    }

    @Test
    public void alphaComplete() {
        assertEquals(set("{}:0", "{4,6,7}:0"), sets(weighted(example21()).searchSolutionAlphaCompleteConstraints(0), 8));
        // Alpha 5 adds {4,5} with cost 5 and {0,1,3,4,6,7} with cost 3; both costs stay within 5.
        assertEquals(set("{}:0", "{4,6,7}:0", "{4,5}:5", "{0,1,3,4,6,7}:3"),
                sets(weighted(example21()).searchSolutionAlphaCompleteConstraints(5), 8));
    }

    @Test
    public void alphaStable() {
        assertEquals(set("{0,1,3,5}:0", "{2,4,6,7}:0"), sets(weighted(example21()).searchSolutionAlphaStable(0), 8));
        assertEquals(9, weighted(example21()).searchSolutionAlphaStable(5).length);
        assertEquals(set("{0,3}:0"), sets(weighted(example()).searchSolutionAlphaStable(5), 5));
    }

    @Test
    public void alphaGrounded() {
        // For this graph the empty set stays the grounded result even at alpha 5.
        assertEquals(set("{}:0"), sets(weighted(example21()).searchSolutionAlphaGrounded(5), 8));
        assertEquals(set("{0}:0"), sets(weighted(example()).searchSolutionAlphaGrounded(5), 5));
    }

    @Test
    public void alphaPreferred() {
        assertEquals(set("{4,6,7}:0"), sets(weighted(example21()).searchSolutionAlphaPreferred(0), 8));
        // At alpha 5 the sets with a cost replace {4,6,7}, which was the only result at alpha 0.
        assertEquals(set("{4,5}:5", "{0,1,3,4,6,7}:3"), sets(weighted(example21()).searchSolutionAlphaPreferred(5), 8));
        assertEquals(set("{0,2}:0"), sets(weighted(example()).searchSolutionAlphaPreferred(5), 5));
    }

    @Test
    public void fuzzyCombinesWeightsByTheirMaximum() {
        // Under weighted costs, {0,1,3,4,6,7} costs 3 (see alphaComplete), which is above alpha 2,
        // so only {4,6,7} remains.
        assertEquals(set("{4,6,7}:0"), sets(weighted(example21()).searchSolutionAlphaPreferred(2), 8));
        Main.semiringType = SemiringType.fuzzy;
        // After the switch to fuzzy, the same set costs 2, which fits within alpha 2, so it
        // becomes the preferred result.
        assertEquals(set("{0,1,3,4,6,7}:2"), sets(example21().searchSolutionAlphaPreferred(2), 8));
    }
}
