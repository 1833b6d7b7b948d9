/*
 * Builds a panel that takes an alpha value and, on each button press, lists the solutions of
 * Soluzioni.searchSolutionAlphaCompleteConstraints for the graph in objCreazioneGrafo. The button
 * handler parses alpha, rescales it when the semiring is fuzzy, runs the search and appends a
 * header panel and a drawing panel below the input row. The header holds the solution count, a "k
 * of n" spinner and the cost of the shown row. The viewer is drawn with the COMPLETE option, and
 * the spinner listener replaces it and the cost text through the shared fields vv, lblCostoSol and
 * panSoluzione.
 */
package jung;

import org.jacop.core.Store;

import edu.uci.ics.jung.visualization.VisualizationViewer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerListModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PanelAlphaComplete extends JPanel
{
    grafoCustom objCreazioneGrafo;
    Store store;
    JButton butSoluzioni;
    JTextField txtBudget;
    /**
     * lblCostoSol belongs to the latest successful click; its spinner listener rewrites the text
     * instead of adding a new label.
     */
    JLabel lblBudget, lblCostoSol;
    /**
     * Tracks the one viewer placed in panSoluzione so a spinner change can remove it before
     * drawing another.
     */
    VisualizationViewer<Integer, MyEdge> vv; 
    /**
     * These start as empty panels that are never added, so the first click's remove calls do
     * nothing; later clicks remove the previous results.
     */
    JPanel panIntestazioneSoluzione = new JPanel();
    JPanel panSoluzione = new JPanel();
    
    public PanelAlphaComplete(grafoCustom inp_objCreazioneGrafo) {
        objCreazioneGrafo = inp_objCreazioneGrafo;
    	
    	setBackground(Main.coloreSfondo);
        this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
                
        JPanel panelParametri = new JPanel();
        panelParametri.setBackground(Main.coloreSfondo);
        
        // Alpha.        
        lblBudget = new JLabel("Insert alpha:");
        lblBudget.setForeground(Color.BLACK);
        lblBudget.setFont(new Font("Dialog", Font.PLAIN, 11));
        txtBudget = new JTextField(5);
        lblBudget.setLabelFor(txtBudget);
        txtBudget.setBackground(Color.LIGHT_GRAY);
        txtBudget.setBorder(BorderFactory.createEmptyBorder());
        txtBudget.setHorizontalAlignment(JTextField.CENTER);
        txtBudget.setFont(new Font("Dialog", Font.PLAIN, 11));

        // Button to compute solutions.
        butSoluzioni = new JButton("Compute solutions");
        butSoluzioni.setFont(new Font("Dialog", Font.PLAIN, 10));
        butSoluzioni.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                try {
                    // Removing the old header and drawing first means repeated clicks never show
                    // two sets of results.
                    if (panIntestazioneSoluzione != null) {
                        remove(panIntestazioneSoluzione);
                        remove(panSoluzione);
                    }
                    // Creating the new panels before parsing means a rejected alpha leaves only
                    // the input row visible.
                    panIntestazioneSoluzione = new JPanel();
                    panSoluzione = new JPanel();
                    panSoluzione.setBackground(Main.coloreSfondo);
                    panIntestazioneSoluzione.setBackground(Main.coloreSfondo);

                    float budget;
                    try {
                        budget = Float.parseFloat(txtBudget.getText());
                    } catch (NumberFormatException exception) {
                        JOptionPane.showMessageDialog(
                            PanelAlphaComplete.this,
                            "Use a numeric value for alpha parameter!",
                            "Error", JOptionPane.ERROR_MESSAGE);

                        return;
                    }

                    // The range check applies only to the fuzzy semiring; any other semiring
                    // passes the parsed number straight to the search.
                    if (Main.semiringType == SemiringType.fuzzy) {
                        if (budget < 0 || budget > 1) {
                            JOptionPane.showMessageDialog(
                            		PanelAlphaComplete.this,
                                "Use a value between 0 and 1 " +
                                "for alpha parameter!",
                                "Error", JOptionPane.ERROR_MESSAGE);

                            return;
                        }
                        // Maps the 0 to 1 alpha onto the integer weight scale; with a maximum of
                        // 20, an alpha of 0.25 becomes 5.0.
                        budget *= Main.maxWeightForFuzzySemiring;
                    }

                    Soluzioni soluzione = new Soluzioni(objCreazioneGrafo.grafo);
                    // The int cast drops the fraction, so a scaled 4.8 or a typed 4.8 is searched
                    // as 4.
                    int[][] matriceSoluzione = soluzione.searchSolutionAlphaCompleteConstraints((int) budget);
                    
                    int numSoluzioni = 0;
                    // When there is no solution, an all-zero assignment is drawn in the solution
                    // panel, which the next click removes.
                    if (matriceSoluzione == null) {
                        JOptionPane.showMessageDialog(null, "No solution found", "Error", JOptionPane.ERROR_MESSAGE);
                        int[] noSol = new int[objCreazioneGrafo.grafo.getVertexCount()];
                        for (int i = 0; i < noSol.length; i++) {
							noSol[i] = 0;
						}
                        panSoluzione.add(objCreazioneGrafo.visualizzaGrafoSoluzioneWithOptions(noSol, grafoCustom.AlphaExtensionType.NONE));
                        add(panSoluzione);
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
                    panIntestazioneSoluzione.add(lblnodi);
                    //Inserisco le soluzioni ottenute nello spinner.
                    String[] stringSpinner = new String[numSoluzioni];
                    // The spinner entries have the form "i of n", starting at 1; the listener
                    // relies on the index coming before the first space.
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
		    			   // The listener reads its value from the event's source spinner, not
		    			   // from a captured variable.
		    			   JSpinner spin = (JSpinner)ce.getSource();
		    			   String strSelezionata = (String)spin.getValue();
			   			   int intSelezionata = Integer.valueOf(strSelezionata.split(" ")[0]);
			   			   // "4 of 6" yields 4, so matriceSoluzione[3] is read; its last element
			   			   // is taken as the cost.
			   			   int costoInt = matriceSoluzione[intSelezionata-1][matriceSoluzione[intSelezionata-1].length-1];
		                   String costoStr;
		                   if (Main.semiringType == SemiringType.fuzzy) {
		                       // Fuzzy costs are shown on the 0 to 1 scale; a stored 5 with a
		                       // maximum of 20 reads 0.25.
		                       costoStr = "" + (float) costoInt / Main.maxWeightForFuzzySemiring;
		                   } else {
		                       costoStr = "" + costoInt;
		                   }
			               lblCostoSol.setText("cost of solution: " + costoStr);

			               // vv stays null until the first viewer is drawn, so the guard skips the
			               // removal then.
			               if (vv != null) {
	                           panSoluzione.remove(vv);
	                       }
			               // Each change builds a new viewer for the chosen row instead of
			               // recoloring the old one.
			               vv = objCreazioneGrafo.visualizzaGrafoSoluzioneWithOptions(
	                           matriceSoluzione[intSelezionata-1], grafoCustom.AlphaExtensionType.COMPLETE);

	                       panSoluzione.add(vv);
	                       
	                       revalidate();
			   		   }
			       });
			       
			       // The cost of row 0 is computed for the initial label, since the listener only
			       // handles later changes.
			       int costoInt = matriceSoluzione[0][matriceSoluzione[0].length-1];
                   String costoStr;
                   if (Main.semiringType == SemiringType.fuzzy) {
                       costoStr = "" + (float) costoInt / Main.maxWeightForFuzzySemiring;
                   } else {
                       costoStr = "" + costoInt;
                   }
                   // The spinner is added before the cost label, so the header reads count,
                   // spinner, then cost.
                   panIntestazioneSoluzione.add(spinner);
                   panIntestazioneSoluzione.add(lblCostoSol = new JLabel("cost of solution: " + costoStr));
			       
			       // The first row is drawn at start to match the spinner's initial "1 of n".
			       vv = objCreazioneGrafo.visualizzaGrafoSoluzioneWithOptions(matriceSoluzione[0], grafoCustom.AlphaExtensionType.COMPLETE);
			       panSoluzione.add(vv);
                   
			       // Under the PAGE_AXIS layout, these are stacked below panelParametri in the
			       // order they are added.
			       add(panIntestazioneSoluzione);
			       add(panSoluzione);
			       
			       revalidate();


                } catch (NumberFormatException nfe) {
                    JOptionPane.showMessageDialog(getParent(),
                        nfe.getMessage(), "Error message", JOptionPane.ERROR_MESSAGE);
                }
            }
        });
        
        panelParametri.add(lblBudget);
        panelParametri.add(txtBudget);
        panelParametri.add(butSoluzioni);        
        

        // The input row is added once in the constructor, while the result panels come and go with
        // each click.
        add(panelParametri);
        
        
        this.revalidate();
        
    }
}
