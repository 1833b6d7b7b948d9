/*
 * Swing panel that reads an alpha value, asks Soluzioni for every alpha conflict-free solution of
 * the graph held by the grafoCustom, and shows either a blank graph when there is none or a
 * spinner for browsing the solutions. Each click of the compute button replaces
 * panIntestazioneSoluzione and panSoluzione with new panels. The spinner listener then swaps vv
 * and updates lblCostoSol for the chosen row. Under the fuzzy semiring, alpha must lie in [0,1]
 * and is scaled up by Main.maxWeightForFuzzySemiring before the search. Costs are divided by the
 * same factor when shown.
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

public class PanelAlphaConflictFree extends JPanel {

	/**
	 * Source of the graph passed to Soluzioni and of every solution view added to this panel.
	 */
	grafoCustom objCreazioneGrafo;

	Store store;

	JButton butSoluzioni;
	JTextField txtBudget;
	JLabel lblBudget;
	JLabel lblCostoSol;
	/**
	 * Graph view currently inside panSoluzione, kept so the spinner listener can remove it before
	 * adding the next one.
	 */
	VisualizationViewer<Integer, MyEdge> vv;


	/**
	 * Both result panels start non-null and empty, so the first click can remove them without a
	 * null check failing.
	 */
	JPanel panIntestazioneSoluzione = new JPanel();
	JPanel panSoluzione = new JPanel();

	public PanelAlphaConflictFree(grafoCustom inp_objCreazioneGrafo) {
		objCreazioneGrafo = inp_objCreazioneGrafo;
		setBackground(Main.coloreSfondo);
		this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

		//pannello con i parametri: valore di alpha e pulsante 
		JPanel panelParametri = new JPanel();
		panelParametri.setBackground(Main.coloreSfondo);

		//valore di alpha
		lblBudget = new JLabel("Insert alpha:");
		lblBudget.setForeground(Color.BLACK);
		lblBudget.setFont(new Font("Dialog", Font.PLAIN, 11));
		txtBudget = new JTextField(5);
		lblBudget.setLabelFor(txtBudget);
		txtBudget.setBackground(Color.LIGHT_GRAY);
		txtBudget.setBorder(BorderFactory.createEmptyBorder());
		txtBudget.setHorizontalAlignment(JTextField.CENTER);
		txtBudget.setFont(new Font("Dialog", Font.PLAIN, 11));

		

		
		//'''''''''''''''''''''''''''''''''PANNELLO PULSANTE SOLUZIONI''''''''''''''''''''''''''''''''''
		
		//pulsante soluzione
		butSoluzioni = new JButton("Compute solutions");
		butSoluzioni.setFont(new Font("Dialog", Font.PLAIN, 10));
		butSoluzioni.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent ae) {
				try {//pulisco il pannello
					// The previous result panels are removed so repeated clicks replace results
					// instead of stacking them. On the first click they are not yet children, and
					// Container.remove then leaves the panel unchanged.
					if (panIntestazioneSoluzione != null) {
						remove(panIntestazioneSoluzione);
						remove(panSoluzione);
					}
					panIntestazioneSoluzione = new JPanel();
					panSoluzione = new JPanel();
					panSoluzione.setBackground(Main.coloreSfondo);
					panIntestazioneSoluzione.setBackground(Main.coloreSfondo);
					//costruzione della soluzione
					float budget;
					try {
						// Parsed as float so that fractional alpha values are accepted for the
						// fuzzy semiring. Text such as "abc" or an empty field shows the error
						// dialog and stops here.
						budget = Float.parseFloat(txtBudget.getText());
					} catch (NumberFormatException e) {
						JOptionPane.showMessageDialog(PanelAlphaConflictFree.this, "Use a numeric value for alpha parameter!", "Error",JOptionPane.ERROR_MESSAGE);
						return;
					}
					if (Main.semiringType == SemiringType.fuzzy) {
						if (budget < 0 || budget > 1) {
							JOptionPane.showMessageDialog(PanelAlphaConflictFree.this, "Use a value between 0 and 1 for alpha parameter!", "Error",JOptionPane.ERROR_MESSAGE);
							return;
						}		
						// Scales alpha to the integer weight range the search works in; e.g. if
						// the maximum weight were 100, alpha 0.5 would become 50.
						budget *= Main.maxWeightForFuzzySemiring;
					}	
					int[][] matriceSoluzione;
					Soluzioni soluzione = new Soluzioni(objCreazioneGrafo.grafo);
					// The cast truncates toward zero, so a non-fuzzy alpha of 7.9 is searched as
					// 7.
					matriceSoluzione = soluzione.searchSolutionAlphaConflictFree((int)budget);//cercate una soluzione che soddisfi vincoli sul budget
					int numSoluzioni = 0;
					// A null matrix is how the search reports that no solution exists.
					if (matriceSoluzione == null) {//se non abbimao trovato una soluzione valida
						JOptionPane.showMessageDialog(null, "No solution found", "Error",JOptionPane.ERROR_MESSAGE);
						//creo il vettore delle conclusioni settandolo tutto uguale a 0(0 come rappresentazione dei valori booleani)
						int[] noSol = new int[objCreazioneGrafo.grafo.getVertexCount()];            
						for (int i = 0; i < noSol.length; i++) {
							noSol[i] = 0;
						}
						// With no solutions, only the graph is shown: no header, spinner or cost
						// label is added.
						panSoluzione.add(objCreazioneGrafo.visualizzaGrafoSoluzioneWithOptions(noSol,grafoCustom.AlphaExtensionType.NONE));
						add(panSoluzione);
						validate();
						repaint();
					} else {
						// Each matrix row is one solution, and its last element is the cost.
						numSoluzioni = matriceSoluzione.length;
						JLabel lblnodi = new JLabel("<HTML><B><P color=\"black\">" + numSoluzioni + " solutions have ben found.</P></B></HTML>Guarda la soluzione numero: ");
						panIntestazioneSoluzione.add(lblnodi);
						String[] stringSpinner = new String[numSoluzioni];
						// Labels are 1-based ("1 of 5" … "5 of 5") so that the listener can
						// recover the row from the first token.
						for (int i = 0; i < numSoluzioni; i++) {
							//costruisci la stringa da dare allo spinner
							stringSpinner[i] = (i + 1) + " of " + numSoluzioni;
						}
						//creo un oggetto StringModel da fornire al costruttore dello spinner
						SpinnerListModel stringModel = new SpinnerListModel(stringSpinner);
						JSpinner spinner = new JSpinner(stringModel);
						spinner.setPreferredSize(new Dimension(100, 20));//SPINNER PICCOLO
						spinner.setFont(new Font("Dialog", Font.PLAIN, 11));
						//QUANDO SI SELEZIONA UNA NUOVA SOLUZIONE QUESTO LISTENER VIENE CHIAMATO
						spinner.addChangeListener(new ChangeListener() {
							@Override
							public void stateChanged(ChangeEvent ce) {
								JSpinner spin = (JSpinner) ce.getSource();
								String strSelezionata = (String) (spin.getValue());
								// Takes the text before the first space, e.g. "3 of 5" gives 3,
								// which selects row 2 of the matrix.
								int intSelezionata = Integer.valueOf(strSelezionata.split(" ")[0]);
								
								//principio di rappresentazione:
								//ogni elemento che rappresenta un numero che non sia il costo lo rappresento con il drawPaint(visualizzato poi con il colore)
								//mentre l'elemento che rappresenta il costo lo visualizzo attraverso la label
								int costoInt = matriceSoluzione[intSelezionata - 1][matriceSoluzione[intSelezionata - 1].length - 1];
								String costoStr = null;
								if (Main.semiringType == SemiringType.fuzzy) {
									// Converts the integer cost back to the alpha scale, e.g. cost
									// 50 with a maximum weight of 100 prints "0.5".
									costoStr = ""+((float)costoInt/Main.maxWeightForFuzzySemiring);
								}
								else{
									costoStr = ""+costoInt;
								}
								lblCostoSol.setText("cost of solution: " + costoStr);
								// Removes the old view so panSoluzione holds only the selected
								// solution's graph.
								if (vv != null)
									panSoluzione.remove(vv);
								vv = objCreazioneGrafo.visualizzaGrafoSoluzioneWithOptions(matriceSoluzione[intSelezionata - 1],grafoCustom.AlphaExtensionType.CONFLICT_FREE);
								panSoluzione.add(vv);
								revalidate();
							}
						});
						//inserire una label che rappresenti il costo della soluzione
						int costoInt = matriceSoluzione[0][matriceSoluzione[0].length - 1];
								// The header opens on the first solution, so its cost is computed
								// here from row 0 with the same conversion the listener uses.
								String costoStr = null;
								if (Main.semiringType == SemiringType.fuzzy) {
									costoStr = ""+((float)costoInt/Main.maxWeightForFuzzySemiring);
								}
								else{
									costoStr = ""+costoInt;
								}
						panIntestazioneSoluzione.add(spinner);
						lblCostoSol = new JLabel("cost of solution: " + costoStr);
						panIntestazioneSoluzione.add(lblCostoSol);
						// The spinner starts on "1 of N", so row 0 is drawn first to keep the view
						// and the spinner in agreement.
						vv = objCreazioneGrafo.visualizzaGrafoSoluzioneWithOptions(matriceSoluzione[0],grafoCustom.AlphaExtensionType.CONFLICT_FREE);
						panSoluzione.add(vv);//prima soluzione
						add(panIntestazioneSoluzione);
						add(panSoluzione);
						revalidate();
					}

				} catch (NumberFormatException nfe) {
					 // Reports any NumberFormatException raised while the solution is built or
					 // shown, using the exception's message. Alpha parse errors never reach this
					 // point.
					 JOptionPane.showMessageDialog(getParent(), nfe.getMessage(), "Error message",JOptionPane.ERROR_MESSAGE);
				}
			}
		});
		//'''''''''''''''''''''''''''''''''FINE PANNELLO PULSANTE SOLUZIONI''''''''''''''''''''''''''''''''''
		
		panelParametri.add(lblBudget);
		panelParametri.add(txtBudget);
		panelParametri.add(butSoluzioni);		
		// At construction only the parameter row is present; the result panels are added by the
		// button handler.
		add(panelParametri);
		
		revalidate();

	}
}
