package jung;

import org.jacop.constraints.And;
import org.jacop.constraints.AndBool;
import org.jacop.constraints.IfThen;
import org.jacop.constraints.Max;
import org.jacop.constraints.Not;
import org.jacop.constraints.Or;
import org.jacop.constraints.PrimitiveConstraint;
import org.jacop.constraints.SumWeight;
import org.jacop.constraints.XeqC;
import org.jacop.constraints.XgteqC;
import org.jacop.constraints.XltC;
import org.jacop.constraints.XlteqC;
import org.jacop.constraints.XmulCeqZ;
import org.jacop.constraints.XneqC;
import org.jacop.constraints.XplusClteqZ;
import org.jacop.core.IntVar;
import org.jacop.core.Store;

import edu.uci.ics.jung.graph.DirectedOrderedSparseMultigraph;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Classical, coalitional and alpha extensions of the graph. Every search has one variable per
 * vertex (vertex ids run 0 to n-1), the semantics as constraints, and collects all its solutions
 * with SoluzioniBeta.searchSolution: a row holds the value of each vertex, 1 when it is in the
 * set, or its coalition number, and the alpha rows end with the cost of the set. null means no
 * solution.
 */
public class Soluzioni {
	DirectedOrderedSparseMultigraph<Integer, MyEdge> grafo;
	int numNodi;

	public Soluzioni(DirectedOrderedSparseMultigraph<Integer, MyEdge> inp_grafo) {
		grafo = inp_grafo;
		numNodi = grafo.getVertexCount();
	}

	/**
	 * One variable per vertex, with domain 0 to max.
	 */
	private ArrayList<IntVar> graph2intvar(Store store, int max) {
		ArrayList<IntVar> nodi = new ArrayList<IntVar>();
		for (int i = 0; i < numNodi; i++)
			nodi.add(new IntVar(store, "" + i, 0, max));
		return nodi;
	}

	/**
	 * Some attacker of b has the value k. With no attacker it is a constraint that never holds.
	 */
	private PrimitiveConstraint attaccatoDa(ArrayList<IntVar> v, int b, int k) {
		ArrayList<PrimitiveConstraint> c = new ArrayList<PrimitiveConstraint>();
		for (Integer attaccante : grafo.getPredecessors(b))
			c.add(new XeqC(v.get(attaccante), k));
		if (c.isEmpty())
			return new XltC(v.get(b), 0);
		return new Or(c);
	}

	/**
	 * The set of the vertices of value k defends a: each attacker of a is attacked by the set.
	 * With no attacker it is a constraint that always holds.
	 */
	private PrimitiveConstraint difeso(ArrayList<IntVar> v, int a, int k) {
		ArrayList<PrimitiveConstraint> c = new ArrayList<PrimitiveConstraint>();
		for (Integer attaccante : grafo.getPredecessors(a))
			c.add(attaccatoDa(v, attaccante, k));
		if (c.isEmpty())
			return new XgteqC(v.get(a), 0);
		return new And(c);
	}

	/**
	 * A rule that holds only when guard holds; a null guard always holds.
	 */
	private void imponi(Store store, PrimitiveConstraint guard, PrimitiveConstraint regola) {
		store.impose(guard == null ? regola : new IfThen(guard, regola));
	}

	// The rules below hold for the set of the vertices whose value is k.

	private void imposeConstraintConflictFree(Store store, ArrayList<IntVar> v, int k) {
		for (MyEdge arco : grafo.getEdges())
			store.impose(new IfThen(new XeqC(v.get(grafo.getSource(arco)), k), new XneqC(v.get(grafo.getDest(arco)), k)));
	}

	private void imposeConstraintAdmissible(Store store, ArrayList<IntVar> v, int k) {
		imposeConstraintConflictFree(store, v, k);
		for (MyEdge arco : grafo.getEdges())
			store.impose(new IfThen(new XeqC(v.get(grafo.getDest(arco)), k), attaccatoDa(v, grafo.getSource(arco), k)));
	}

	/**
	 * Admissible, and every argument that the set defends is in the set.
	 */
	private void imposeConstraintComplete(Store store, ArrayList<IntVar> v, int k, PrimitiveConstraint guard) {
		imposeConstraintAdmissible(store, v, k);
		for (int a = 0; a < numNodi; a++)
			imponi(store, guard, new IfThen(difeso(v, a, k), new XeqC(v.get(a), k)));
	}

	/**
	 * Every argument outside the set is attacked by it.
	 */
	private void imposeConstraintAttaccaEsterni(Store store, ArrayList<IntVar> v, int k, PrimitiveConstraint guard) {
		for (int a = 0; a < numNodi; a++)
			imponi(store, guard, new Or(new XeqC(v.get(a), k), attaccatoDa(v, a, k)));
	}

