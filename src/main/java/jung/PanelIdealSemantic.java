/*
 * Computes the ideal-semantic solutions for the shared graph when constructed and lets the user
 * browse them. A label reports how many rows came back, and a spinner of "k of n" strings picks
 * which row is drawn below it; row 0 is shown first. If the search returns null, an error dialog
 * is shown and the graph is drawn with all vertices at 0, with no spinner.
 */
package jung;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerListModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PanelIdealSemantic extends JPanel {
	/**
	 * Graph wrapper passed in by the caller; searched through Soluzioni and drawn through its own
	 * methods.
	 */
	grafoCustom objCreazioneGrafo;

	public PanelIdealSemantic(grafoCustom inp_objCreazioneGrafo) {
		objCreazioneGrafo = inp_objCreazioneGrafo;

		setBackground(Main.coloreSfondo);
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

		// Creo il pannello che contiene: 1 spinner per selezionare la soluzione
		// 2 label per le soluzioni e quella selezionata
		final JPanel panelParametri = new JPanel();
		panelParametri.setBackground(Main.coloreSfondo);
		final Soluzioni soluzione = new Soluzioni(objCreazioneGrafo.grafo);

		final int[][] matriceSoluzione = soluzione.searchSolutionIdealSemantic();

		int numSoluzioni = 0;

		// Null result: each vertex gets 0 in the fallback array, which is drawn without extension
		// highlighting. The constructor then stops early.
		if (matriceSoluzione == null) {
			JOptionPane.showMessageDialog(null, "No solution found", "Error", JOptionPane.ERROR_MESSAGE);
			final int[] noSol = new int[objCreazioneGrafo.grafo.getVertexCount()];
			for (int i = 0; i < noSol.length; i++) {
				noSol[i] = 0;
			}
			add(objCreazioneGrafo.visualizzaGrafoSoluzioneWithOptions(noSol, grafoCustom.AlphaExtensionType.NONE));

			validate();
			repaint();
			return;
		} else
			numSoluzioni = matriceSoluzione.length;

		final JLabel lblnodi = new JLabel(
				"<HTML><B><P color=\"black\">" + numSoluzioni + " solutions have ben found.</P></B></HTML>Guarda la soluzione numero: ");
		lblnodi.setForeground(Color.WHITE);
		panelParametri.add(lblnodi);

		// Creo un oggetto spinner per selezionare la soluzione "num of num"
		final String[] stringSpinner = new String[numSoluzioni];
		// Builds 1-based labels such as "1 of 2", "2 of 2" for a two-row result.
		for (int i = 0; i < numSoluzioni; i++) {
			stringSpinner[i] = ((i + 1) + " of " + numSoluzioni);
		}

		final SpinnerListModel stringModel = new SpinnerListModel(stringSpinner);
		final JSpinner spinner = new JSpinner(stringModel);
		spinner.setPreferredSize(new Dimension(100, 20));
		spinner.setFont(new Font("Dialog", Font.PLAIN, 11));
		spinner.addChangeListener(new ChangeListener() {
			public void stateChanged(final ChangeEvent ce) {
				final String strSelezionata = (String) spinner.getValue();
				// Splitting on the space and taking the first piece gives the position; "2 of 2"
				// maps to matrix row 1.
				final int intSelezionata = Integer.valueOf(strSelezionata.split(" ")[0]);

				// Una volta selezionata la soluzione cancello i componenti e ri
				// aggiungo il pannello e il grafo
				removeAll();
				add(panelParametri);
				add(objCreazioneGrafo.visualizzaGrafoSoluzione(matriceSoluzione[intSelezionata - 1]));
				validate();
			}
		});

		// Aggiungo lo spinner che ho modificato
		panelParametri.add(spinner);

		add(panelParametri);

		// The first row matches the spinner's starting value "1 of n". A non-null but empty matrix
		// cannot reach here, since SpinnerListModel refuses an empty list.
		add(objCreazioneGrafo.visualizzaGrafoSoluzione(matriceSoluzione[0]));

		validate();
		repaint();

	}
}
