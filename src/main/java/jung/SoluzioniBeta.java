/*
 * Enumerates, with the JaCoP solver, every edge subset whose summed getPeso weight fits a budget,
 * then derives a node acceptance for each subset by a fixpoint. Edges flagged 1 stop counting as
 * attacks, unattacked nodes are accepted, nodes attacked by accepted ones are rejected and their
 * outgoing edges dropped, and solving repeats until the accepted count is stable. The public
 * methods return these acceptances with their subsets, or test a given node set against them:
 * accepted under some subset, never rejectable under any, or accepted at exactly the budget but
 * under no cheaper subset. Every model lists node variables first and edge variables from offset
 * Main.numNodi, the order searchSolution keeps in its rows.
 */
package jung;

import org.jacop.constraints.And;
import org.jacop.constraints.IfThenElse;
import org.jacop.constraints.SumWeight;
import org.jacop.constraints.XeqC;
import org.jacop.constraints.XltC;
import org.jacop.constraints.XlteqC;
import org.jacop.core.IntVar;
import org.jacop.core.Store;
import org.jacop.search.DepthFirstSearch;
import org.jacop.search.IndomainMin;
import org.jacop.search.InputOrderSelect;
import org.jacop.search.Search;
import org.jacop.search.SelectChoicePoint;

