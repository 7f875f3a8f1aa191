/*
 * Shows a read-only reader for HTML pages stored as class-path resources under the httphost
 * prefix, reached through book and chapter combos, coded hyperlinks, a location field and
 * previous/next chapter buttons. Each navigation turns its target into a resource path and reads
 * it with m_kit into a fresh document. That document becomes m_doc in the main pane, the chosen
 * font size is reapplied to all text, and showPage records the path in pageList and refreshes the
 * back/forward buttons. The location field doubles as the current-page state that history and
 * chapter stepping parse, while action2Go instead lists matching lines from a fixed set of pages.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FileDialog;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.StringTokenizer;

import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;
import javax.swing.text.html.StyleSheet;

/**
 * The frame listens to hyperlink activations in its own main pane; those, the combos and the
 * buttons all end in the loaders below, which share m_doc, fileIn and the location field.
 */
public class Bsc1001 extends JFrame implements HyperlinkListener {

	public static final String APP_NAME = "HTML Word Processor";
    /**
     * Set to this frame in the constructor and again in gotoHyperlink; findNext and warning reach
     * the document and the dialog parent through it.
     */
    protected Bsc1001 m_owner;

	private JButton backButton, forwardButton,prevButton,nextButton;
	protected JTextField m_txtFind1;
	private JTextField locationTextField,searchTextField;
	private JTextPane displayEditorPane,displayTitlePane;
	private JLabel TitLabel;
	/**
	 * Navigation history of location strings in visit order; showPage keeps each string at most
	 * once, and actionBack and actionForward step by the index of the location field's current
	 * text.
	 */
	private ArrayList pageList = new ArrayList();
	FileDialog openDialog;
	/**
	 * Reused across open() calls, each of which resets its starting directory before showing the
	 * dialog.
	 */
	final JFileChooser myFileChooser = new JFileChooser();


 //HTMLdocument
    protected JTextPane		    m_editor;
    /**
     * Style sheet taken from m_doc where a load reads it back, namely the constructor, newDocument
     * and open().
     */
    protected StyleSheet	    m_context;
    /**
     * Document shown in the main pane; every loader builds a new one with m_kit, reads into it and
     * then installs it, so setAttributeSet, getDocument and findNext act on the page on screen.
     */
    protected MutableHTMLDocument   m_doc;
    protected CustomHTMLEditorKit   m_kit;
    protected SimpleFilter          m_htmlFilter;

    protected JToolBar		m_toolBar;
    /**
     * Set to a File of the last path handled by open, actionGo or action3Go, and cleared by
     * newDocument.
     */
    protected File              m_currentFile;


	protected JComboBox	    m_cbFonts;
	protected JComboBox	    m_cbSizes;

	protected JComboBox 	m_cbbook1;
	protected JComboBox 	m_cbchapter1;

	protected String	    m_fontName = "";
	/**
	 * Size reapplied to the whole text after each page load; lst4 updates it from the size combo,
	 * and startup uses 14, matching the combo's preselected item.
	 */
	protected int		    m_fontSize = 14;
	protected boolean	    m_skipUpdate;
	protected String[]	    m_fontNames;
	protected String[]	    m_fontSizes;
	protected String[]	    m_book1;
	protected String[]	    m_chapter1;

    /**
     * Row of m_book picked in the book combo; the chapter listener reads it to build the link key,
     * so it has to be current before m_cbchapter1 fires.
     */
    protected int m_bookno=0 ;
    protected int m_chapterno=0 ;

	/**
	 * Bounds of the last selection made through setSelection, stored in order start then finish
	 * whichever way the caret moved.
	 */
	protected int		    m_xStart = -1;
	protected int		    m_xFinish = -1;
    /**
     * -1 tells findNext to take a fresh snapshot of the document text into m_searchData; findNext
     * then leaves it at 0, and gotoHyperlink sets it back to -1 after each verse jump.
     */
    protected int		m_searchIndex = -1;
    protected boolean  		m_searchUp = false;
   	protected String        	m_searchData;
	/**
	 * Raised by UpdateListener on any edit; newDocument clears it only once that listener is
	 * attached.
	 */
	protected boolean           m_textChanged = false;
    /**
     * Document of m_txtFind1 holding the search term; gotoHyperlink fills it with the verse
     * reference it just looked for.
     */
    protected Document          m_docFind;
    protected Document          m_docReplace;
    protected ButtonModel       m_modelWord;
    protected ButtonModel       m_modelCase;
    protected ButtonModel       m_modelUp;
    protected ButtonModel       m_modelDown;

    JTextPane text;
    JTextPane text2;

	/**
	 * Point size for both the black and red text styles in action2Go, separate from m_fontSize.
	 */
	int msize=14;

	String dir;
	//(for SearchFile)
	String[] foundFiles=new String[60000];
	String kklist;
	int kkk=0;
	/**
	 * Next free slot in foundFiles and count of paths stored so far; SearchFile increments it
	 * after each file it records, across all its recursive instances.
	 */
	int foundCount=0;
	/**
	 * Prefix placed before every resource path; empty until loadProperties sets it, so
	 * loadProperties has to run before the first getResource call.
	 */
	String httphost = "";
	String part = null;
	/**
	 * One stream field reused by the resource loaders; each opens, reads and closes it within a
	 * single call.
	 */
	DataInputStream fileIn;

    /**
     * Kept as fields so the book listener can detach lst2 while it rebuilds the chapter list and
     * attach it again afterwards.
     */
    ActionListener lst1 ;
    ActionListener lst2;

