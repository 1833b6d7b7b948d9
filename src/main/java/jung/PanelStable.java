/*
 * Builds a panel that asks Soluzioni for the stable solutions of the shared graph and lets the
 * user page through them. When the search returns null, an error dialog appears and the graph is
 * drawn with an all-zero assignment, with no selector. Otherwise a label and a spinner sit above
 * the graph of the selected solution row.
 */
package jung;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerListModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PanelStable extends JPanel {

	grafoCustom objCreazioneGrafo;
	JButton butSoluzioni;

	public PanelStable(grafoCustom inp_objCreazioneGrafo) {

		objCreazioneGrafo = inp_objCreazioneGrafo;
		this.setBackground(Main.coloreSfondo);
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		final JPanel panelParametri = new JPanel();
		panelParametri.setBackground(Main.coloreSfondo);
		Soluzioni soluzione = new Soluzioni(objCreazioneGrafo.grafo);
		final int [][] matriceSoluzione=soluzione.searchSolutionStable();
		int numSoluzioni=0;
		// A null matrix is the only no-solution case handled; the early return skips the label and
		// spinner entirely.
		if(matriceSoluzione==null) {
		    JOptionPane.showMessageDialog(null, "No solution found", "Error", JOptionPane.ERROR_MESSAGE);
		    // Java zero-fills new int arrays, so every vertex is drawn with value 0 even without
		    // the loop below.
		    int[] noSol=new int[objCreazioneGrafo.grafo.getVertexCount()];
		    for(int i=0;i<noSol.length;i++)
		        noSol[i]=0;
		    this.add(objCreazioneGrafo.visualizzaGrafoSoluzioneWithOptions(noSol, grafoCustom.AlphaExtensionType.NONE));
		    validate();
			repaint();
			return;
		}else {
		    numSoluzioni=matriceSoluzione.length;
		}
		JLabel lblnodi = new JLabel("<HTML><B><P color=\"black\">"+numSoluzioni+" solutions have ben found.</P></B></HTML>Guarda la soluzione numero: ");
        lblnodi.setForeground(Color.WHITE);
		panelParametri.add(lblnodi);
		
		String [] stringSpinner = new String[numSoluzioni];
		for(int i=0;i<numSoluzioni;i++)
			stringSpinner[i]=(i+1)+" of "+numSoluzioni;
		SpinnerListModel stringModel = new SpinnerListModel(stringSpinner);
		final JSpinner spinner = new JSpinner(stringModel);
		spinner.setPreferredSize(new Dimension(100, 20));
		spinner.setFont(new Font("Dialog", Font.PLAIN, 11));
		spinner.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent ce) {
				String strSelezionata = (String) spinner.getValue();
				int intSelezionata = Integer.valueOf(strSelezionata.split(" ")[0]);

				// Clearing and re-adding panelParametri first keeps the label and spinner above
				// the newly drawn graph; picking "2 of 3" draws matriceSoluzione[1].
				removeAll();
				add(panelParametri);
				add(objCreazioneGrafo.visualizzaGrafoSoluzione(matriceSoluzione[intSelezionata-1]));
				validate();
			}
		});
		panelParametri.add(spinner);

		add(panelParametri);
		add(objCreazioneGrafo.visualizzaGrafoSoluzione(matriceSoluzione[0]));
		validate();
		repaint();
	}

}
