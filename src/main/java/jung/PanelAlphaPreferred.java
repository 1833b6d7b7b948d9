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
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Panel that reads alpha, runs searchSolutionAlphaPreferred on the current graph and lets the user
 * page through the solutions with a spinner, showing each one's cost and its graph drawn as
 * CONFLICT_FREE.
 */
public class PanelAlphaPreferred extends JPanel{
    grafoCustom  objCreazioneGrafo;
    Store store;
    JButton butSoluzioni;
    JTextField txtBudget; 
    JLabel lblBudget;
    JLabel lblCostoSol;
    VisualizationViewer<Integer, MyEdge> vv;
    JPanel panIntestazioneSoluzione = new JPanel();
    JPanel panSoluzione = new JPanel();
       
    public PanelAlphaPreferred(grafoCustom inp_objCreazioneGrafo){
        objCreazioneGrafo=inp_objCreazioneGrafo;
        setBackground(Main.coloreSfondo);
        // Children stack top to bottom in the order they are added, so the parameter row stays
        // above the result panels added on each click.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        JPanel panelParametri = new JPanel(); 
        panelParametri.setBackground(Main.coloreSfondo);
        
        lblBudget = new JLabel("Insert alpha:");
        lblBudget.setForeground(Color.BLACK);
        lblBudget.setFont(new Font("Dialog",Font.PLAIN,11));

        txtBudget = new JTextField(5);
        lblBudget.setLabelFor(txtBudget);
        txtBudget.setBackground(java.awt.Color.LIGHT_GRAY);
        txtBudget.setBorder(BorderFactory.createEmptyBorder());
        txtBudget.setHorizontalAlignment(SwingConstants.CENTER);
        txtBudget.setFont(new Font("Dialog",Font.PLAIN,11));
        
        butSoluzioni = new JButton("Compute solutions");
        butSoluzioni.setFont(new Font("Dialog",Font.PLAIN,10));

        butSoluzioni.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {   
                try{
                    //resetto i pannelli contenenti le soluzioni
                    if (panIntestazioneSoluzione != null) {
                        // Old result panels go before new ones are built; on the first click they
                        // have not been added yet, and Container.remove then does nothing.
                        remove(panIntestazioneSoluzione);
                        remove(panSoluzione);
                    }
                    panIntestazioneSoluzione = new JPanel();
                    panSoluzione = new JPanel();
                    panSoluzione.setBackground(Main.coloreSfondo);
                    panIntestazioneSoluzione.setBackground(Main.coloreSfondo);
                    
                    //inizializzazione del vincolo di budget
                    float budget;
                    try{
                        budget=Float.parseFloat(txtBudget.getText());
                    }catch (NumberFormatException exception){
                        JOptionPane.showMessageDialog(PanelAlphaPreferred.this, "Use a numeric value for alpha parameter!", "Error", JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    
                    //controllo se il budget è compreso tra 0 ed 1 e se posso usare la logica fuzzy
                    if(Main.semiringType==SemiringType.fuzzy)
                    {
                        // Under the fuzzy semiring alpha must lie in 0..1 and is then scaled to
                        // the integer weight range; with a maximum weight of 100, 0.25 becomes 25.
                        if(budget<0 || budget>1){
                            JOptionPane.showMessageDialog(PanelAlphaPreferred.this, "Use a value between 0 and 1 for alpha parameter!", "Error", JOptionPane.ERROR_MESSAGE);
                            return;
                        }else
                        {
                            //riporto entro l'interval dei naturale il budget
                            //utilizzato nel vincolo.
                            budget=budget*Main.maxWeightForFuzzySemiring;
                         
                        }
                    }
                                        
                    final Soluzioni soluzione=new Soluzioni(objCreazioneGrafo.grafo);
                    // The cast truncates toward zero, so 25.7 becomes 25 and, outside the fuzzy
                    // case, a typed 3.9 becomes 3.
                    final int[][] matriceSoluzione = soluzione.searchSolutionAlphaPreferred((int)budget);

                    int numSoluzioni=0;
                    //se non è stato trovato nessun insieme di argomenti per rispettare il budget
                    //mostro un messaggio di errore.
                    if(matriceSoluzione==null)
                    {
                        // A null result means no solution; the graph is still drawn, with every
                        // vertex marked 0 and no extension styling.
                        JOptionPane.showMessageDialog(null, "No solution found", "Error", JOptionPane.ERROR_MESSAGE);
                        //coloro il grafo sullo schermo: gli archi colorati sono quelli il cui rispettivo argomento
                        //appartengono alla soluzione.
                        int[] noSol = new int[objCreazioneGrafo.grafo.getVertexCount()];
                        for(int i=0; i<noSol.length; i++)
                            noSol[i] = 0;
                        panSoluzione.add(objCreazioneGrafo.visualizzaGrafoSoluzioneWithOptions(noSol, grafoCustom.AlphaExtensionType.NONE));
                        PanelAlphaPreferred.this.add(panSoluzione);
                        PanelAlphaPreferred.this.validate();
                        PanelAlphaPreferred.this.repaint();
                        return;
                    }

                    // leggo la dimenione di tutte le soluzioni trovate.
                    // ogni soluzione di dimensione diversa è vuota della lunghezza della soluzione
                    // più lunga esistente.
                    numSoluzioni=matriceSoluzione.length;
                    JLabel lblnodi = new JLabel("<HTML><B><P color=\"black\">"+numSoluzioni+" solutions have ben found.</P></B></HTML>Guarda la soluzione numero: ");
                    panIntestazioneSoluzione.add(lblnodi);

                    //inizializzo il valore dello spinner contenente tutti i valori possibili
                    String[] stringSpinner = new String[numSoluzioni];
                    // Labels read "k of n" with k starting at 1; the change listener parses k back
                    // from the first space-separated token, so the number must stay first.
                    for(int i=0; i<numSoluzioni; i++)
                        stringSpinner[i]=(i+1)+" of "+(numSoluzioni);

                    //Lo spinner contiene tutte le soluzioni trovate dal risolutore.
                    SpinnerListModel stringModel = new SpinnerListModel(stringSpinner);
                    final JSpinner spinner = new JSpinner(stringModel);
                    spinner.setPreferredSize(new Dimension(100,20));
                    spinner.setFont(new Font("Dialog",Font.PLAIN,11));
                    spinner.addChangeListener(new ChangeListener(){
                        public void stateChanged(ChangeEvent ce){
                            //leggo il valore del ricorrenza della soluzione scelta
                            JSpinner spin=(JSpinner)ce.getSource();
                            String strSelezionata=(String)spin.getValue();
                            // k is 1-based, hence the k-1 row index below.
                            int intSelezionata=Integer.valueOf(strSelezionata.split(" ")[0]);

                            //leggo il costo complessivo della soluzione scelta
                            int costoInt=matriceSoluzione[intSelezionata-1][matriceSoluzione[intSelezionata-1].length-1];   
                            String costoStr;
                            if(Main.semiringType==SemiringType.fuzzy)
                                //sto usando la logica fuzzy : ottengo un costo espresso in termini di un
                                //numero di interesse compreso tra 0 ed 1
                                costoStr=""+((float)costoInt)/Main.maxWeightForFuzzySemiring;
                            else
                                costoStr=""+costoInt;
                            // The field is read at event time, so this updates the label made by
                            // the latest click, even though the listener is registered before that
                            // label exists.
                            lblCostoSol.setText("cost of solution: "+costoStr);

                            // sostituisco il vecchio grafo con quello attuale
                            if (vv != null)
                                panSoluzione.remove(vv);
                            vv=objCreazioneGrafo.visualizzaGrafoSoluzioneWithOptions(matriceSoluzione[intSelezionata-1], grafoCustom.AlphaExtensionType.CONFLICT_FREE);
                            panSoluzione.add(vv);
                            PanelAlphaPreferred.this.revalidate();                                                     
                        }                            
                    });
                    
                    //leggo il valore complessivo della prima soluzione mostrata
                    int costoInt=matriceSoluzione[0][matriceSoluzione[0].length-1];
                    String costoStr;
                    if(Main.semiringType==SemiringType.fuzzy)//sto usando la logica fuzzy : ottengo un costo espresso in termini di un
                        //numero di interesse compreso tra 0 ed 1
                        costoStr=""+((float)costoInt)/Main.maxWeightForFuzzySemiring;
                    else
                        costoStr=""+costoInt;

                    panIntestazioneSoluzione.add(spinner);

                    lblCostoSol = new JLabel("cost of solution: "+costoStr);
                    panIntestazioneSoluzione.add(lblCostoSol);

                    // mostro graficamente la prima soluzione
                    vv=objCreazioneGrafo.visualizzaGrafoSoluzioneWithOptions(matriceSoluzione[0], grafoCustom.AlphaExtensionType.CONFLICT_FREE);
                    panSoluzione.add(vv);
                    // The header goes in before the drawing so the spinner and cost sit above the
                    // graph.
                    PanelAlphaPreferred.this.add(panIntestazioneSoluzione);
                    PanelAlphaPreferred.this.add(panSoluzione);
                    PanelAlphaPreferred.this.revalidate();                                                                                    
                }catch(NumberFormatException nfe){
                    JOptionPane.showMessageDialog(PanelAlphaPreferred.this.getParent() ,nfe.getMessage(),"Error message",JOptionPane.ERROR_MESSAGE);
                }
            }
        });

        panelParametri.add(lblBudget);
        panelParametri.add(txtBudget);
        panelParametri.add(butSoluzioni);        
        add(panelParametri);
        revalidate();
     }
}
