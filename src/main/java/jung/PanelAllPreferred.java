/*
 * Builds a panel that shows, one at a time, the solutions returned by
 * Soluzioni.searchSolutionPreferred for the graph held in objCreazioneGrafo. The search runs once,
 * in the constructor, and there is no button to run it again. A null result shows a dialog and
 * draws an all-zero assignment with no extension options. Otherwise a header row with the count
 * and a spinner labelled "k of n" sits above a drawing of the first row, and the spinner's
 * listener rebuilds the panel for the chosen row.
 */
package jung;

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

public class PanelAllPreferred extends JPanel
{
    grafoCustom objCreazioneGrafo;
    
    public PanelAllPreferred(grafoCustom inp_objCreazioneGrafo) {
        objCreazioneGrafo = inp_objCreazioneGrafo;
    	
    	setBackground(Main.coloreSfondo);
        this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
                
        
        JPanel panelParametri = new JPanel();        
        panelParametri.setBackground(Main.coloreSfondo);

        Soluzioni soluzione = new Soluzioni(objCreazioneGrafo.grafo);
        // Each row of the matrix is one solution and is passed whole to visualizzaGrafoSoluzione;
        // null means none was found.
        int[][] matriceSoluzione = soluzione.searchSolutionPreferred();
        int numSoluzioni = 0;
        if(matriceSoluzione == null){
        	JOptionPane.showMessageDialog(null,"No solution found","Error",JOptionPane.ERROR_MESSAGE);
        	int[] noSol = new int[objCreazioneGrafo.grafo.getVertexCount()];
            for (int i = 0; i < noSol.length; i++) {
				noSol[i] = 0;
			}
        	
            add(objCreazioneGrafo.visualizzaGrafoSoluzioneWithOptions(noSol, grafoCustom.AlphaExtensionType.NONE));
            validate();
            repaint();
            return;
        }else{
        	numSoluzioni = matriceSoluzione.length;
        }
        //Ottengo il numero di soluzioni.
        
        JLabel lblnodi = new JLabel("<HTML><B><P color=\"black\">" +
                							numSoluzioni +
                								" solutions have ben found.</P></B></HTML>" +
                									"Guarda la soluzione numero: ");
        panelParametri.add(lblnodi);
        //Inserisco le soluzioni ottenute nello spinner.
        String[] stringSpinner = new String[numSoluzioni];
        for (int i = 0; i < numSoluzioni; i++) {
			stringSpinner[i] = (i+1) + " of " + numSoluzioni;
		};
       SpinnerListModel stringModel = new SpinnerListModel(stringSpinner);
       JSpinner spinner = new JSpinner(stringModel);
       spinner.setPreferredSize(new Dimension(100, 20));
       spinner.setFont(new Font("Dialog", Font.PLAIN, 11));
       spinner.addChangeListener(new ChangeListener() {
		   @Override
		   public void stateChanged(ChangeEvent ce) {
			   String strSelezionata = (String)spinner.getValue();
			   // The label's leading number is 1-based, so "3 of 5" gives 3 and selects
			   // matriceSoluzione[2].
			   int intSelezionata = Integer.valueOf(strSelezionata.split(" ")[0]);
			   
			   	// Clearing the panel and adding panelParametri back keeps the header on top;
			   	// without removeAll, each change would stack another graph view below the old one.
			   	removeAll();
                
		        add(panelParametri);
		        add(objCreazioneGrafo.visualizzaGrafoSoluzione(matriceSoluzione[intSelezionata-1]));
		        validate();
		   }
       });
	   panelParametri.add(spinner);
                      
        add(panelParametri);
        
        // Row 0 is drawn first so the view matches the spinner's starting value "1 of n".
        add(objCreazioneGrafo.visualizzaGrafoSoluzione(matriceSoluzione[0]));
        
        this.validate();
        this.repaint();
    }
}
