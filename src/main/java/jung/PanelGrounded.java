/*
 * Runs the grounded search once on the shared graph and shows a one-line outcome label above a
 * drawing of the graph. Only the first returned row is drawn. A null or empty result draws every
 * vertex as 0 and reports that nothing was found.
 */
package jung;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PanelGrounded extends JPanel {
	grafoCustom objCreazioneGrafo;

	public PanelGrounded(grafoCustom inp_objCreazioneGrafo) {
		objCreazioneGrafo = inp_objCreazioneGrafo;

		setBackground(Main.coloreSfondo);
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

		// Creo il pannello che contiene la label con l'esito della ricerca
		final JPanel panelParametri = new JPanel();
		panelParametri.setBackground(Main.coloreSfondo);
		final Soluzioni soluzione = new Soluzioni(objCreazioneGrafo.grafo);

		final int[][] matriceSoluzione = soluzione.searchSolutionGrounded();

		int numSoluzioni = 0;
		// Null and an empty matrix both leave the count at 0, so both take the no-solution branch.
		if (matriceSoluzione != null)
			numSoluzioni = matriceSoluzione.length;

		JLabel lblnodi = null;

		int[] sol = null;
		if (numSoluzioni > 0) {
			lblnodi = new JLabel("<HTML><B><P color=\"black\">A solution has been found.</P><B></HTML>");
			sol = matriceSoluzione[0];
		} else {
			// The fallback is sized to the vertex count, one 0 per vertex, so the drawing call
			// gets an entry for every vertex.
			sol = new int[objCreazioneGrafo.grafo.getVertexCount()];
			for (int i = 0; i < sol.length; i++) {
				sol[i] = 0;
			}

			lblnodi = new JLabel("<HTML><P color=\"black\">No solutions have been found.</P> </HTML>");
		}

		panelParametri.add(lblnodi);

		add(panelParametri);

		add(objCreazioneGrafo.visualizzaGrafoSoluzione(sol));

		validate();
		repaint();

	}
}