import edu.uci.ics.jung.graph.DirectedOrderedSparseMultigraph;
import edu.uci.ics.jung.graph.util.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class SoluzioniBeta {
	grafoCustom grafoCustom;
	/**
	 * budget is the weight limit, applied as at most, below or exactly depending on which subset
	 * builder is used.
	 */
	int nconstraints, budget;

	public SoluzioniBeta(grafoCustom inp_grafo, int inp_budget) {
		grafoCustom = inp_grafo;
		budget = inp_budget;
	}

	/**
	 * Node variables must fill list slots 0 to vertexCount-1 before any edge variable, since edges
	 * are later addressed from offset Main.numNodi.
	 */
	private void graph2intvar(Store store, ArrayList<IntVar> nodi) {
		Iterator iterNodi = grafoCustom.grafo.getVertices().iterator();
		int c = 0;
		while (iterNodi.hasNext()) {
			iterNodi.next();
			nodi.add(new IntVar(store, "" + c, 0, 1));
			c++;
		}
	}

	/**
	 * Each row holds one 0/1 flag per edge followed by the subset's cost.
	 */
	private int[][] betaSubset() {
		Store store = new Store();
		ArrayList<IntVar> vettore = new ArrayList<IntVar>();
		imposeConstraintBetaSubset(store, vettore);
		return searchSolution(store, vettore);
	}

	private int[][] betaSubsetLt() {
		Store store = new Store();
		ArrayList<IntVar> vettore = new ArrayList<IntVar>();
		imposeConstraintBetaSubsetLt(store, vettore);
		return searchSolution(store, vettore);
	}

	private int[][] betaSubsetEq() {
		Store store = new Store();
		ArrayList<IntVar> vettore = new ArrayList<IntVar>();
		imposeConstraintBetaSubsetEq(store, vettore);
		return searchSolution(store, vettore);
	}

	/**
	 * Returns the position, in getEdges() order, of the first edge from first to second, which is
	 * also the index of its E variable; returns Integer.MAX_VALUE when no such edge exists. The ==
	 * between Integer and int unboxes, so values are compared.
	 */
	private int getNumeroArco(int first, int second) {
		int arcoSelezionato = Integer.MAX_VALUE;
		Object[] edgeArray = grafoCustom.grafo.getEdges().toArray();
		for (int j = 0; j < edgeArray.length; j++) {
			MyEdge arco = (MyEdge) edgeArray[j];
			Pair<Integer> coppia = grafoCustom.grafo.getEndpoints(arco);
			if (coppia.getFirst() == first && coppia.getSecond() == second) {
				return j;
			}
		}
		return arcoSelezionato;
	}

	/**
	 * The loop stops one short because the last column of a subset row is its cost, not an edge.
	 */
	private void rimuoviArchi(Store store, ArrayList<IntVar> vettore, int[] betaSubset) {
		for (int i = 0; i < betaSubset.length - 1; i++) {
			IntVar arco = new IntVar(store, "E" + (i), 0, 1);
			vettore.add(arco);
			if (betaSubset[i] == 1) {
				store.impose(new XeqC(arco, 1));
			} else {
				store.impose(new XeqC(arco, 0));
			}

		}
	}

	/**
	 * Builds one refinement round: accepted nodes stay at 1 and subset edges stay flagged 1. Each
	 * node attacked by an accepted node is forced to 0, and its outgoing edges are flagged 1 so
	 * its attacks no longer count.
	 */
	private void cancellaArchiInitialOut(DirectedOrderedSparseMultigraph<Integer, MyEdge> grafo, int[] initial,
			Store store, ArrayList<IntVar> vettore, int[] betaSubset) {
		int[] archiEsaminati = new int[grafo.getEdgeCount()];
		for (int i = 0; i < Main.numNodi; i++) {
			if (initial[i] == 1) {
				// i nodi initial restano accettati
				store.impose(new XeqC(vettore.get(i), 1));
			}
		}

		for (int i = 0; i < grafo.getEdgeCount(); i++) {
			IntVar arco = new IntVar(store, "E" + (i), 0, 1);
			vettore.add(arco);
		}

		Object[] edgeArray = grafo.getEdges().toArray();
		for (int i = 0; i < edgeArray.length; i++) {
			MyEdge arco = (MyEdge) edgeArray[i];
			Pair<Integer> coppia = grafo.getEndpoints(arco);
			if (betaSubset[i] == 1) {
				store.impose(new XeqC(vettore.get(Main.numNodi + (i)), 1));
				archiEsaminati[i] = 1;
			} else if (initial[coppia.getFirst()] == 1) {
				store.impose(new XeqC(vettore.get(coppia.getSecond()), 0));
				// getIncidentEdges returns edges in both directions; the check below keeps only
				// those leaving the defeated node.
				Object[] archiUscenti = grafo.getIncidentEdges(coppia.getSecond()).toArray();
				for (int k = 0; k < archiUscenti.length; k++) {
					MyEdge arcoUscente = (MyEdge) archiUscenti[k];
					Pair<Integer> coppiaOut = grafo.getEndpoints(arcoUscente);
					if (coppiaOut.getFirst().equals(coppia.getSecond())) {
						store.impose(new XeqC(
								vettore.get(Main.numNodi + (getNumeroArco(coppiaOut.getFirst(), coppiaOut.getSecond()))),
								1));
						archiEsaminati[getNumeroArco(coppiaOut.getFirst(), coppiaOut.getSecond())] = 1;
					}
				}
			}
		}

		// Edges neither in the subset nor leaving a defeated node are pinned to 0, so they still
		// count as attacks in imposeConstraintInitial.
		for (int i = 0; i < archiEsaminati.length; i++)
			if (archiEsaminati[i] == 0)
				store.impose(new XeqC(vettore.get(Main.numNodi + i), 0));

	}

	private int testInitial(int[] initial) {
		int contatore = 0;
		for (int i = 0; i < Main.numNodi; i++)
			if (initial[i] == 1)
				contatore++;
		return contatore;
	}

	/**
	 * Runs a depth-first search that labels variables in list order, smallest value first, and
	 * records every solution; the columns of each row follow vettore's order. Returns null when
	 * labeling finds nothing. Recorded solutions are numbered from 1, hence the i-1 row index.
	 */
	static int[][] searchSolution(Store store, ArrayList<IntVar> vettore) {
	    int soluzione[][] = null;
	    Search<IntVar> search = new DepthFirstSearch();
	    IntVar[] variables = new IntVar[vettore.size()];

	    // Creates array of variables from the array list.
	    variables = vettore.toArray( variables );

	    SelectChoicePoint<IntVar> select = new InputOrderSelect<IntVar>(store, variables, new IndomainMin());
	    search.getSolutionListener().searchAll(true);
	    search.getSolutionListener().recordSolutions(true);

	    boolean result = search.labeling(store, select);

	    if (result) {
	        search.printAllSolutions();
	        soluzione = new int[search.getSolutionListener().solutionsNo()][vettore.size()];
	        for(int i=1;i<=search.getSolutionListener().solutionsNo();i++) {
	            for(int j=0;j<search.getSolution(i).length;j++)
	                soluzione[i-1][j]=Integer.valueOf(search.getSolution(i)[j].toString());
	        }
	    }
	    return soluzione;
	}

	/**
	 * For each subset, solves once with its edges fixed, then repeats cancellaArchiInitialOut and
	 * a fresh solve until the accepted count stops changing, taking the first solution each time.
	 * The subset row is then copied over the edge part, so 3 nodes and 2 edges give rows of 3 + 3
	 * = 6 entries: node values, edge flags, cost.
	 */
	public int[][] searchSolutionBetaGrounded() {
		// The all-zero subset costs 0, so with a non-negative budget this holds at least one row.
		int[][] betaSubset = betaSubset();
		int[][] solBetaGrounded = new int[betaSubset.length][Main.numNodi + betaSubset[0].length];
		for (int i = 0; i < betaSubset.length; i++) {
			Store nuovo = new Store();
			ArrayList<IntVar> vettore = new ArrayList<IntVar>();
			graph2intvar(nuovo, vettore);
			rimuoviArchi(nuovo, vettore, betaSubset[i]);
			imposeConstraintInitial(nuovo, vettore, grafoCustom.grafo);
			int[][] initial = searchSolution(nuovo, vettore);
			int contatore = testInitial(initial[0]);
			boolean isEmpty = false;
			while (!isEmpty) {
				Store nuovo1 = new Store();
				vettore.clear();
				graph2intvar(nuovo1, vettore);
				cancellaArchiInitialOut(grafoCustom.grafo, initial[0], nuovo1, vettore, betaSubset[i]);
				// imponi nuovamente i vincoli della grafo
				imposeConstraintInitial(nuovo1, vettore, grafoCustom.grafo);
				initial = searchSolution(nuovo1, vettore);
				// An unchanged count between rounds is taken as the fixpoint; each round starts
				// from a new Store holding only the constraints rebuilt above.
				if (contatore == testInitial(initial[0])) {
					isEmpty = true;
					break;
				} else
					contatore = testInitial(initial[0]);
			}
			System.arraycopy(initial[0], 0, solBetaGrounded[i], 0, initial[0].length);
			System.arraycopy(betaSubset[i], 0, solBetaGrounded[i], Main.numNodi, betaSubset[i].length);
		}
		return solBetaGrounded;
	}

	/**
	 * Returns true as soon as one subset's final store stays consistent with every node marked 1
	 * in input fixed to 1.
	 */
	public boolean searchSolutionBetaGrounded_Exists(int[] input) {
		int[][] betaSubset = betaSubset();
		for (int i = 0; i < betaSubset.length; i++) {
			Store nuovo = new Store();
			ArrayList<IntVar> vettore = new ArrayList<IntVar>();
			graph2intvar(nuovo, vettore);
			rimuoviArchi(nuovo, vettore, betaSubset[i]);
			imposeConstraintInitial(nuovo, vettore, grafoCustom.grafo);
			int[][] initial = searchSolution(nuovo, vettore);
			int contatore = testInitial(initial[0]);
			boolean isEmpty = false;
			Store nuovo1 = null;
			while (!isEmpty) {
				nuovo1 = new Store();
				vettore.clear();
				graph2intvar(nuovo1, vettore);
				cancellaArchiInitialOut(grafoCustom.grafo, initial[0], nuovo1, vettore, betaSubset[i]);
				// imponi nuovamente i vincoli della grafo
				imposeConstraintInitial(nuovo1, vettore, grafoCustom.grafo);
				initial = searchSolution(nuovo1, vettore);
				if (contatore == testInitial(initial[0])) {
					isEmpty = true;
					break;
				} else
					contatore = testInitial(initial[0]);
			}
			if (isEmpty) {
				// Only 1 entries of input are imposed; 0 entries leave their variables free.
				imposeConstraintEqInput(nuovo1, vettore, input);
				if (nuovo1.consistency()) {
					return true;
				}
			}

		}
		return false;
	}

	/**
	 * Returns false as soon as one subset's final store stays consistent with every node marked 1
	 * in input set to 0, and true when no subset allows that.
	 */
	public boolean searchSolutionBetaGrounded_ForAll(int[] input) {
		int[][] betaSubset = betaSubset();
		for (int i = 0; i < betaSubset.length; i++) {
			Store nuovo = new Store();
			ArrayList<IntVar> vettore = new ArrayList<IntVar>();
			graph2intvar(nuovo, vettore);
			rimuoviArchi(nuovo, vettore, betaSubset[i]);
			imposeConstraintInitial(nuovo, vettore, grafoCustom.grafo);
			int[][] initial = searchSolution(nuovo, vettore);
			int contatore = testInitial(initial[0]);
			boolean isEmpty = false;
			Store nuovo1 = null;
			while (!isEmpty) {
				nuovo1 = new Store();
				vettore.clear();
				graph2intvar(nuovo1, vettore);
				cancellaArchiInitialOut(grafoCustom.grafo, initial[0], nuovo1, vettore, betaSubset[i]);
				// imponi nuovamente i vincoli della grafo
				imposeConstraintInitial(nuovo1, vettore, grafoCustom.grafo);
				initial = searchSolution(nuovo1, vettore);
				if (contatore == testInitial(initial[0])) {
					isEmpty = true;
					break;
				} else
					contatore = testInitial(initial[0]);
			}
			if (isEmpty) {
				imposeConstraintNotEqInput(nuovo1, vettore, input);
				if (nuovo1.consistency()) {
					return false;
				}
			}

		}
		return true;
	}

	/**
	 * Returns true when a subset costing exactly budget accepts every input node and no subset
	 * costing less than budget does. Returns false when no exact-cost subset accepts them. Only
	 * the first accepting exact-cost subset leads to the check against cheaper ones.
	 */
	public boolean searchSolutionBetaGrounded_Minimal(int[] input) {
		int[][] betaSubsetEq = betaSubsetEq();
		if (betaSubsetEq != null)
			for (int i = 0; i < betaSubsetEq.length; i++) {
				Store nuovo = new Store();
				ArrayList<IntVar> vettore = new ArrayList<IntVar>();
				graph2intvar(nuovo, vettore);
				rimuoviArchi(nuovo, vettore, betaSubsetEq[i]);
				imposeConstraintInitial(nuovo, vettore, grafoCustom.grafo);
				int[][] initial = searchSolution(nuovo, vettore);
				int contatore = testInitial(initial[0]);
				boolean isEmpty = false;
				Store nuovo1 = null;
				while (!isEmpty) {
					nuovo1 = new Store();
					vettore.clear();
					graph2intvar(nuovo1, vettore);
					cancellaArchiInitialOut(grafoCustom.grafo, initial[0], nuovo1, vettore, betaSubsetEq[i]);
					// imponi nuovamente i vincoli della grafo
					imposeConstraintInitial(nuovo1, vettore, grafoCustom.grafo);
					initial = searchSolution(nuovo1, vettore);
					if (contatore == testInitial(initial[0])) {
						isEmpty = true;
						break;
					} else
						contatore = testInitial(initial[0]);
				}
				if (isEmpty) {
					imposeConstraintEqInput(nuovo1, vettore, input);
					if (nuovo1.consistency()) {
						int[][] betaSubsetLt = betaSubsetLt();
						// Null when no subset costs less than budget, as with a budget of 0.
						for (int j = 0; betaSubsetLt != null && j < betaSubsetLt.length; j++) {
							Store nuovo2 = new Store();
							ArrayList<IntVar> vettore1 = new ArrayList<IntVar>();
							graph2intvar(nuovo2, vettore1);
							rimuoviArchi(nuovo2, vettore1, betaSubsetLt[j]);
							imposeConstraintInitial(nuovo2, vettore1, grafoCustom.grafo);
							int[][] initial1 = searchSolution(nuovo2, vettore1);
							int contatore1 = testInitial(initial1[0]);
							boolean isEmpty1 = false;
							Store nuovo3 = null;
							while (!isEmpty1) {
								nuovo3 = new Store();
								vettore1.clear();
								graph2intvar(nuovo3, vettore1);
								cancellaArchiInitialOut(grafoCustom.grafo, initial1[0], nuovo3, vettore1,
										betaSubsetLt[j]);
								// imponi nuovamente i vincoli della grafo
								imposeConstraintInitial(nuovo3, vettore1, grafoCustom.grafo);
								initial1 = searchSolution(nuovo3, vettore1);
								if (contatore1 == testInitial(initial1[0])) {
									isEmpty1 = true;
									break;
								} else
									contatore1 = testInitial(initial1[0]);
							}
							if (isEmpty1) {
								imposeConstraintEqInput(nuovo3, vettore1, input);
								if (nuovo3.consistency()) {
									return false;
								}
							}

						}
						return true;
					}
				}
			}
		return false;
	}

	/**
	 * Adds a cost variable equal to the weighted sum of the edge flags, capped by budget. It is
	 * appended last, so it becomes each row's final column. With weights 2 and 3 and a budget of
	 * 4, the rows are [0,0,0], [0,1,3] and [1,0,2]; both edges together cost 5 and are excluded.
	 */
	private void imposeConstraintBetaSubset(Store store, ArrayList<IntVar> v) {
		Object[] edgeArray = grafoCustom.grafo.getEdges().toArray();
		IntVar cost = new IntVar(store, "cost", 0, budget);
		final IntVar[] insiemeArchi = new IntVar[grafoCustom.grafo.getEdgeCount()];
		final int[] pesiArchi = new int[grafoCustom.grafo.getEdgeCount()];
		for (int i = 0; i < insiemeArchi.length; i++) {
			insiemeArchi[i] = new IntVar(store, "E" + i, 0, 1);
			v.add(insiemeArchi[i]);
			MyEdge arco = (MyEdge) edgeArray[i];
			pesiArchi[i] = arco.getPeso();
		}
		store.impose(new SumWeight(insiemeArchi, pesiArchi, cost));
		store.impose(new XlteqC(cost, budget));
		v.add(cost);
	}

	/**
	 * Cost must be strictly below budget; with weights 2 and 3 and a budget of 3, only [0,0,0] and
	 * [1,0,2] remain.
	 */
	private void imposeConstraintBetaSubsetLt(Store store, ArrayList<IntVar> v) {
		Object[] edgeArray = grafoCustom.grafo.getEdges().toArray();
		IntVar cost = new IntVar(store, "cost", 0, budget);
		final IntVar[] insiemeArchi = new IntVar[grafoCustom.grafo.getEdgeCount()];
		final int[] pesiArchi = new int[grafoCustom.grafo.getEdgeCount()];
		for (int i = 0; i < insiemeArchi.length; i++) {
			insiemeArchi[i] = new IntVar(store, "E" + i, 0, 1);
			v.add(insiemeArchi[i]);
			MyEdge arco = (MyEdge) edgeArray[i];
			pesiArchi[i] = arco.getPeso();
		}
		store.impose(new SumWeight(insiemeArchi, pesiArchi, cost));
		store.impose(new XltC(cost, budget));
		v.add(cost);
	}

	/**
	 * Cost must equal budget; with weights 2 and 3 and a budget of 3, only [0,1,3] remains.
	 */
	private void imposeConstraintBetaSubsetEq(Store store, ArrayList<IntVar> v) {
		Object[] edgeArray = grafoCustom.grafo.getEdges().toArray();
		final IntVar cost = new IntVar(store, "cost", 0, budget);
		final IntVar[] insiemeArchi = new IntVar[grafoCustom.grafo.getEdgeCount()];
		final int[] pesiArchi = new int[grafoCustom.grafo.getEdgeCount()];
		for (int i = 0; i < insiemeArchi.length; i++) {
			insiemeArchi[i] = new IntVar(store, "E" + i, 0, 1);
			v.add(insiemeArchi[i]);
			MyEdge arco = (MyEdge) edgeArray[i];
			pesiArchi[i] = arco.getPeso();
		}
		store.impose(new SumWeight(insiemeArchi, pesiArchi, cost));
		store.impose(new XeqC(cost, budget));
		v.add(cost);
	}

	/**
	 * Vertex ids 0 to vertexCount-1 are used directly as list indices. A vertex with no
	 * predecessors is fixed to 1; any other vertex is 1 exactly when every incoming edge variable
	 * is 1, so an edge flagged 1 no longer counts as an attack.
	 */
	private void imposeConstraintInitial(Store store, ArrayList<IntVar> v,
			DirectedOrderedSparseMultigraph<Integer, MyEdge> graph) {
		int i;
		for (i = 0; i < graph.getVertexCount(); i++) {
			Collection fathers = graph.getPredecessors(i);
			Iterator iter = fathers.iterator();
			boolean isAttacked = false;
			ArrayList c = new ArrayList();
			while (iter.hasNext()) {
				Integer k = (Integer) iter.next();
				isAttacked = true;
				// getNumeroArco finds only the first edge from k to i, so one edge variable per
				// predecessor enters the condition.
				c.add(new XeqC(v.get(Main.numNodi + (getNumeroArco(k, i))), 1));
			}
			if (!isAttacked)
				store.impose(new XeqC(v.get(i), 1));
			else {
				store.impose(new IfThenElse(new And(c), new XeqC(v.get(i), 1), new XeqC(v.get(i), 0)));
			}
		}
	}

	/**
	 * Input positions address vettore slots directly, node variables first.
	 */
	private void imposeConstraintEqInput(Store store, ArrayList<IntVar> v, int[] input) {
		int c;
		for (c = 0; c < input.length; c++)
			if (input[c] == 1)
				store.impose(new XeqC(v.get(c), 1));
	}

	/**
	 * Each variable whose input entry is 1 is fixed to 0; the others stay free.
	 */
	private void imposeConstraintNotEqInput(Store store, ArrayList<IntVar> v, int[] input) {
		int c;
		for (c = 0; c < input.length; c++)
			if (input[c] == 1)
				store.impose(new XeqC(v.get(c), 0));
	}
}
