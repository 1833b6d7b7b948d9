/*
 * Lets the user pick vertices on the shared graph and checks the picked set with
 * Soluzioni.searchSolutionPreferred(int[]), showing the outcome as a label above the graph. At
 * first the panel holds only the "Shift + click" button and a drawing of an all-zero input. That
 * button swaps in a pickable viewer and adds the "Compute solutions" button. Pressing that one
 * reads the picked vertices into input, runs the check and redraws. Because the picks come from
 * vv, manual entry has to be opened before computing.
 */
package jung;

import edu.uci.ics.jung.visualization.VisualizationViewer;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class PanelPreferred extends JPanel {
	grafoCustom objCreazioneGrafo;
	JButton butSoluzioni;
	JButton butInsManuale;
	/**
	 * One 0/1 flag per vertex, indexed by vertex number; it starts at all 0 and is rebuilt from
	 * the picks on each compute.
	 */
	int[] input;

	/**
	 * Viewer whose picked-vertex state is read on compute; it stays null until the manual-entry
	 * button sets it.
	 */
	VisualizationViewer<Integer, MyEdge> vv;

	/**
	 * While false, compute rebuilds input from the picks; when true, input is checked as it
	 * stands.
	 */
	boolean isGenera = false;

	public PanelPreferred(grafoCustom inp_objCreazioneGrafo) // Panel
																	// constructor
	{
		JPanel panelParametri = new JPanel();
		input = new int[inp_objCreazioneGrafo.grafo.getVertexCount()];

		panelParametri.setBackground(Main.coloreSfondo);
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

		this.objCreazioneGrafo = inp_objCreazioneGrafo;

		setBackground(Main.coloreSfondo);
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

		butSoluzioni = new JButton("Compute solutions");
		butSoluzioni.setFont(new Font("Dialog", Font.PLAIN, 10));
		butSoluzioni.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {

				// SE non è un input generato dal programma allora faccio la
				// verifica sull'input inserito manualmente
				// altrimenti lo verifico e basta
				if (!isGenera) {
					for (int i = 0; i < input.length; i++)
						input[i] = 0;

					Set<Integer> setPicked = vv.getPickedVertexState().getPicked();

					// Each picked vertex id, parsed from its string form, marks its own slot; e.g.
					// picks {0, 3} on 5 vertices give [1, 0, 0, 1, 0].
					for (int i = 0; i < setPicked.size(); i++) {
						int indice = Integer.valueOf(setPicked.toArray()[i].toString());
						input[indice] = 1;
					}
				}

				JPanel panelParametri = new JPanel();
				panelParametri.setBackground(Main.coloreSfondo);
				Soluzioni soluzione = new Soluzioni(objCreazioneGrafo.grafo);

				boolean soluzioneBoolean = soluzione.searchSolutionPreferred(input);

				JLabel lblnodi = null;

				if (soluzioneBoolean)
					lblnodi = new JLabel(
							"<HTML><P color=\"black\">The provided input does not correspond to a Preferred Extension</P> </HTML>");
				else
					lblnodi = new JLabel(
							"<HTML><B><P color=\"black\">The provided input corresponds to a Preferred Extension</P></B></HTML>");

				lblnodi.setMinimumSize(new Dimension(800, 15));
				lblnodi.setHorizontalAlignment(JLabel.CENTER);
				// The panel is rebuilt as button row, outcome label, then a viewer of the checked
				// input. That viewer becomes vv, so a further compute reads picks from it.
				removeAll();

				panelParametri.add(butInsManuale);
				panelParametri.add(butSoluzioni);

				add(panelParametri);

				// Aggiungo l'etichetta con l'esito della verifica e il grafo
				add(lblnodi);
				vv = objCreazioneGrafo.visualizzaInput(input);
				add(vv);

				validate();
				repaint();
			}
		});

		butInsManuale = new JButton("\"Shift + click\" to select nodes");
		butInsManuale.setFont(new Font("Dialog", Font.PLAIN, 10));
		butInsManuale.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				removeAll();
				isGenera = false;

				// Reuses the constructor's panelParametri, so the same row gets both buttons each
				// time manual entry is opened.
				panelParametri.add(butInsManuale);
				panelParametri.add(butSoluzioni);

				add(panelParametri);

				vv = objCreazioneGrafo.visualizzaGrafoInput();
				add(vv);
				validate();
				repaint();

			}
		});

		panelParametri.add(butInsManuale);

		add(panelParametri);

		add(objCreazioneGrafo.visualizzaInput(input));

		validate();
		repaint();

	}
}