	private void imposeConstraintStable(Store store, ArrayList<IntVar> v, int k, PrimitiveConstraint guard) {
		imposeConstraintConflictFree(store, v, k);
		imposeConstraintAttaccaEsterni(store, v, k, guard);
	}

	/**
	 * Keeps the rows whose key no other row's key strictly contains (maximal) or whose key
	 * strictly contains no other row's key (minimal). Only the first numNodi entries count.
	 */
	private int[][] filtra(int[][] righe, int[][] chiavi, boolean massimali) {
		if (righe == null)
			return null;
		ArrayList<int[]> tenute = new ArrayList<int[]>();
		for (int i = 0; i < righe.length; i++) {
			boolean tenuta = true;
			for (int j = 0; j < righe.length && tenuta; j++)
				if (massimali ? contenutoStretto(chiavi[i], chiavi[j]) : contenutoStretto(chiavi[j], chiavi[i]))
					tenuta = false;
			if (tenuta)
				tenute.add(righe[i]);
		}
		return tenute.toArray(new int[tenute.size()][]);
	}

	private boolean contenutoStretto(int[] a, int[] b) {
		boolean diverso = false;
		for (int i = 0; i < numNodi; i++) {
			if (a[i] == 1 && b[i] != 1)
				return false;
			if (a[i] != b[i])
				diverso = true;
		}
		return diverso;
	}

	/**
	 * For each row its range: the set and all it attacks.
	 */
	private int[][] range(int[][] righe) {
		if (righe == null)
			return null;
		int[][] range = new int[righe.length][numNodi];
		for (int i = 0; i < righe.length; i++)
			for (int a = 0; a < numNodi; a++)
				if (righe[i][a] == 1) {
					range[i][a] = 1;
					for (Integer attaccato : grafo.getSuccessors(a))
						range[i][attaccato] = 1;
				}
		return range;
	}

	public int[][] searchSolutionConflictFree() {
		Store store = new Store();
		ArrayList<IntVar> nodi = graph2intvar(store, 1);
		imposeConstraintConflictFree(store, nodi, 1);
		return SoluzioniBeta.searchSolution(store, nodi);
	}

	public int[][] searchSolutionAdmissible() {
		Store store = new Store();
		ArrayList<IntVar> nodi = graph2intvar(store, 1);
		imposeConstraintAdmissible(store, nodi, 1);
		return SoluzioniBeta.searchSolution(store, nodi);
	}

	public int[][] searchSolutionComplete() {
		Store store = new Store();
		ArrayList<IntVar> nodi = graph2intvar(store, 1);
		imposeConstraintComplete(store, nodi, 1, null);
		return SoluzioniBeta.searchSolution(store, nodi);
	}

	public int[][] searchSolutionStable() {
		Store store = new Store();
		ArrayList<IntVar> nodi = graph2intvar(store, 1);
		imposeConstraintStable(store, nodi, 1, null);
		return SoluzioniBeta.searchSolution(store, nodi);
	}

	/**
	 * The least complete extension.
	 */
	public int[][] searchSolutionGrounded() {
		int[][] complete = searchSolutionComplete();
		return filtra(complete, complete, false);
	}

	/**
	 * The maximal admissible sets.
	 */
	public int[][] searchSolutionPreferred() {
		int[][] ammissibili = searchSolutionAdmissible();
		return filtra(ammissibili, ammissibili, true);
	}

	/**
	 * True when input is NOT a preferred extension.
	 */
	public boolean searchSolutionPreferred(int[] input) {
		int[][] preferite = searchSolutionPreferred();
		if (preferite != null)
			for (int[] preferita : preferite)
				if (Arrays.equals(preferita, input))
					return false;
		return true;
	}

	/**
	 * The conflict-free sets with a maximal range.
	 */
	public int[][] searchSolutionStage() {
		int[][] liberi = searchSolutionConflictFree();
		return filtra(liberi, range(liberi), true);
	}

	/**
	 * The complete extensions with a maximal range.
	 */
	public int[][] searchSolutionSemiStable() {
		int[][] complete = searchSolutionComplete();
		return filtra(complete, range(complete), true);
	}

	/**
	 * The largest admissible set inside every preferred extension.
	 */
	public int[][] searchSolutionIdealSemantic() {
		int[][] preferite = searchSolutionPreferred();
		if (preferite == null)
			return null;
		Store store = new Store();
		ArrayList<IntVar> nodi = graph2intvar(store, 1);
		imposeConstraintAdmissible(store, nodi, 1);
		for (int[] preferita : preferite)
			for (int a = 0; a < numNodi; a++)
				if (preferita[a] == 0)
					store.impose(new XeqC(nodi.get(a), 0));
		int[][] ammissibili = SoluzioniBeta.searchSolution(store, nodi);
		return filtra(ammissibili, ammissibili, true);
	}

