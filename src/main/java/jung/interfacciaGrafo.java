/*
 * Builds a fixed-size, non-resizable window where the user picks a graph source (two generators,
 * two examples or an import), a semiring type and numeric parameters, then presses a generate
 * button. Each radio button carries a numeric action command, so a group's selection can be read
 * back as an integer. The constructor reads the source choice into scelta once. After that,
 * listeners on the source buttons rebuild the parameter panel and show or hide the semiring row,
 * and the semiring buttons show or hide the max-weight field. The constructor attaches no listener
 * to butCrea2 and leaves grafo null and grafoDirected unset.
 */
package jung;

import edu.uci.ics.jung.graph.DirectedOrderedSparseMultigraph;
import edu.uci.ics.jung.visualization.BasicVisualizationServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class interfacciaGrafo extends JFrame{

	JPanel semiRing = new JPanel();
	JPanel panel = new JPanel();
	private JPanel panParametri = new JPanel();
	/**
	 * Starts as null, and nothing in this class assigns it.
	 */
	grafoCustom grafo = null;
	JButton butCrea2 = new JButton("Generate Graph");
	JLabel lblNumNodi = new JLabel();
	JLabel lblMaxCostoArchi = new JLabel();
	JLabel lblSemiRing = new JLabel();
	JRadioButton weigthed = new JRadioButton("Weighted", true);
	JRadioButton fuzzy = new JRadioButton("Fuzzy", false);
	JRadioButton notWeighted = new JRadioButton("not-weighted", false);
	ButtonGroup semiRingGroup = new ButtonGroup();
	/**
	 * Preset to "8" so the node count has a value before the user types one.
	 */
	final JTextField txtNodi = new JTextField("8");
	final JTextField txtMaxCost = new JTextField();
	final JTextField txtClusteringExponent = new JTextField();
	JLabel lblCLusteringExponent = new JLabel();
	JRadioButton barabasi = new JRadioButton("Barabasi", true);
	JRadioButton kleinberg = new JRadioButton("Kleinberg", false);
	JRadioButton test21 = new JRadioButton("Example in [21]", false);
	JRadioButton test = new JRadioButton("Example", false);
	ButtonGroup gruppo = new ButtonGroup();
	public DirectedOrderedSparseMultigraph<Integer, MyEdge> grafoDirected;
	BasicVisualizationServer<Integer, MyEdge> vv;
	/**
	 * Holds the source choice at construction time only, parsed from its action command. Since
	 * barabasi starts selected, this is 1, and the listeners never update it.
	 */
	int scelta = 0;
	JRadioButton importFromAspartix = new JRadioButton("Import from Aspartix", false);


	public interfacciaGrafo() {

		super("Graph creation");
		this.setBackground(Main.coloreSfondo);
		// BoxLayout is built on the content pane itself, because JFrame.setLayout forwards to the
		// content pane and a BoxLayout shared with a different container throws when laid out.
		this.setLayout(new BoxLayout(getContentPane(), BoxLayout.PAGE_AXIS));
		this.setSize(500,250);
		this.setResizable(false);
		panParametri.setLayout(new BoxLayout(panParametri, BoxLayout.PAGE_AXIS));


		//aggiungo le label
		lblNumNodi.setText("Insert the number of nodes:");
		lblMaxCostoArchi.setText("Insert the max weigth of an arc:");

		//setto i command per identificare i button
		weigthed.setActionCommand("1");
		fuzzy.setActionCommand("2");
		notWeighted.setActionCommand("3");

		//aggiungo i radioButton al buttonGroup
		semiRingGroup.add(weigthed);
		semiRingGroup.add(fuzzy);
		semiRingGroup.add(notWeighted);

		// Showing the field again also resets its text to "10", so a weight typed before switching
		// to fuzzy or not-weighted is lost.
		weigthed.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae){			
				txtMaxCost.setVisible(true);
				txtMaxCost.setText("10");
				lblMaxCostoArchi.setVisible(true);
			}});

		fuzzy.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae){			
				txtMaxCost.setVisible(false);
				lblMaxCostoArchi.setVisible(false);
			}});
		notWeighted.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae){			
				txtMaxCost.setVisible(false);
				lblMaxCostoArchi.setVisible(false);
			}});


		//setto i command per identificare i button
		barabasi.setActionCommand("1");
		kleinberg.setActionCommand("2");
		test21.setActionCommand("3");
		test.setActionCommand("4");
		importFromAspartix.setActionCommand("5");
		//aggiungo i radiobutton al gruppo
		gruppo.add(barabasi);
		gruppo.add(kleinberg);
		gruppo.add(test21);
		gruppo.add(test);
		gruppo.add(importFromAspartix);

		// Import clears every parameter and hides the semiring row. The revalidate after removeAll
		// makes the layout drop the removed components.
		importFromAspartix.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae){		
				panParametri.removeAll();
				panParametri.revalidate();
				semiRing.setVisible(false);
			}});


		// removeAll also drops the clustering pair that the Kleinberg choice adds. The fields are
		// put back weight-first, unlike the nodes-first order of the initial layout.
		barabasi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae){			
				panParametri.removeAll();
				panParametri.add(lblMaxCostoArchi);
				panParametri.add(txtMaxCost);
				panParametri.add(lblNumNodi);
				panParametri.add(txtNodi);
				semiRing.setVisible(true);
				panParametri.revalidate();			
			}});

		test.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae){			
				panParametri.removeAll();
				semiRing.setVisible(true);
				panParametri.revalidate();
			}});

		test21.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae){			
				panParametri.removeAll();
				semiRing.setVisible(true);
				panParametri.revalidate();
			}});

		// Nothing is cleared with removeAll here. Adding a component that is already in
		// panParametri moves it to the end rather than duplicating it, so the four shared fields
		// end up before the clustering pair. Only panel is revalidated.
		kleinberg.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae){
				txtClusteringExponent.setColumns(5);
				txtClusteringExponent.setBackground(Color.LIGHT_GRAY);
				txtClusteringExponent.setForeground(Color.BLACK);
				txtClusteringExponent.setBorder(BorderFactory.createEmptyBorder());
				txtClusteringExponent.setHorizontalAlignment(JTextField.CENTER);
				txtClusteringExponent.setFont(new Font("Dialog", Font.PLAIN, 11));

				panParametri.remove(txtClusteringExponent);
				panParametri.remove(lblCLusteringExponent);
				lblCLusteringExponent.setText("Clustering Exponent");
				lblCLusteringExponent.setLabelFor(txtClusteringExponent);

				panParametri.add(lblMaxCostoArchi);
				panParametri.add(txtMaxCost);
				panParametri.add(lblNumNodi);
				panParametri.add(txtNodi);
				semiRing.setVisible(true);
				panParametri.add(lblCLusteringExponent);
				panParametri.add(txtClusteringExponent);
				panel.revalidate();
			}});

		//format numb nodi
		lblNumNodi.setLabelFor(txtNodi);
		txtNodi.setColumns(5);
		txtNodi.setBackground(Color.LIGHT_GRAY);
		txtNodi.setForeground(Color.BLACK);
		txtNodi.setBorder(BorderFactory.createEmptyBorder());
		txtNodi.setHorizontalAlignment(JTextField.CENTER);
		txtNodi.setFont(new Font("Dialog", Font.PLAIN, 11));

		// This must come after the buttons join gruppo: barabasi was created selected, so the
		// group adopts it as the selection, and "1" parses to 1. Before that, getSelection would
		// be null.
		scelta = Integer.parseInt(gruppo.getSelection().getActionCommand());
		JPanel panScelta = new JPanel();
		JPanel panTest = new JPanel();
		panScelta.add(barabasi);
		panScelta.add(kleinberg);

		panTest.add(test21);
		panTest.add(test);
		panTest.add(importFromAspartix);

		lblSemiRing.setText("Select semiring type:");
		semiRing.add(lblSemiRing);
		semiRing.add(weigthed);
		semiRing.add(fuzzy);
		semiRing.add(notWeighted);

		//format max cost arco
		lblMaxCostoArchi.setLabelFor(txtMaxCost);
		// Same default that the weighted listener restores.
		txtMaxCost.setText("10");
		txtMaxCost.setColumns(5);
		txtMaxCost.setBackground(Color.LIGHT_GRAY);
		txtMaxCost.setForeground(Color.BLACK);
		txtMaxCost.setBorder(BorderFactory.createEmptyBorder());
		txtMaxCost.setHorizontalAlignment(JTextField.CENTER);
		txtMaxCost.setFont(new Font("Dialog", Font.PLAIN, 11));

		panParametri.add(lblNumNodi);
		panParametri.add(txtNodi);
		panParametri.add(lblMaxCostoArchi);
		panParametri.add(txtMaxCost);

		// test is already in panTest, so this moves it to the end, after importFromAspartix.
		panTest.add(test);
		panel.add(panScelta);
		panel.add(panTest);
		panel.add(semiRing);
		panel.add(panParametri);


		butCrea2.setFont(new Font("Dialog", Font.PLAIN, 10));
		panel.add(butCrea2);


		// Adding to the frame goes into the content pane, which stacks panel under its vertical
		// BoxLayout.
		this.add(panel);
		this.validate();
	}//fine costruttore

}//fine classe interfacciaGrafo