	/**
	 * Each row holds a link key, the title shown in the book combo, the first chapter and the last
	 * chapter. The key has to end in two one-character fields, since the chapter link drops its
	 * last three characters: R1#34#1#1 becomes R1#34# plus the chapter plus #0. Rows with first
	 * chapter 0 list 0 up to the last, and a row 0,0 offers only chapter 0.
	 */
	private String[][] m_book = {
                                 {"R1#32#0#0","新舊約全書總論","0","0"},
								 {"R1#33#0#0","梅瑟五書引論","0","0"},
								 {"R1#34#1#1","創世紀","0","50"},
								 {"R1#35#1#1","出谷紀","0","40"},
								 {"R1#36#1#1","肋未紀","0","27"},
								 {"R1#37#1#1","戶籍紀","0","37"},
								 {"R1#38#1#1","申命紀","0","34"},
								 {"R1#39#1#1","若蘇厄書","0","24"},
								 {"R1#40#1#1","民長紀","0","21"},
								 {"R1#41#1#1","盧德傳","0","4"},
								 {"R1#42#1#1","撒慕爾紀上","0","31"},
								 {"R1#43#1#1","撒慕爾紀下","1","24"},
								 {"R1#44#1#1","列王紀上","0","22"},
								 {"R1#45#1#1","列王紀下","1","25"},
								 {"R1#46#1#1","編年紀上","0","29"},
								 {"R1#47#1#1","編年紀下","1","36"},
								 {"R1#48#1#1","厄斯德拉上","0","10"},
								 {"R1#49#1#1","厄斯德拉下","1","13"},
								 {"R1#49#1#1","乃赫米雅","1","13"},
								 {"R1#50#1#1","多俾亞傳","0","14"},
								 {"R1#51#1#1","友弟德傳","0","16"},
								 {"R1#52#1#1","艾斯德爾傳","0","10"},
								 {"R1#53#1#1","瑪加伯上","0","16"},
								 {"R1#54#1#1","瑪加伯下","1","15"},
								 {"R1#55#0#0","智慧書概論","0","0"},
								 {"R1#56#1#1","約伯傳","0","42"},
								 {"R1#57#1#1","聖詠集","0","151"},
								 {"R1#58#1#1","箴言","0","31"},
								 {"R1#59#1#1","訓道篇","0","12"},
								 {"R1#60#1#1","雅歌","0","8"},
								 {"R1#61#1#1","智慧篇","0","19"},
								 {"R1#62#1#1","德訓篇","0","51"},
								 {"R1#63#0#0","先知書總論","0","0"},
								 {"R1#64#1#1","依撒意亞","0","66"},
							     {"R1#65#1#1","耶肋米亞","0","52"},
							     {"R1#66#1#1","哀歌","0","5"},
								 {"R1#67#1#1","巴路克","0","6"},
								 {"R1#68#1#1","厄則克耳","0","48"},
								 {"R1#69#1#1","達尼爾","0","14"},
								 {"R1#70#0#0","十二小先知總論","0","0"},
								 {"R1#71#1#1","歐瑟亞","0","14"},
								 {"R1#72#1#1","岳厄爾","0","4"},
								 {"R1#73#1#1","亞毛斯","0","9"},
								 {"R1#74#1#1","亞北底亞","0","1"},
								 {"R1#75#1#1","約納","0","4"},
								 {"R1#76#1#1","米該亞","0","7"},
								 {"R1#77#1#1","納鴻","0","3"},
								 {"R1#78#1#1","哈巴谷","0","3"},
								 {"R1#79#1#1","索福尼亞","0","3"},
								 {"R1#80#1#1","哈蓋","0","2"},
								 {"R1#81#1#1","匝加利亞","0","14"},
								 {"R1#82#1#1","瑪拉基亞","0","3"},
								 {"R1#1#0#0","新約全書導論","0","0"},
								 {"R1#2#0#0","福音總論","0","0"},
								 {"R1#3#1#1","瑪竇福音","0","28"},
								 {"R1#4#1#1","馬爾谷福音","0","16"},
								 {"R1#5#1#1","路加福音","0","24"},
								 {"R1#6#1#1","若望福音","0","21"},
								 {"R1#7#1#1","宗徒大事錄","0","28"},
								 {"R1#8#0#0","保祿書信總論","0","0"},
								 {"R1#9#1#1","羅馬書","0","16"},
								 {"R1#10#1#1","格林多前書","0","16"},
								 {"R1#11#1#1","格林多後書","1","13"},
								 {"R1#12#1#1","迦拉達書","0","6"},
								 {"R1#13#1#1","厄弗所書","0","6"},
								 {"R1#14#1#1","斐理伯書","0","4"},
								 {"R1#15#1#1","哥羅森書","0","4"},
								 {"R1#16#1#1","得撒洛尼前書","0","5"},
								 {"R1#17#1#1","得撒洛尼後書","1","3"},
								 {"R1#18#1#1","弟茂德前書","0","6"},
								 {"R1#19#1#1","弟茂德後書","1","4"},
								 {"R1#20#1#1","弟鐸書","0","3"},
								 {"R1#21#1#1","費肋孟書","0","1"},
								 {"R1#22#1#1","希伯來書","0","13"},
								 {"R1#23#0#0","公函總論","0","0"},
								 {"R1#24#1#1","雅各伯書","0","5"},
								 {"R1#25#1#1","伯多祿前書","0","5"},
								 {"R1#26#1#1","伯多祿後書","1","3"},
								 {"R1#27#1#1","若望一書","0","5"},
								 {"R1#28#1#1","若望二書","1","1"},
								 {"R1#29#1#1","若望三書","1","1"},
								 {"R1#30#1#1","猶達書","0","1"},
								 {"R1#31#1#1","若望默示錄","0","22"} };