	/**
	 * Coalition numbers follow the smallest argument of each coalition: vertex 0 is in coalition
	 * 0 and every other vertex takes a number already used by a smaller vertex or the next one.
	 * Returns the variable of the highest coalition number.
	 */
	private IntVar imposeConstraintCoalizioni(Store store, ArrayList<IntVar> coalizioni) {
		store.impose(new XeqC(coalizioni.get(0), 0));
		IntVar massimo = coalizioni.get(0);
		for (int i = 1; i < numNodi; i++) {
			store.impose(new XplusClteqZ(coalizioni.get(i), -1, massimo));
			IntVar nuovoMassimo = new IntVar(store, "M" + i, 0, numNodi - 1);
			store.impose(new Max(new IntVar[] { massimo, coalizioni.get(i) }, nuovoMassimo));
			massimo = nuovoMassimo;
		}
		return massimo;
	}

	/**
	 * Each coalition whose number is used gets the rule of the semantics.
	 */
	private int[][] searchSolutionCoalition(grafoCustom.AlphaExtensionType semantica) {
		// a cancelled import leaves a graph with no vertex, which has no coalition to number
		if (numNodi == 0)
			return null;
		Store store = new Store();
		ArrayList<IntVar> coalizioni = graph2intvar(store, numNodi - 1);
		IntVar massimo = imposeConstraintCoalizioni(store, coalizioni);
		for (int k = 0; k < numNodi; k++) {
			PrimitiveConstraint usata = new XgteqC(massimo, k);
			switch (semantica) {
			case CONFLICT_FREE:
				imposeConstraintConflictFree(store, coalizioni, k);
				break;
			case ADMISSIBILE:
				imposeConstraintAdmissible(store, coalizioni, k);
				break;
			case COMPLETE:
				imposeConstraintComplete(store, coalizioni, k, usata);
				break;
			default:
				imposeConstraintStable(store, coalizioni, k, usata);
			}
		}
		return SoluzioniBeta.searchSolution(store, coalizioni);
	}

	public int[][] searchSolutionCoalitionConflictFree() {
		return searchSolutionCoalition(grafoCustom.AlphaExtensionType.CONFLICT_FREE);
	}

	public int[][] searchSolutionCoalitionAdmissible() {
		return searchSolutionCoalition(grafoCustom.AlphaExtensionType.ADMISSIBILE);
	}

	public int[][] searchSolutionCoalitionComplete() {
		return searchSolutionCoalition(grafoCustom.AlphaExtensionType.COMPLETE);
	}

	public int[][] searchSolutionCoalitionStable() {
		return searchSolutionCoalition(grafoCustom.AlphaExtensionType.STABLE);
	}

	/**
	 * risultato is the combination of the weights of the vars that are 1: their sum under the
	 * Weighted semiring, their maximum under Fuzzy, 0 when there is none.
	 */
	private void combina(Store store, ArrayList<IntVar> vars, ArrayList<Integer> pesi, IntVar risultato) {
		if (vars.isEmpty()) {
			store.impose(new XeqC(risultato, 0));
		} else if (Main.semiringType == SemiringType.fuzzy) {
			IntVar[] pesati = new IntVar[vars.size()];
			for (int i = 0; i < pesati.length; i++) {
				pesati[i] = new IntVar(store, 0, pesi.get(i));
				store.impose(new XmulCeqZ(vars.get(i), pesi.get(i), pesati[i]));
			}
			store.impose(new Max(pesati, risultato));
		} else {
			store.impose(new SumWeight(vars, pesi, risultato));
		}
	}

	private int pesoTotale() {
		int totale = 0;
		for (MyEdge arco : grafo.getEdges())
			totale += arco.getPeso();
		return totale;
	}

	/**
	 * The cost of the set, the combination of the attacks inside it, kept within budget.
	 */
	private IntVar imposeConstraintCosto(Store store, ArrayList<IntVar> nodi, int budget) {
		ArrayList<IntVar> interni = new ArrayList<IntVar>();
		ArrayList<Integer> pesi = new ArrayList<Integer>();
		for (MyEdge arco : grafo.getEdges()) {
			IntVar interno = new IntVar(store, "E" + arco.getID(), 0, 1);
			store.imposeDecomposition(new AndBool(nodi.get(grafo.getSource(arco)), nodi.get(grafo.getDest(arco)), interno));
			interni.add(interno);
			pesi.add(arco.getPeso());
		}
		IntVar costo = new IntVar(store, "cost", 0, pesoTotale());
		combina(store, interni, pesi, costo);
		store.impose(new XlteqC(costo, budget));
		return costo;
	}

