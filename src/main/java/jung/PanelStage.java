/*
 * Builds a panel that runs searchSolutionStage over the shared graph and shows one solution at a
 * time. A null result gives an error dialog and an all-zero drawing with no selector. Otherwise a
 * spinner of "k of n" entries picks which row of the solution matrix is drawn below it.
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

public class PanelStage extends JPanel {

	grafoCustom objCreazioneGrafo;

	public PanelStage(grafoCustom inp_objCreazioneGrafo) {

		objCreazioneGrafo = inp_objCreazioneGrafo;
		this.setBackground(Main.coloreSfondo);
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		final JPanel panelParametri = new JPanel();
		panelParametri.setBackground(Main.coloreSfondo);
		Soluzioni soluzione = new Soluzioni(objCreazioneGrafo.grafo);
		final int [][] matriceSoluzione=soluzione.searchSolutionStage();
		int numSoluzioni=0;
		// Null is the no-solution signal; returning here leaves the panel with only the
		// zero-valued graph.
		if(matriceSoluzione==null) {
		    JOptionPane.showMessageDialog(null, "No solution found", "Error", JOptionPane.ERROR_MESSAGE);
		    // New int arrays start at 0, so each vertex is drawn as value 0.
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

				// Rebuilding in this order keeps panelParametri on top; only the graph below it
				// changes with the selection.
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