	/**
	 * Builds the menus, the two control rows and the title/text area, wires the combos and
	 * buttons, then loads the start page. loadProperties runs first because the start page and
	 * every later resource path need httphost.
	 */
	public Bsc1001(){
		super("聖經檢索Ver0.2");
   		loadProperties();
   		setSize(640, 480);
		addWindowListener( new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				actionExit();
			}
		});
		JMenuBar menubar = new JMenuBar();
		JMenu mnuFile = new JMenu("File");
		mnuFile.setMnemonic('F');
		JMenuItem mnuOpt = new JMenuItem("Exit", 'X');
		mnuOpt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				actionExit();
			}
		});
		JMenuItem mnuOpt2 = new JMenuItem("開啟檔案");
		mnuOpt2.addActionListener(new ActionListener() {
			  public void actionPerformed(ActionEvent ae) {
					open();
			  }
		});
		mnuFile.add(mnuOpt);
		mnuFile.add(mnuOpt2);
		menubar.add(mnuFile);
		setJMenuBar(menubar);

		// Panel for URL area
		JPanel topPanel = new JPanel();
		JPanel topPanel2 = new JPanel();

		backButton = new JButton("<上頁");
		backButton.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				actionBack();
			}
		});
		// Both history buttons start disabled; updateButtons turns them on once pageList holds two
		// or more entries.
		backButton.setEnabled( false );
		topPanel.add( backButton );

		forwardButton = new JButton("下頁>");
		forwardButton.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				actionForward();
			}
		});
		forwardButton.setEnabled( false );

		topPanel.add( forwardButton );
		TitLabel = new JLabel("test");
		locationTextField = new JTextField(16);

		// Enter in the location field loads its text as a resource path through actionGo; Enter in
		// the search field below also calls actionGo, not action2Go.
		locationTextField.addKeyListener( new KeyAdapter() {
			public void keyReleased(KeyEvent ke) {
				if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
			    	     actionGo();
				     }
			     }
		});

		topPanel.add( locationTextField );

		searchTextField = new JTextField(8);
		searchTextField.addKeyListener( new KeyAdapter() {
			public void keyReleased(KeyEvent ke) {
				if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
			    	     actionGo();
				     }
			     }
		});
		topPanel.add( searchTextField );

		JButton goButton = new JButton("GO");
		goButton.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				actionGo();
			}
		});
		topPanel.add( goButton );

		// GO2 and GO3 stand after 下章>, on the row of the book and chapter combos
		JButton go2Button = new JButton("GO2");
		go2Button.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				action2Go();
			}
		});
		JButton go3Button = new JButton("GO3");
		go3Button.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				action3Go();
			}
		});
		// Current stats display panel
        displayTitlePane = new JTextPane();
		displayEditorPane = new JTextPane();

        // m_editor and displayEditorPane name the same pane, so setAttributeSet and setSelection
        // act on the displayed page.
        m_editor = displayEditorPane;
        m_kit = new CustomHTMLEditorKit();
        m_editor.setEditorKit(m_kit);
        // The cast holds because CustomHTMLEditorKit.createDocument builds a MutableHTMLDocument.
        m_doc = (MutableHTMLDocument)m_kit.createDocument();
        m_context = m_doc.getStyleSheet();
        m_editor.setDocument( m_doc);

		// HTMLEditorKit only fires link activations in a non-editable pane; each loader makes the
		// pane editable just around its font change and locks it again afterwards.
		displayEditorPane.setEditable( false );
		// Set up event handler for hyperlinks
		displayEditorPane.addHyperlinkListener( this );

		 // place everything
		JPanel mainPanel2 = new JPanel();
		mainPanel2.setLayout(new BorderLayout());
		mainPanel2.add( topPanel2, BorderLayout.NORTH );
		JPanel mainPanel3 = new JPanel();
		mainPanel3.setLayout(new BorderLayout());
		// The title pane sits in the north of mainPanel3 above the scrolling text pane, and the
		// book row topPanel2 sits above both.
		mainPanel3.add( new JScrollPane( displayTitlePane ), BorderLayout.NORTH );
		mainPanel2.add( mainPanel3, BorderLayout.CENTER );
		mainPanel3.add( new JScrollPane( displayEditorPane), BorderLayout.CENTER );

		getContentPane().setLayout( new BorderLayout() );
		getContentPane().add( topPanel, BorderLayout.NORTH );
		getContentPane().add(mainPanel2, BorderLayout.CENTER );


		m_owner = this;
        // A second kit instance replaces the first one, so documents created from here on come
        // from it.
        m_kit = new CustomHTMLEditorKit();
		displayEditorPane.setEditorKit(m_kit);

		// 利用 font 作格式控制
    	    ActionListener lst0 = new ActionListener()
	    {
	    	public void actionPerformed(ActionEvent e)
	    	{
	    	    m_fontName = m_cbFonts.getSelectedItem().toString();
		    SimpleAttributeSet attr = new SimpleAttributeSet();
		    StyleConstants.setFontFamily( attr, m_fontName );
	            setAttributeSet( attr );
	    	}
	    };

		// 字體大小
	    	m_fontSizes = new String[] {"8", "9", "10", "11", "12",
		      	"14", "16", "18", "20", "22", "24", "26", "28",
		      	"36", "48", "72"};
            m_cbSizes = new JComboBox( m_fontSizes );
	    	m_cbSizes.setEditable( true );
		m_cbSizes.setSelectedItem("14");
		ActionListener lst3 = new ActionListener()
	    	{
		    public void actionPerformed(ActionEvent e)
		    {
			int fontSize = 0;
			try {
			    fontSize = Integer.parseInt( m_cbSizes.getSelectedItem().toString() );
			}
			catch( NumberFormatException ex ) { return; }
			displayEditorPane.setEditable(true);
			m_fontSize=fontSize;
			SimpleAttributeSet attr = new SimpleAttributeSet();
			StyleConstants.setFontSize( attr, fontSize );
			setAttributeSet( attr );
			displayEditorPane.setCaretPosition(0);
			displayEditorPane.setEditable(false);

			System.out.println("[7]"+m_fontSize);
		    }
	    };
		//modify m_book1:array
		// Book titles in table order, so a combo index maps straight back to a row of m_book.
		m_book1 = new String[ m_book.length];
		for (int i = 0; i <= m_book1.length-1; i++) { m_book1[i] = m_book[i][1];}
		m_cbbook1 = new JComboBox( m_book1 );
		m_cbbook1.setEditable( false );
		m_cbbook1.setSelectedItem(m_book1[0]);
		 // Rebuilds the chapter combo for the chosen book. lst2 is detached first so
		 // removeAllItems and addItem do not navigate through a half-built list; it is attached
		 // again before the first chapter is selected, so that selection loads the chapter.
		 lst1 = new ActionListener()
	    {
	    	public void actionPerformed(ActionEvent e)
	    	{
			try {
				  m_bookno = m_cbbook1.getSelectedIndex();
			}
			catch( NumberFormatException ex ) { return; }
			System.out.println("[>]"+m_bookno+"/"+m_book[m_bookno][3]);

			//-----------------------------------------------------
			// modify m_chapter1
			//-----------------------------------------------------
			m_chapter1 = new String[Integer.parseInt(m_book[m_bookno][3])+1 ];
			// m_chapter1 gets last+1 slots: a book with chapters 0 to 50 fills all 51, while one
			// with chapters 1 to 24 fills 24 and leaves the final slot null.
			int kk=0;
			m_cbchapter1.removeActionListener(lst2);
			m_cbchapter1.removeAllItems();

			int i;
			for (i=Integer.parseInt(m_book[m_bookno][2]) ; i <=Integer.parseInt(m_book[m_bookno][3]) ; i++)
			{ m_chapter1[kk] = Integer.toString(i);
				m_cbchapter1.addItem(m_chapter1[kk]);
				kk=kk+1;
			}
			System.out.println("[1>]"+m_bookno+"/"+m_book[m_bookno][3]+"/"+m_book[m_bookno][3]+"/"+i);

			m_cbchapter1.addActionListener(lst2);
			m_cbchapter1.setSelectedItem(m_chapter1[0]);
			m_cbchapter1.updateUI() ;

	    	}
	    };
		m_cbbook1.addActionListener(lst1);

		// 處理 chapter
		m_chapter1 = new String[Integer.parseInt(m_book[m_bookno][3])+1 ]  ;

		// Initial list for row 0: the array has 0+1 slots, and the loop runs from row 0's first
		// chapter to row 1's last chapter, both 0, giving the single entry "0".
		int kk=0;
		for (int i=Integer.parseInt(m_book[m_bookno][2]) ; i <=Integer.parseInt(m_book[m_bookno+1][3]) ; i++)
		{
			m_chapter1[kk] = Integer.toString(i);
			kk=kk+1;
		}
		// chapter
		m_cbchapter1 = new JComboBox( m_chapter1 );
		m_cbchapter1.setEditable( true );
		m_cbchapter1.setSelectedItem(m_chapter1[0]);
	    lst2 = new ActionListener()
	    {
	    	public void actionPerformed(ActionEvent e)
	    	{
			// change text by cobox
			try {
				  m_chapterno = m_cbchapter1.getSelectedIndex();
			}
			catch( NumberFormatException x ) { return; }
			// a chapter typed into the combo that is not in its list has no page
			if (m_chapterno == -1) return;
			System.out.println("[2>]"+m_chapterno+"/"+m_book[m_bookno][0]);
			System.out.println("[3>]"+m_bookno+"/"+m_book[m_bookno][0]);

                String bookKey =m_book[m_bookno][0];
                // Worked case: book key R1#34#1#1 and chapter 5 give R1#34#5#0, which
                // gotoHyperlink sends down its R1 branch to Part_1/Main/34/5.htm.
                String chapterLink= bookKey.substring(0,bookKey.length()-3)+m_chapter1[m_chapterno]+"#0";

			System.out.println("[4>]"+bookKey+">"+chapterLink);

			gotoHyperlink(chapterLink);

   				// gotoHyperlink may leave the caret on a matched verse; after a chapter change it
   				// goes back to the top.
   				displayEditorPane.setCaretPosition(0);
	    	}
	    };
		m_cbchapter1.addActionListener(lst2);
		//-----------------------------------------------------
		//-----------------------------------------------------
		    ActionListener lst4 = new ActionListener()
	    	{
		    public void actionPerformed(ActionEvent e)
		    {
			int fontSize = 0;
			try {
			    fontSize = Integer.parseInt( m_cbSizes.getSelectedItem().toString() );
			}
			catch( NumberFormatException ex ) { return; }
			displayEditorPane.setEditable(true);
			int caret= displayEditorPane.getCaretPosition();
			m_fontSize=fontSize;
			SimpleAttributeSet attr = new SimpleAttributeSet();
			StyleConstants.setFontSize( attr, fontSize );
			setAttributeSet( attr );
			displayEditorPane.setEditable(false);
			displayEditorPane.setCaretPosition(caret);

			System.out.println("[7]"+m_fontSize);
		    }
	    };

		m_cbSizes.addActionListener(lst4);
		topPanel.add( m_cbSizes);


	    // Panel for links navigation
        topPanel2.add( m_cbbook1);
        topPanel2.add( m_cbchapter1);

		prevButton = new JButton("<上章");
		prevButton.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				actionPrev();
				 displayEditorPane.setCaretPosition(0);
			}
		});
		topPanel2.add( prevButton );

		nextButton = new JButton("下章>");
		nextButton.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				actionNext();
				displayEditorPane.setCaretPosition(0);
			}
		});
		topPanel2.add( nextButton );
		topPanel2.add( go2Button );
		topPanel2.add( go3Button );

		try {
			// Resolved relative to the class, which has no package, so the name is looked up from
			// the class-path root as bs2/Part_1/bs3.htm once loadProperties has run.
			URL surl = Bsc1001.class.getResource(httphost+"Part_1/bs3.htm");

			fileIn = new DataInputStream(surl.openStream());

            m_doc = (MutableHTMLDocument)m_kit.createDocument();
            displayEditorPane.setDocument(new HTMLDocument());	 // 為了 clear
            // Reads into the detached document first; the pane receives the document only after it
            // is filled.
            m_kit.read(fileIn, m_doc, 0);
            m_context = m_doc.getStyleSheet();
            displayEditorPane.setDocument( m_doc);
			fileIn.close();
		    //----------------------------------------------------
			//----------- set font
			//----------------------------------------------------
			System.out.println("[7]"+m_fontSize);
			// Records the start page as the first history entry. Its path has no Main segment, so
			// the chapter step buttons do nothing until a chapter page is shown.
			showPage("Part_1/bs3.htm",true);
			displayEditorPane.setEditable(true);
			SimpleAttributeSet attr = new SimpleAttributeSet();
		  	StyleConstants.setFontSize( attr, m_fontSize );
	          setAttributeSet( attr );
			displayEditorPane.setEditable(false);
		}
		 catch(IOException e) {
				// A missing resource makes getResource return null, and the NullPointerException
				// from openStream lands in the generic catch below rather than here.
				System.out.println("Can not open>"+e);
	     	 }
		catch(Exception e) {
			System.out.println("Error: "+ e);
	         e.printStackTrace();
		}
   }//Bsc1001()

   protected void newDocument()
   {

        m_doc = (MutableHTMLDocument)m_kit.createDocument();
        m_context = m_doc.getStyleSheet();
        m_editor.setDocument( m_doc );
        m_currentFile = null;
        setTitle("聖經檢索" );

        // Deferred to the event queue; the listener is attached and the flag reset there, so
        // m_textChanged reflects only edits made after this point.
        SwingUtilities.invokeLater( new Runnable(){
         public void run(){
            showAttributes(0);
            m_editor.scrollRectToVisible(new Rectangle(0, 0, 1, 1));
            // Here we make sure to start document listening.
            m_doc.addDocumentListener( new UpdateListener() );
            m_textChanged = false;  // restore flag to the rest state.
         }
      });
   }




	/**
	 * Has an empty body; newDocument's deferred task calls it with offset 0.
	 */
	protected void showAttributes(int dotPos)
      {

      }

      /**
       * Character-level change over the whole text; the callers shown pass a font size.
       */
      protected void setAttributeSet(AttributeSet attr)
      {
		 setAttributeSet(attr, false);
      }

      // Applies the attributes to the whole document
      protected void setAttributeSet(AttributeSet attr, boolean b)
      {
		// selectAll leaves the entire text selected, and callers then set or restore the caret,
		// which clears it. An empty document gives start and finish of 0, so the change covers no
		// characters.
		m_editor.selectAll();
	  	int xStart = m_editor.getSelectionStart();
	  	int xFinish = m_editor.getSelectionEnd();

    // true merges attr into the paragraph attributes instead of the character ones; the replace
    // flag of false keeps attributes the page already carries.
    if (b)
	  {
		m_doc.setParagraphAttributes(xStart, xFinish - xStart, attr, false);
	  }
	  else
	  {
     	if (xStart != xFinish)
		{
		m_doc.setCharacterAttributes(xStart, xFinish - xStart, attr, false);
		}
	  	else
	  	{
		m_doc.setCharacterAttributes(xStart, xFinish - xStart, attr, false);
	    	}
	  }

      }