	/**
	 * For each vertex b, the combination of the attacks on b from members of the set.
	 */
	private IntVar[] imposeConstraintContrattacco(Store store, ArrayList<IntVar> nodi) {
		IntVar[] contrattacco = new IntVar[numNodi];
		for (int b = 0; b < numNodi; b++) {
			ArrayList<IntVar> attaccanti = new ArrayList<IntVar>();
			ArrayList<Integer> pesi = new ArrayList<Integer>();
			for (MyEdge arco : grafo.getInEdges(b)) {
				attaccanti.add(nodi.get(grafo.getSource(arco)));
				pesi.add(arco.getPeso());
			}
			contrattacco[b] = new IntVar(store, "C" + b, 0, pesoTotale());
			combina(store, attaccanti, pesi, contrattacco[b]);
		}
		return contrattacco;
	}

	/**
	 * Each member a is w-defended: every attacker b of a outside the set is attacked back with
	 * at least the weight of b's attack.
	 */
	private void imposeConstraintAlphaAdmissible(Store store, ArrayList<IntVar> nodi, IntVar[] contrattacco) {
		for (MyEdge arco : grafo.getEdges()) {
			int b = grafo.getSource(arco);
			store.impose(new IfThen(new And(new XeqC(nodi.get(grafo.getDest(arco)), 1), new XeqC(nodi.get(b), 0)),
					new XgteqC(contrattacco[b], arco.getPeso())));
		}
	}

	/**
	 * No argument a outside the set is w-defended by it: some attacker b of a is in the set, or
	 * is attacked back with less than the weight of b's attack.
	 */
	private void imposeConstraintAlphaComplete(Store store, ArrayList<IntVar> nodi, IntVar[] contrattacco) {
		for (int a = 0; a < numNodi; a++) {
			ArrayList<PrimitiveConstraint> difeso = new ArrayList<PrimitiveConstraint>();
			difeso.add(new XeqC(nodi.get(a), 0));
			for (MyEdge arco : grafo.getInEdges(a)) {
				int b = grafo.getSource(arco);
				difeso.add(new XeqC(nodi.get(b), 0));
				difeso.add(new XgteqC(contrattacco[b], arco.getPeso()));
			}
			store.impose(new Not(new And(difeso)));
		}
	}

	/**
	 * Rows of the vertex values followed by the cost.
	 */
	private int[][] searchSolutionAlpha(int budget, grafoCustom.AlphaExtensionType semantica) {
		Store store = new Store();
		ArrayList<IntVar> nodi = graph2intvar(store, 1);
		IntVar costo = imposeConstraintCosto(store, nodi, budget);
		if (semantica == grafoCustom.AlphaExtensionType.ADMISSIBILE || semantica == grafoCustom.AlphaExtensionType.COMPLETE) {
			IntVar[] contrattacco = imposeConstraintContrattacco(store, nodi);
			imposeConstraintAlphaAdmissible(store, nodi, contrattacco);
			if (semantica == grafoCustom.AlphaExtensionType.COMPLETE)
				imposeConstraintAlphaComplete(store, nodi, contrattacco);
		} else if (semantica == grafoCustom.AlphaExtensionType.STABLE) {
			imposeConstraintAttaccaEsterni(store, nodi, 1, null);
		}
		ArrayList<IntVar> vettore = new ArrayList<IntVar>(nodi);
		vettore.add(costo);
		return SoluzioniBeta.searchSolution(store, vettore);
	}

	public int[][] searchSolutionAlphaConflictFree(int budget) {
		return searchSolutionAlpha(budget, grafoCustom.AlphaExtensionType.CONFLICT_FREE);
	}

	public int[][] searchSolutionAlphaAdmissible(int budget) {
		return searchSolutionAlpha(budget, grafoCustom.AlphaExtensionType.ADMISSIBILE);
	}

	public int[][] searchSolutionAlphaCompleteConstraints(int budget) {
		return searchSolutionAlpha(budget, grafoCustom.AlphaExtensionType.COMPLETE);
	}

	public int[][] searchSolutionAlphaStable(int budget) {
		return searchSolutionAlpha(budget, grafoCustom.AlphaExtensionType.STABLE);
	}

	/**
	 * The alpha-complete sets that strictly contain no other.
	 */
	public int[][] searchSolutionAlphaGrounded(int budget) {
		int[][] complete = searchSolutionAlphaCompleteConstraints(budget);
		return filtra(complete, complete, false);
	}

	/**
	 * The alpha-admissible sets that no other strictly contains.
	 */
	public int[][] searchSolutionAlphaPreferred(int budget) {
		int[][] ammissibili = searchSolutionAlphaAdmissible(budget);
		return filtra(ammissibili, ammissibili, true);
	}
}
