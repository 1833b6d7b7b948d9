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
 * Panel that reads alpha, runs searchSolutionAlphaStable on the current graph and lets the user
 * step through the solutions with a spinner, each drawn with STABLE styling and labelled with its
 * cost.
 */
public class PanelAlphaStable extends JPanel{
    grafoCustom  objCreazioneGrafo;
    Store store;
    JButton butSoluzioni;
    JTextField txtBudget; 
    JLabel lblBudget;
    JLabel lblCostoSol;
    VisualizationViewer<Integer, MyEdge> vv;
    JPanel panIntestazioneSoluzione = new JPanel();
    JPanel panSoluzione = new JPanel();
       
    public PanelAlphaStable(grafoCustom inp_objCreazioneGrafo){
        objCreazioneGrafo=inp_objCreazioneGrafo;
        setBackground(Main.coloreSfondo);
        // Vertical stacking in add order keeps the parameter row above the result panels added
        // later.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        JPanel panelParametri = new JPanel(); 
        
        panelParametri.setBackground(Main.coloreSfondo);

        lblBudget = new JLabel("Insert alpha:");
        lblBudget.setForeground(Color.BLACK);
        lblBudget.setFont(new Font("Dialog",Font.PLAIN,11));
        
        txtBudget = new JTextField(5);
        lblBudget.setLabelFor(txtBudget);
        txtBudget.setBackground(Color.LIGHT_GRAY);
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
                        // Previous results are removed before fresh panels are made; on the first
                        // click they are not children yet, so Container.remove does nothing.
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
                        JOptionPane.showMessageDialog(PanelAlphaStable.this, "Use a numeric value for alpha parameter!",
                                "Error", JOptionPane.ERROR_MESSAGE);
                        return;
                    }

                    //controllo se il budget è compreso tra 0 ed 1 e se posso usare la logica fuzzy
                    if(Main.semiringType==SemiringType.fuzzy)
                    {
                        // Fuzzy alpha must lie in 0..1 and is scaled to the integer weights; with
                        // a maximum weight of 100, 0.4 becomes 40.
                        if(budget<0 || budget>1){
                            JOptionPane.showMessageDialog(PanelAlphaStable.this, "Use a value between 0 and 1 for alpha parameter!", "Error", JOptionPane.ERROR_MESSAGE);
                            return;
                        }else
                        {
                            //riporto entro l'interval dei naturale il budget
                            //utilizzato nel vincolo.
                            budget=budget*Main.maxWeightForFuzzySemiring;
                        }
                    }
                                       
                    final Soluzioni soluzione=new Soluzioni(objCreazioneGrafo.grafo);
                    // The cast truncates toward zero: 40.9 becomes 40, and a non-fuzzy 2.7 becomes
                    // 2.
                    final int[][] matriceSoluzione=soluzione.searchSolutionAlphaStable((int)budget);

                    int numSoluzioni = 0;
                    //se non è stato trovato nessun insieme di argomenti per rispettare il budget
                    //mostro un messaggio di errore.
                    if(matriceSoluzione==null){
                        // A null result means no stable solution; the graph is still drawn, with
                        // all vertices at 0 and no extension styling.
                        JOptionPane.showMessageDialog(null, "No solution found", "Error", JOptionPane.ERROR_MESSAGE);
                        //coloro il grafo sullo schermo: gli archi colorati sono quelli il cui rispettivo argomento
                        //appartengono alla soluzione.
                        int[] noSol = new int[objCreazioneGrafo.grafo.getVertexCount()];
                        for(int i=0; i<noSol.length; i++)
                            noSol[i] = 0;
                        panSoluzione.add(objCreazioneGrafo.visualizzaGrafoSoluzioneWithOptions(noSol, grafoCustom.AlphaExtensionType.NONE));
                        PanelAlphaStable.this.add(panSoluzione);
                        PanelAlphaStable.this.validate();
                        PanelAlphaStable.this.repaint();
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
                    // Each label is "k of n" with k from 1; the listener reads k from the first
                    // space-separated token, so that layout must be kept.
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
                            // Labels count from 1, so row k-1 is the chosen one.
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
                            // The field is read when the event fires, so the label from the
                            // current click is the one updated.
                            lblCostoSol.setText("cost of solution: "+costoStr);

                            //sostituisco il vecchio grafo con quello attuale
                            if (vv != null)
                                panSoluzione.remove(vv);
                            vv=objCreazioneGrafo.visualizzaGrafoSoluzioneWithOptions(matriceSoluzione[intSelezionata-1], grafoCustom.AlphaExtensionType.STABLE);
                            panSoluzione.add(vv);
                            PanelAlphaStable.this.revalidate();                                                     
                        }                            
                    });

                    // leggo il valore complessivo della prima soluzione mostrata
                    int costoInt=matriceSoluzione[0][matriceSoluzione[0].length-1];
                    String costoStr;
                    if(Main.semiringType==SemiringType.fuzzy)
                        //sto usando la logica fuzzy : ottengo un costo espresso in termini di un
                        //numero di interesse compreso tra 0 ed 1
                        costoStr=""+((float)costoInt)/Main.maxWeightForFuzzySemiring;
                    else
                        costoStr=""+costoInt;

                    panIntestazioneSoluzione.add(spinner);

                    lblCostoSol = new JLabel("cost of solution: "+costoStr);
                    panIntestazioneSoluzione.add(lblCostoSol);

                    // mostro graficamente la prima soluzione
                    vv=objCreazioneGrafo.visualizzaGrafoSoluzioneWithOptions(matriceSoluzione[0], grafoCustom.AlphaExtensionType.STABLE);
                    panSoluzione.add(vv);
                    // The header is added before the drawing so the controls sit above the graph.
                    PanelAlphaStable.this.add(panIntestazioneSoluzione);
                    PanelAlphaStable.this.add(panSoluzione);
                    PanelAlphaStable.this.revalidate();
                                
                }catch(NumberFormatException nfe){
                    JOptionPane.showMessageDialog(PanelAlphaStable.this.getParent() ,nfe.getMessage(),"Error message",JOptionPane.ERROR_MESSAGE);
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