void loadProperties() {
		// Every resource path is looked up below bs2/ on the class path.
		httphost="bs2/";
}

	/* Invoked from the 'Exit' menu item
	 * and when the window is closed.
	 */

	private void actionExit() {
		System.exit(0);
	}

         /**
          * Lets the user pick a local file and shows it with the current font size. The chosen
          * path goes into the location field but not into pageList. Cancelling, or choosing
          * something that is not a regular file, changes nothing.
          */
         public void open()
         {

            myFileChooser.setCurrentDirectory(new File("/java/bs"));
            if (myFileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
                File tmp = myFileChooser.getSelectedFile();
               if (tmp == null || !tmp.isFile() )
               {
                  return;
               }
               else {
                     m_currentFile = tmp;
                     locationTextField.setText(tmp.toString());
                  }
           InputStream in = null;
           try {

               in = new FileInputStream( m_currentFile );
               m_doc = (MutableHTMLDocument)m_kit.createDocument();
               displayEditorPane.setDocument(new HTMLDocument());	  // 為了 clear
               m_kit.read(in, m_doc, 0);
               m_context = m_doc.getStyleSheet();
               displayEditorPane.setDocument( m_doc );
               displayEditorPane.setEditable(true);
		       SimpleAttributeSet attr = new SimpleAttributeSet();
		       StyleConstants.setFontSize( attr, m_fontSize );
	           setAttributeSet( attr );
			   displayEditorPane.setEditable(false);

		  }
			   catch(IOException e) {
				System.out.println("Can not open>"+e);
		      }
			  catch(Exception e) {
				    System.out.println("Error: "+ e);
		      }
			  finally {
				    try { if (in != null) in.close(); } catch(IOException e) {}
		      }
		  }
		}

	/**
	 * Steps one page back inside the current chapter folder by parsing the location field; a
	 * location without Main does nothing.
	 */
	private void actionPrev() {

		String r1="";
		String r2="";
		String r3="";
		String r4="";


		String rr=locationTextField.getText();


		if (rr.indexOf("Main")!=-1)
		{
		// Paths written by the loaders hold no R1, so kk2 is -1 and substring(0) keeps the whole
		// path. Worked case: Part_1/Main/34/5.htm/ splits on slash and dot into Part_1, Main, 34,
		// 5, so r3 is folder 34 and r4 is page 5.
		int kk2=rr.indexOf("R1");
		rr=rr.substring(kk2+1)+"/";
		StringTokenizer token1=new StringTokenizer(rr,"/.");
		if (token1.hasMoreTokens()) r1= token1.nextToken();
		if (token1.hasMoreTokens()) r2= token1.nextToken();
		if (token1.hasMoreTokens()) r3= token1.nextToken();
		if (token1.hasMoreTokens()) r4= token1.nextToken();
		System.out.println("-Main---"+kk2);
		System.out.println(">"+rr+">"+r1+">"+r2+">"+r3+">"+r4);

		int	i = Integer.parseInt(r4);
		String ii="";
		if (i!=0)
		{
		// Page 5 becomes 4, giving Part_1/Main/34/4.htm.
		i=i-1;
		ii=Integer.toString(i) ;
		}

        String kstr1="Part_1/Main/"+r3+"/"+ii+".htm";
		// title.htm in the same folder feeds the upper title pane, which loads it through its own
		// setPage rather than m_kit.
		String kstr2="Part_1/Main/"+r3+"/"+"title.htm";
		try {

				URL surl = Bsc1001.class.getResource(httphost+kstr1);

				fileIn = new DataInputStream(surl.openStream());

				m_doc = (MutableHTMLDocument)m_kit.createDocument();
				m_kit.read(fileIn, m_doc, 0);
				displayEditorPane.setDocument( m_doc );
				fileIn.close();
				locationTextField.setText(kstr1);
				showPage( locationTextField.getText(),true );
				locationTextField.setText(kstr1);
				displayTitlePane.setPage(Bsc1001.class.getResource(httphost+kstr2));
				TitLabel.setText(httphost+kstr2);
				displayEditorPane.setEditable(true);
				// set  display format
				SimpleAttributeSet attr = new SimpleAttributeSet();
				StyleConstants.setFontSize( attr, m_fontSize );
			    setAttributeSet( attr );
     			displayEditorPane.setEditable(false);

			} catch( IOException ie ) {
				System.out.println("Can not open."+ie);
				ie.printStackTrace();
			} catch( Exception err) {
				System.out.println("Error: "+ err );
			 }
		}
	}

	/**
	 * Mirror of actionPrev that adds one: page 5 of folder 34 leads to Part_1/Main/34/6.htm. A
	 * page that is not found makes getResource return null and ends in the generic catch with a
	 * printed message.
	 */
	private void actionNext() {

			String r1="";
			String r2="";
			String r3="";
			String r4="";


			String rr=locationTextField.getText();

			if (rr.indexOf("Main")!=-1)
			{
			int kk2=rr.indexOf("R1");
			rr=rr.substring(kk2+1)+"/";
			StringTokenizer token1=new StringTokenizer(rr,"/.");
			if (token1.hasMoreTokens()) r1= token1.nextToken();
			if (token1.hasMoreTokens()) r2= token1.nextToken();
			if (token1.hasMoreTokens()) r3= token1.nextToken();
			if (token1.hasMoreTokens()) r4= token1.nextToken();

			System.out.println("-Main---"+kk2);
			System.out.println(">"+rr+">"+r1+">"+r2+">"+r3+">"+r4);


			int	i = Integer.parseInt(r4);
			String ii="";
			if (i>=0)
			{
			i=i+1;
			ii=Integer.toString(i) ;
			}

			String kstr1="Part_1/Main/"+r3+"/"+ii+".htm";
			String kstr2="Part_1/Main/"+r3+"/"+"title.htm";
			try {

					URL surl = Bsc1001.class.getResource(httphost+kstr1);
					fileIn = new DataInputStream(surl.openStream());
					m_doc = (MutableHTMLDocument)m_kit.createDocument();
					m_kit.read(fileIn, m_doc, 0);
					displayEditorPane.setDocument( m_doc );
					fileIn.close();
					locationTextField.setText(kstr1);
					showPage( locationTextField.getText(),true );
			 		locationTextField.setText(kstr1);
					displayTitlePane.setPage(Bsc1001.class.getResource(httphost+kstr2));
					TitLabel.setText(httphost+kstr2);

					displayEditorPane.setEditable(true);
				  	// set attri font
				  	SimpleAttributeSet attr = new SimpleAttributeSet();
				  	StyleConstants.setFontSize( attr, m_fontSize );
			        setAttributeSet( attr );
		 			displayEditorPane.setEditable(false);

				} catch( IOException ie ) {
					System.out.println("Can not open."+ie);
					ie.printStackTrace();
				} catch( Exception err) {
					System.out.println("Error: "+ err );
				 }
			}

		}

	/**
	 * Finds the current location in pageList and shows the entry before it without re-adding it,
	 * then actionGo loads that path. At index 0, or when the location is absent (-1), get throws
	 * and only the index is printed.
	 */
	private void actionBack() {
		String ss = locationTextField.getText();
		int x;
		x = pageList.indexOf( ss );
		try {

		     showPage( (String)pageList.get( x-1 ),false );
		     actionGo();
		     displayEditorPane.setCaretPosition(0);

		} catch( Exception ie ) {
			System.out.println("b>"+x);

		}
	}

	/**
	 * Shows the entry after the current one; at the last entry x+1 equals the list size, get
	 * throws, and the page stays as it was.
	 */
	private void actionForward() {
		String ss = locationTextField.getText();
		int x;
		x = pageList.indexOf(ss);
		try {

		     showPage( (String)pageList.get( x+1 ),false );
		     actionGo();
		     displayEditorPane.setCaretPosition(0);

		 } catch( Exception ie ) {
		  	System.out.println("f>"+x);

		}
	}

	/**
	 * Loads the location field text as a resource below httphost. A successful load leaves
	 * pageList alone; a missing resource gives a null URL, lands in the generic catch, and that
	 * catch records the location through showPage.
	 */
	private void actionGo() {

		 	File tmp =new File(locationTextField.getText());
		 	String location=locationTextField.getText();
		 	m_currentFile = tmp;

			try {

					URL surl = Bsc1001.class.getResource(httphost+locationTextField.getText());
			        fileIn = new DataInputStream(surl.openStream());
					m_doc = (MutableHTMLDocument)m_kit.createDocument();
           				displayEditorPane.setDocument(new HTMLDocument());	 // 為了 clear
					m_kit.read(fileIn, m_doc, 0);
					displayEditorPane.setDocument( m_doc );
					fileIn.close();


				displayEditorPane.setEditable(true);
				  	// set attri font
				SimpleAttributeSet attr = new SimpleAttributeSet();
				StyleConstants.setFontSize( attr, m_fontSize );
					setAttributeSet( attr );
				displayEditorPane.setEditable(false);
				} catch(IOException e) {
				     System.out.println("Can not open>"+e);
			    }
				catch(Exception e) {
				     System.out.println("Error: "+ e);
					showPage(location,true);
	              }
}
		/**
		 * Same steps as actionGo, but the location text is read as a local file path and recorded
		 * in history after the attempt; the finally block closes the stream on both paths.
		 */
		private void action3Go() {

		 	File tmp =new File(locationTextField.getText());
		 	String location=locationTextField.getText();
		 	m_currentFile = tmp;

			InputStream in = null;
			try {
					in = new FileInputStream( tmp );
					m_doc = (MutableHTMLDocument)m_kit.createDocument();
           				displayEditorPane.setDocument(new HTMLDocument());	 // 為了 clear
					m_kit.read(in, m_doc, 0);
					displayEditorPane.setDocument( m_doc );

				displayEditorPane.setEditable(true);
            			// set attri
				SimpleAttributeSet attr = new SimpleAttributeSet();
				StyleConstants.setFontSize( attr, m_fontSize );
					setAttributeSet( attr );
				displayEditorPane.setEditable(false);
				} catch(IOException e) {
				     System.out.println("Can not open<>"+e);
			    }
				catch(Exception e) {
				     System.out.println("Error: "+ e);
	              }
				finally {
				     try { if (in != null) in.close(); } catch(IOException e) {}
	              }
  		      // save model
               if (location != null) {
		          showPage( location,true );
	           }
	           else {
		         showError("Invalid URL");
	           }

}
	/* Show error messages to user
	 */
	private void showError(String errmsg) {
		JOptionPane.showMessageDialog(this, errmsg, "Error", JOptionPane.ERROR_MESSAGE);
	}

	/* Put the given page into the location textbox.
	 * The 'addToHistory' parameter is used to
	 * indicate whether this page should go in queue for
	 * back/forward navigation.
	 */
	private void showPage(String pageURL, boolean addToHistory) {
		/* Show hour glass while updating
		 */
		setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ));

		try {
			locationTextField.setText( pageURL );


			String ss = locationTextField.getText();
			/* If page was reached by selecting link,
			 * add to queue for future back/forward
			 * navigation.
			 */
			if (addToHistory) {

				/* Remove an earlier entry of this page,
				 * the last one included.
				 */
				int size = pageList.size();
				// Revisiting a page moves it to the end of the history, where it stands only once.
				if (size > 0) {
					int x = pageList.indexOf( ss );
					System.out.println(">"+x);
					if (x!=-1)
					pageList.remove( x );
				}
				// Worked case: visiting a, b, c and then a again leaves the list as b, c, a.
				pageList.add( ss );
			}
			/* Display URL in location textbox
			 */
			locationTextField.setText( ss );
			/* Update navigation buttons
			 */
			updateButtons();
		} catch( Exception e ) {
			showError( "Unable to load page" );
		} finally {
			/* Return cursor to normal
			 */
			setCursor( Cursor.getDefaultCursor() );
		}
	}

	/* Update navigation buttons -
	 * setup what navigation options are available to viewer.
	 * For example, if it's not possible to go back,
	 * 'back' button is disabled.
	 */
	private void updateButtons() {
		System.out.println("pageListsize ="+pageList.size());
		if ( pageList.size() < 2 ) {
			backButton.setEnabled( false );
			forwardButton.setEnabled( false );
		} else {

			String ss = locationTextField.getText();
			// Worked case: with pageList a, b, c and the field at b, x is 1, so back and forward
			// are both on; at c forward turns off. showPage moves a newly added page to the end,
			// so forward lights only after actionBack, whose showPage call skips the history.
			int	x = pageList.indexOf( ss );
			backButton.setEnabled( x > 0 );
			forwardButton.setEnabled( x < (pageList.size()-1) );
		}
	}

	/* Handle hyperlink event - open document
	 * associated with target URL.
	 */
	public void hyperlinkUpdate( HyperlinkEvent hle ) {
		if ( hle.getEventType() ==
			HyperlinkEvent.EventType.ACTIVATED ) {
		  // Frame-targeted links are handed to the document, which loads them into the target
		  // frame itself.
		  if( hle instanceof HTMLFrameHyperlinkEvent ) {
                   ((HTMLDocument)displayEditorPane.getDocument()).
                      processHTMLFrameHyperlinkEvent(
                         (HTMLFrameHyperlinkEvent)hle);
               } else {

				System.out.println(">"+hle.getURL());
              // getDescription gives the raw href text, so link codes such as the R1 keys built by
              // lst2 reach gotoHyperlink unresolved.
              gotoHyperlink(hle.getDescription());

			}
		}
	}

	/**
	 * Dispatches on markers in the link text. With no C1, C2 or C3, a D0 opens a dictionary page
	 * and otherwise an R1 opens a chapter and moves the caret to a verse; any C1, C2 or C3 opens a
	 * commentary page. Text with none of these markers does nothing.
	 */
	public void gotoHyperlink(String kstring)
	{
		 String c1="";
		 String c2="";
		 String c3="";
		 String c4="";



	    if ((kstring.indexOf("C1")==-1)&&(kstring.indexOf("C2")==-1)&&(kstring.indexOf("C3")==-1))
		 //
		 // * 處理 Dictionary
		 //
		{
		 if ((kstring.indexOf("D0")!=-1))
		   {
			 // Worked case: D0#12 becomes 0#12# after dropping the D, so c1 is 0 and c2 is 12, and
			 // the page is Part_1/Dict/d12.htm.
			 int kd=kstring.indexOf("D0");
			 kstring=kstring.substring(kd+1)+"#";
			 StringTokenizer token1=new StringTokenizer(kstring,"#");

			 if (token1.hasMoreTokens()) c1= token1.nextToken();
			 if (token1.hasMoreTokens()) c2= token1.nextToken();
			 if (token1.hasMoreTokens()) c3= token1.nextToken();
			 if (token1.hasMoreTokens()) c4= token1.nextToken();

             System.out.println("---2---"+kd);
		     System.out.println(">"+kstring+">"+c1+">"+c2+">"+c3);

			 String kstrC="Part_1/Dict/d"+c2+".htm";

			try {

				URL surl = Bsc1001.class.getResource(httphost+kstrC);

				fileIn = new DataInputStream(surl.openStream());
				m_doc = (MutableHTMLDocument)m_kit.createDocument();

				m_kit.read(fileIn, m_doc, 0);
				displayEditorPane.setDocument( m_doc );
				fileIn.close();
				locationTextField.setText(kstrC);
				showPage( locationTextField.getText(),true );
				locationTextField.setText(kstrC);


				displayEditorPane.setEditable(true);

			    SimpleAttributeSet attr = new SimpleAttributeSet();
			    StyleConstants.setFontSize( attr, m_fontSize );
			    setAttributeSet( attr );
				displayEditorPane.setEditable(false);
				displayEditorPane.setCaretPosition(0);


			} catch( IOException ie ) {
				System.out.println("Can not open."+ie);
				ie.printStackTrace();
			} catch( Exception err) {
				System.out.println("Error: "+ err );
			 }



		}

       //-----------------------------------------------------------------------
       //
       //  處理 Bible
       //
       //-----------------------------------------------------------------------
	    else if ((kstring.indexOf("R1")!=-1))
		   {
			 // Dropping only the R keeps 1 as c1: R1#34#5#7 becomes 1#34#5#7#, giving folder c2 of
			 // 34, page c3 of 5 and verse c4 of 7, so the page is Part_1/Main/34/5.htm.
			 int k2=kstring.indexOf("R1");

			 kstring=kstring.substring(k2+1)+"#";
			 StringTokenizer token1=new StringTokenizer(kstring,"#");

			 if (token1.hasMoreTokens()) c1= token1.nextToken();
			 if (token1.hasMoreTokens()) c2= token1.nextToken();
			 if (token1.hasMoreTokens()) c3= token1.nextToken();
			 if (token1.hasMoreTokens()) c4= token1.nextToken();

             System.out.println("---3---"+k2);
		  	 System.out.println(">"+kstring+">"+c1+">"+c2+">"+c3);

		    String ks=c3;
			String kstrC="Part_1/Main/"+c2+"/"+c3+".htm";

		    // With no verse token the page falls back to 1.htm, and ks becomes 1 for the caret
		    // search below.
		    if  (c4.equals("")) { ks="1"; kstrC="Part_1/Main/"+c2+"/"+ks+".htm"; }
		 	String kstr2="Part_1/Main/"+c2+"/"+"title.htm";
			try {

				URL surl = Bsc1001.class.getResource(httphost+kstrC);
                System.out.println("1/"+surl);
                displayEditorPane.setEditable(true);
				fileIn = new DataInputStream(surl.openStream());
                System.out.println("2/"+surl);
				m_doc = (MutableHTMLDocument)m_kit.createDocument();
                System.out.println("3/"+surl);
				m_kit.read(fileIn, m_doc, 0);
                System.out.println("4/"+surl);
				displayEditorPane.setDocument( m_doc );
                System.out.println("5/"+surl);
				fileIn.close();
				displayEditorPane.setEditable(false);

				locationTextField.setText(kstrC);
				showPage( locationTextField.getText(),true );
				locationTextField.setText(kstrC);

				displayTitlePane.setPage(Bsc1001.class.getResource(httphost+kstr2));
				TitLabel.setText(httphost+kstr2);
				displayEditorPane.setEditable(true);
			    SimpleAttributeSet attr = new SimpleAttributeSet();
			    StyleConstants.setFontSize( attr, m_fontSize );
			    setAttributeSet( attr );
				// The caret starts at the top; the verse search below moves it only when it finds
				// a match.
				displayEditorPane.setCaretPosition(0);



            		 int xStart = 0;
		         int yStart = 0;
		         m_owner = this;
		         // The looked-up reference is also put into a fresh find field and m_searchIndex
		         // is reset, so a later findNext searches the same reference in the new page.
		         m_txtFind1 = new JTextField(ks+":"+c4);
		         m_docFind = m_txtFind1.getDocument();
		         m_searchIndex = -1;
		         Document doc = m_owner.getDocument();
				 // 判斷 ":" 必須有, 且前面不能有空格
		         if (!c4.equals(""))
			  {
				// The reference has to end a line. These three lookups find the first plain match
				// of, for example, 5:7 plus newline, the first one led by a space, and the first
				// one led by a newline.
				xStart = doc.getText(0,doc.getLength()).indexOf(ks+":"+c4+"\n", 0);
			  	yStart = doc.getText(0,doc.getLength()).indexOf(" "+ks+":"+c4+"\n", 0);
			  	int zStart = doc.getText(0,doc.getLength()).indexOf("\n"+ks+":"+c4+"\n", 0);

			  // A difference of 1 means the first plain match is the tail of the space-led one, so
			  // the search moves on to the next plain match after it.
			  if ((xStart-yStart)==1)
			    {
				xStart = doc.getText(0,doc.getLength()).indexOf(ks+":"+c4+"\n", xStart+1);
			    }
			    // A newline-led match wins over the plain one, and xStart becomes the character
			    // after that newline. When no newline-led match exists, zStart is -1 and the
			    // plain match stands.
			    if ( (zStart!=-1)&& ((xStart!=zStart)))
			    {
				xStart = zStart+1;
			    }
			  } else
			    {
				// Without a verse the caret goes to the first occurrence of ks in the text, which
				// is 1 after the fallback above.
				xStart = doc.getText(0,doc.getLength()).indexOf(ks, 0);
			    }

			 System.out.println("R a4:a5>"+ks+":"+c4+"/"+xStart+"/"+yStart);

	              // With no match the caret stays at the top; otherwise a steady red caret marks
	              // the start of the verse.
	              if( xStart != -1)
		         {
			displayEditorPane.setCaretPosition(xStart);
			Caret caret;
			displayEditorPane.setCaretColor(Color.RED);
			caret=displayEditorPane.getCaret();
			caret.setBlinkRate(0);
			caret.setVisible(true);
	                  }
				displayEditorPane.setEditable(false);

			} catch( IOException ie ) {
				System.out.println("Can not open."+ie);
				ie.printStackTrace();
			} catch( Exception err) {
				System.out.println("Error: "+ err );
                  err.printStackTrace();
			 }
		 }

	    }  else {
		// *-----------------------------------------------------
        // *  處理 comment
        // *-----------------------------------------------------
				int kd=kstring.indexOf("C1");
			 	// substring(kd+1) drops the C, so C1#5#3#2 gives c2 of 5, c3 of 3 and c4 of 2, and
			 	// the page Part_1/Commentary/5/3_2.htm. A link holding only C2 or C3 gives kd of
			 	// -1, and the whole text is tokenized from its start.
			 	kstring=kstring.substring(kd+1)+"#";
			 	StringTokenizer token1=new StringTokenizer(kstring,"#");
			 if (token1.hasMoreTokens()) c1= token1.nextToken();
			 if (token1.hasMoreTokens()) c2= token1.nextToken();
			 if (token1.hasMoreTokens()) c3= token1.nextToken();
			 if (token1.hasMoreTokens()) c4= token1.nextToken();

           	System.out.println("---1---"+kd);
		    System.out.println(">"+kstring+">"+c1+">"+c2+">"+c3);

			String kstrC="Part_1/Commentary/"+c2+"/"+c3+"_"+c4+".htm";

		    // c4 still holds its initial empty literal only when fewer than four tokens were read,
		    // since StringTokenizer never returns empty tokens. This identity test therefore picks
		    // that case and drops the suffix: C1#5#3 opens Part_1/Commentary/5/3.htm.
		    if  (c4=="") kstrC="Part_1/Commentary/"+c2+"/"+c3+".htm";
		 try {

					URL surl = Bsc1001.class.getResource(httphost+kstrC);
					fileIn = new DataInputStream(surl.openStream());
					m_doc = (MutableHTMLDocument)m_kit.createDocument();
					m_kit.read(fileIn, m_doc, 0);
					displayEditorPane.setDocument( m_doc );
					fileIn.close();
				locationTextField.setText(kstrC);
				showPage( locationTextField.getText(),true );
				locationTextField.setText(kstrC);

				displayEditorPane.setEditable(true);
			  	SimpleAttributeSet attr = new SimpleAttributeSet();
				StyleConstants.setFontSize( attr, m_fontSize );
			    setAttributeSet( attr );
				displayEditorPane.setEditable(false);
				displayEditorPane.setCaretPosition(0);

				} catch( IOException ie ) {
				System.out.println("Can not open."+ie);
				ie.printStackTrace();
				} catch( Exception err) {
				System.out.println("Error: "+ err );

			 }
     	}
	}
	/**
	 * goToFirst puts the caret at finish and drags it back to start, so the selection covers start
	 * to finish with the caret at its start; otherwise select leaves the caret at finish. Either
	 * way the stored bounds come back ordered.
	 */
	public void setSelection(int start, int finish, boolean goToFirst)
  	{
		if (goToFirst)
		{
	 	m_editor.setCaretPosition(finish);
	  	m_editor.moveCaretPosition(start)	;
		}
		else
		{
	  	m_editor.select(start, finish);
		}

	  	m_xStart  = m_editor.getSelectionStart();
	  	m_xFinish = m_editor.getSelectionEnd();

	}
	/**
	 * Returns the current m_doc; findNext and gotoHyperlink reach it through m_owner.
	 */
	public Document getDocument()
	{
		return m_doc;
	}
    public JTextPane getTextPane(){return m_editor;}

	/**
	 * Selects the first occurrence of the m_docFind text in the snapshot m_searchData and returns
	 * 1. It returns 0 when there is no match, and -1 when the term is empty or the snapshot cannot
	 * be read.
	 */
	public int findNext(boolean nextUp, boolean mainFrame)
      {


	     int xStart = 0;
	     int xFinish = 0;
	     Document doc;
	     // A snapshot is taken only while m_searchIndex is -1; after it the index is 0, so later
	     // calls reuse that text until gotoHyperlink resets the index.
	     if (m_searchIndex==-1)
	     {
		try {
			if (m_searchIndex==-1)
			{
			 doc = m_owner.getDocument();
			 m_searchData = doc.getText(0,doc.getLength());
			 m_searchIndex = xFinish;
			}
		}
		catch (BadLocationException e) {warning(e.toString());
			return -1;
		}
	     }
	     m_searchIndex = xFinish;

	     String source = "";
	     try{  source = this.m_docFind.getText(0, this.m_docFind.getLength()); } catch(BadLocationException ex){}
	     // ************************************************************************
	     // set content and then start find
	     // ************************************************************************
	     if (source.length() == 0) return -1;

	     int idx = -1;
	     // xFinish and m_searchIndex are both 0 here, so the scan starts at offset 0 and repeated
	     // calls find the same first match. Worked case: the term abc in xxabcabc gives idx of 2
	     // and a selection from 2 to 5.
	     idx = m_searchData.indexOf(source, xFinish-m_searchIndex);
	     System.out.println(">>"+m_searchData);
	     if (idx < 0) {
		// warning will be used from the main Frame only
		if (mainFrame) warning(">"+source+"/"+xFinish+"/"+m_searchIndex);
		return 0;
	     }

	     xStart  = idx;
	     xFinish = xStart+source.length();
	     // With m_searchUp set to true just before the test, the offsets pass through unchanged
	     // and setSelection leaves the caret at the start of the match.
	     m_searchUp = true;
	     if (!m_searchUp)
	     {
			xStart+=m_searchIndex;
			xFinish+=m_searchIndex;
	     }
	     m_owner.setSelection(xStart, xFinish, m_searchUp);
	     return 1;
      }
      protected void warning(String mess)
      {
		JOptionPane.showMessageDialog(m_owner,
				mess,
				APP_NAME,
				JOptionPane.INFORMATION_MESSAGE);
      }


      /**
       * Adds s with attr at the end of the main pane's document.
       */
      protected void append(String s, AttributeSet attr)
      {
            Document doc = displayEditorPane.getDocument();
            try
            {
                  doc.insertString(doc.getLength(), s, attr);
            }
            catch (BadLocationException ex) {}
      }

	 /**
	  * Adds s with attr at the end of text2's document.
	  */
	 protected void append2(String s, AttributeSet attr)
      {
            Document doc = text2.getDocument();
            try
            {
                  doc.insertString(doc.getLength(), s, attr);
            }
            catch (BadLocationException ex) {}
      }

    /**
     * Clears the main pane and lists each line of pages 1 to 10 in folder 3 that contains the
     * search field text, one row per line. Each hit is drawn bold red and the rest bold black at
     * size msize. The result replaces the page without touching the location field or the history.
     */
    public void action2Go() {
		String folder,page;
		String findStrings;
		int pageCount=0;
		String[] folders=new String[90];
		String[] pages=new String[90];
		displayEditorPane.setEditable(true);
		displayEditorPane.setText("");
		findStrings=searchTextField.getText();
		// Ten fixed targets fill the first ten of the 90 slots; the loop below visits only those
		// pageCount entries.
		folders[pageCount]="3";pages[pageCount]="1"; pageCount++;
		folders[pageCount]="3";pages[pageCount]="2"; pageCount++;
		folders[pageCount]="3";pages[pageCount]="3"; pageCount++;
		folders[pageCount]="3";pages[pageCount]="4"; pageCount++;
		folders[pageCount]="3";pages[pageCount]="5"; pageCount++;
		folders[pageCount]="3";pages[pageCount]="6"; pageCount++;
		folders[pageCount]="3";pages[pageCount]="7"; pageCount++;
		folders[pageCount]="3";pages[pageCount]="8"; pageCount++;
		folders[pageCount]="3";pages[pageCount]="9"; pageCount++;
		folders[pageCount]="3";pages[pageCount]="10"; pageCount++;
		SimpleAttributeSet attr = new SimpleAttributeSet();
		StyleConstants.setForeground( attr,Color.black);
		StyleConstants.setBold(attr,true);
		StyleConstants.setFontSize( attr,msize );
		SimpleAttributeSet attrR = new SimpleAttributeSet();
		StyleConstants.setForeground( attrR,Color.red);
		StyleConstants.setBold(attrR,true);
		StyleConstants.setFontSize( attrR,msize );
		
           append3("<html>",attr);
		append3("<table width=600 border=0 cellspacing=0 cellpadding=0>",attr);
		for (int i=0; i<=pageCount-1;i++)
		{

		  if (folders[i]!=null)
		   {
		    try  {
				System.out.println("/"+i+"/");
				 folder=folders[i];
				 page=pages[i];
				URL surl = Bsc1001.class.getResource(httphost+"Part_1/Main/"+folder+'/'+page+".htm");
				DataInputStream in = new DataInputStream(surl.openStream());
                    InputStreamReader isr =new  InputStreamReader(in);
		          BufferedReader buffer = new BufferedReader(isr);
			    boolean ok;
                    ok=false;
                    System.out.println(">");
                    System.out.println(">"+msize);

                    try {
                       while (ok==false) {
                         try {
                          String htmlstr =buffer.readLine();
                          if (htmlstr==null) {ok=true; } else {
                            // An empty search term matches every line, since indexOf of an empty
                            // string is 0.
                            if (htmlstr.indexOf(searchTextField.getText())!=-1)
                            { append3("  ",attr); 
								append3("<tr><td>",attr);
								int x=htmlstr.indexOf(findStrings);

							// highlight each occurrence found after the line start
							do {
								// Worked case: abXcdXe searched for X prints ab, a red X, cd, a
								// red X, then e. A hit at the very start of the remaining text
								// gives x of 0, so that remainder goes out black and the loop
								// stops.
								x=htmlstr.indexOf(findStrings);
							part=htmlstr;
							if (x>0){
								part=htmlstr.substring(0,x);
								if (part !="") append3(part,attr);
								append3(findStrings,attrR);
								part=htmlstr.substring(x+findStrings.length());

							}
							else {
								append3(part,attr);
								}
							htmlstr=part;

							} while (x>0);
							append3("</td></tr>",attr);
							append3("\n",attr);
                            }
                          }
                         } catch (EOFException eofe) {
                           ok=true;
                         }
                         } // the loop that reads lines of text

				in.close();
				} catch(Exception err) {
				System.out.println("|"+err);}
			}
		  catch( IOException ie ) {
				System.out.println("|"+ie);}

		   }
		}
		 append3("</html>",attr);
	    }

	/**
	 * Builds the frame on the calling thread and shows it.
	 */
	public static void main(String[] args) {
		new Bsc1001().show();
	}

      /**
       * Same as append; action2Go builds its result list through it.
       */
      protected void append3(String s, AttributeSet attr)
      {
            Document doc = this.displayEditorPane.getDocument();
            try
            {
                  doc.insertString(doc.getLength(), s, attr);
            }
            catch (BadLocationException ex) {}
      }
	/**
	 * Walks a directory tree depth first, adding each regular file's path to the outer foundFiles
	 * array. Children receive their full path through setdir right after construction, before
	 * getFileNext lists them.
	 */
	class SearchFile {

		File f;
		SearchFile f1;
		String[] filenames;
		String dir;
		SearchFile(String str) {
			f = new File(str);
			filenames = f.list();
			dir=dir+"/"+str;
		}

		void getFileNext() {
			for (int i = 0; i < filenames.length; i++) {
				System.out.println(">"+i+"/"+filenames[i]);
				if (new File(dir+"/"+filenames[i]).isFile())
					{
						// Collects paths in discovery order into the shared foundFiles array. More than
						// 60000 files overflow it.
						foundFiles[foundCount++]=dir+"/"+filenames[i];
					}
				if ( new File(dir+"/"+filenames[i]).isDirectory()) {
					{
						// Recursion happens inside the loop, so a subfolder's files are recorded
						// before the remaining entries of this folder.
						f1 = new SearchFile(dir+"/"+filenames[i]);
						f1.setdir(dir+"/"+filenames[i]);
						f1.getFileNext();
					}
				}
			}//--for
		}//--getFileNext

		String getdir(){
			return dir;
		}//--getdir
		void setdir(String str){
			dir=str;
		}//--setdir
	}//--SearchFile
// html document
    class MutableHTMLDocument extends HTMLDocument {

		public MutableHTMLDocument(StyleSheet styles) {
			super(styles);
		}
		public Element getElementByTag(HTML.Tag tag){
			return getElementByTag(getDefaultRootElement(), tag);
		}
		/**
		 * Pre-order depth-first search: each child's NameAttribute is tested, then its subtree,
		 * before the next sibling, so the first element in document order with that tag wins. A
		 * null element or tag, or no match, gives null.
		 */
		public Element getElementByTag(Element elem, HTML.Tag tag) {
			if(elem == null || tag == null)
				return null;
			for(int i = 0; i < elem.getElementCount(); i++) {
				Element el = elem.getElement(i);
				if(el.getAttributes().getAttribute(
					StyleConstants.NameAttribute).equals(tag))
					return el;
				Element el1 = getElementByTag(el, tag);
				if(el1 != null)
					return el1;
			}
			return null;
		}
		public String getTitle() {
			return (String)getProperty(Document.TitleProperty);
		}
		/**
		 * Writes the title into the document property table that getTitle reads.
		 */
		public void setTitle(String title) {
			Dictionary props = getDocumentProperties();
			props.put(Document.TitleProperty, title);
			setDocumentProperties(props);
		}
		/**
		 * Merges attrs into e's own attribute set under the write lock and announces a CHANGE over
		 * the whole document so views repaint; writeUnlock in finally releases the lock even if
		 * the merge throws. A null element or null attributes do nothing.
		 */
		public void addAttributes(Element e, AttributeSet attrs) {
			if(e == null || attrs == null)
				return;
			try {
				writeLock();
				MutableAttributeSet set = (MutableAttributeSet)e.getAttributes();
				set.addAttributes(attrs);
				fireChangedUpdate(new DefaultDocumentEvent(
					0, getLength(),
					javax.swing.event.DocumentEvent.EventType.CHANGE));
			} finally {
				writeUnlock();
			}
		}
	}

    class CustomHTMLEditorKit extends HTMLEditorKit {

		/**
		 * Each document gets its own StyleSheet layered over the kit's shared one, so rules added
		 * to one document stay out of the others. A load priority of 4 makes JEditorPane.setPage
		 * load the document asynchronously, and the threshold of 100 sets how many parsed tokens
		 * are buffered before each update of the element structure.
		 */
		public Document createDocument() {
			StyleSheet styles = getStyleSheet();
			StyleSheet ss = new StyleSheet();
			ss.addStyleSheet(styles);
			MutableHTMLDocument doc = new MutableHTMLDocument(ss);
			doc.setParser(getParser());
			doc.setAsynchronousLoadPriority(4);
			doc.setTokenThreshold(100);
			return doc;
		}
	}

     class SimpleFilter extends FileFilter
   {
      private String m_description = null;
      private String m_extension = null;

      /**
       * Worked case: extension HTM becomes .htm, which then accepts Page.Htm.
       */
      public SimpleFilter(String extension, String description)
      {
            m_description = description;
            m_extension = "." + extension.toLowerCase();
      }

      public String getDescription()
      {
            return m_description;
      }

      /**
       * Directories pass so the chooser can browse into them; a null file fails.
       */
      public boolean accept(File f)
      {
            if (f==null)
                  return false;
            if (f.isDirectory())
                  return true;
            return f.getName().toLowerCase().endsWith(m_extension);
      }
   }//SimpleFilter


      /**
       * Any insert, removal or attribute change marks the text as changed; newDocument attaches it
       * to each new document.
       */
      class UpdateListener implements DocumentListener
      {
            public void insertUpdate(DocumentEvent e)
            {
                  m_textChanged = true;
            }
            public void removeUpdate(DocumentEvent e)
            {
                  m_textChanged = true;
            }
            public void changedUpdate(DocumentEvent e)
            {
                  m_textChanged = true;
            }
      }
}
