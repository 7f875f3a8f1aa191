/*
 * Lets a user pick Bible books, search their text files for a phrase, and see each matching line
 * in a text pane with the phrase shown in bold red. The frame has three tabs: a picture, a book
 * table with group buttons, and the search pane. The table model reads and writes filelist4, where
 * each row is a book name and a Boolean tick. searchBooks walks the ticked rows and opens
 * versionDirs[versionNo] plus the upper-cased filelist2 name for each, appending results through
 * append. The version menu sets versionNo, the size combo sets msize and the checkbox sets
 * msetchk, which the group buttons copy into the ticks.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.table.AbstractTableModel;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * The frame is its own listener for buttons, menu items and the checkbox, so every such event
 * arrives in actionPerformed or itemStateChanged and is told apart there by command text or by
 * source.
 */
class Search202 extends JFrame
        implements ActionListener, ItemListener
{
     private Container container;
     private GridBagLayout gbLayout;
     private GridBagConstraints gbConstraints;

     /**
      * Scratch values that the constructor fills in before it builds each GridBagConstraints, so
      * each placement is set up in full before it is used.
      */
     GridBagConstraints c;
     int gridx, gridy, gridwidth, gridheight, anchor, fill, ipadx, ipady;
     double weightx, weighty;
     Insets inset;

    /**
     * Text of the dialog shown by showAboutBox when the "關於" help item is chosen.
     */
    static final String AboutMsg =
       "簡易聖經搜尋程式 eSearch Ver 0.4\n" + "\n" +
       "\t\t新世紀!\n" +
       "\t\t\t新福傳!\n" +
       "\t\t\t\t歡迎拷貝使用\n" + "\n" +
       "我們相當樂於聽到使用者的回應，不論是一般性建議或錯誤，\n" +
       "我們都很歡迎。有任何問題請連絡:\n" +
       "王神父\nMobile: 0900-000-001\n" +
       "陳大文\nE-mail: contact@mail.example\nhttp://www.bible-site.example\nMobile: 0900-000-002\n";

    /**
     * Text of the dialog shown by showGod31Box, which explains the picture on the first tab.
     */
    static final String god31Msg =
       "    左邊的那位象徵天主聖父，他的上身坐得比較直，\n" +
       "甚至他的手中的樹枝和頭上的房子都是直的，\n" +
       "他的外表是金紅色的，這一切都表示他是起源，\n" +
       "是一切生命的本源。父生子，父發 言，父藉著聖子\n" +
       "因聖神創造天地萬物，他的衣服上只有一點淺藍色，\n" +
       "象徵天父「住在不可接近的光中，沒有人看見過,也不能看見的。」\n" +
       "    中間的那位代表天主的聖子，他的衣服上藍色顯得特別突出，\n" +
       "意思就是天主在耶穌基督內為我們顯現出來了。\n" +
       "上衣另一半是深紅色的，象徵他在十字架上的犧牲。\n" +
       "後面的樹是指生命樹，傳說耶穌的十字架是用樂園中生命樹的木材做的。\n" +
       "    右邊的那位代表天主聖神，他的外衣是綠色的，表示聖神充滿天地，\n" +
       "他的德能生養萬有並使萬物生氣蓬勃。他的姿勢表示完全的犧牲和服從，\n" +
       "他的面容表現良善和安慰，他即是護慰之神。\n";

    /**
     * Version choices kept in one ButtonGroup, so one is selected at a time; actionPerformed maps
     * m0, mB, mC, mU and mX to versionNo 0 to 4.
     */
    JRadioButtonMenuItem m0, mB, mC, mU, mX;

     /**
      * Builds every component before it registers listeners, and assigns jm before the window
      * shows, because the group buttons write through jm.
      */
     Search202()
        {
          super("簡易聖經搜尋程式");

         // msize is already 14 here, because field initializers run after the super call and
         // before the rest of the constructor body.
         setFont(new Font("Courier", Font.PLAIN, msize));

// The book selection pane
    p5 = new JPanel();
    // This local hides the gbLayout field, so the setConstraints calls below act on the layout
    // that p5 really uses.
    GridBagLayout gbLayout = new GridBagLayout();
    p5.setLayout(gbLayout);

 // The search pane
    p4 = new JPanel();
    p4.setLayout(new BorderLayout());

    searchTextField = new JTextField(20);
    p1 = new JPanel();
    p1.add(searchTextField);
    cmdclear = new JButton("清除");
    p1.add(cmdclear);
    cmdbutton = new JButton("搜尋");
    p1.add(cmdbutton);

    // The default "14" is selected before the listener is added, so that first selection does not
    // change msize.
    String cmstr[]= { "8", "10", "12", "14", "16", "18", "20", "24", "26", "30","36","48","72"};
    JComboBox jcomb = new JComboBox(cmstr);
    jcomb.setActionCommand("Size");
    jcomb.setSelectedItem("14");
    jcomb.addActionListener(new ActionListener()
                                {
                                 public void actionPerformed(ActionEvent evt)
                                   { JComboBox cb = (JComboBox)evt.getSource();
                                     // Only msize changes here; the font size is applied later,
                                     // when searchBooks builds its attribute sets.
                                     msize = Integer.parseInt(cb.getSelectedItem().toString());
                                   }
                                }
                           );
    p1.add(jcomb);

    // Search results and opened files are appended to this pane, and save writes out its whole
    // text.
    text = new JTextPane();
    scroll3 = new JScrollPane(text);
    p4.add(scroll3, "Center");

    // Starts ticked so that it agrees with msetchk's initial true; its state decides whether group
    // buttons tick or untick books.
    ChkSet1 = new JCheckBox("選擇",true);
    ButSelec = new JButton("清除");
    ButSele1 = new JButton("舊約");
    ButSele2 = new JButton("法律書");
    ButSele3 = new JButton("雜集");
    ButSele4 = new JButton("智慧書");
    ButSele51 = new JButton("大先知書");
    ButSele52 = new JButton("小先知書");
    ButSele6 = new JButton("新約");
    ButSele7 = new JButton("福音");
    ButSele8 = new JButton("保祿書信");
    ButSele9 = new JButton("公函");

    p8 = new JPanel();
    // With 2 rows fixed and 12 components added, GridLayout uses ceil(12 / 2) = 6 columns, giving
    // two rows of six.
    p8.setLayout(new GridLayout(2,1));
    p8.add(ChkSet1);
    p8.add(ButSelec);
    p8.add(ButSele1);
    p8.add(ButSele2);
    p8.add(ButSele3);
    p8.add(ButSele4);
    p8.add(ButSele51);
    p8.add(ButSele52);
    p8.add(ButSele6);
    p8.add(ButSele7);
    p8.add(ButSele8);
    p8.add(ButSele9);

    // Both search-pane buttons and every selection button report to this frame's actionPerformed.
    cmdbutton.addActionListener(this);
    cmdclear.addActionListener(this);

    ChkSet1.addItemListener(this);
    ButSelec.addActionListener(this);
    ButSele1.addActionListener(this);
    ButSele2.addActionListener(this);
    ButSele3.addActionListener(this);
    ButSele4.addActionListener(this);
    ButSele51.addActionListener(this);
    ButSele52.addActionListener(this);
    ButSele6.addActionListener(this);
    ButSele7.addActionListener(this);
    ButSele8.addActionListener(this);
    ButSele9.addActionListener(this);

    p4.add(p1, "North");

    p2 = new JPanel();

    // jm is the model that actionPerformed and searchBooks use, so ticks set by buttons and by
    // clicks in the table land in the same filelist4.
    JTable jtable = new JTable(jm=new MyTableModel());
    jtable.setPreferredScrollableViewportSize(new Dimension(350, 300));
      //Create the scroll pane and add the table to it.
    scroll2 = new JScrollPane(jtable);

    //Add the scroll pane to this panel.
    p2.add(scroll2);

// Start Add Panel

        gridx = 0;
        gridy = 0;
        gridwidth = 1;
        gridheight = 1;
        weightx = 1.0;
        weighty = 1.0;
        anchor = GridBagConstraints.CENTER;
        fill = GridBagConstraints.HORIZONTAL;
        inset = new Insets(0, 0, 0, 0);
        ipadx = 0;
        ipady = 0;

        // Places the button strip p8 in row 0 and stretches it across the width only.
        c= new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
                weightx, weighty, anchor, fill, inset, ipadx, ipady);

        gbLayout.setConstraints(p8, c);
        p5.add(p8);

        gridx = 0;
        gridy = 1;
        gridwidth = 1;
        gridheight = 2;
        weightx = 1.0;
        weighty = 1.0;
        anchor = GridBagConstraints.CENTER;
        fill = GridBagConstraints.BOTH;
        inset = new Insets(0, 0, 0, 0);
        ipadx = 0;
        ipady = 0;

        // Places the table panel p2 from row 1, two rows tall, filling both directions.
        c= new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
                weightx, weighty, anchor, fill, inset, ipadx, ipady);

        gbLayout.setConstraints(p2, c);
        p5.add(p2);

// End Add Panel

// The picture pane
    URL url=Search202.class.getResource("god3.jpg" );
    // Tab order is picture, book selection, then search.
    jtp = new JTabbedPane(JTabbedPane.TOP);

    // The picture comes from the class-path resource god3.jpg next to this class.
    jtp.add(new JLabel(new ImageIcon(url)), "聖三圖");
    jtp.add(p5, "選擇聖經卷冊");
    jtp.add(p4, "聖經搜尋");

    //Adds the tabbed pane to the container
    getContentPane().add(jtp, BorderLayout.CENTER);

      // Make MenuBar
    JMenu mVmenu=buildVersionMenu();
    JMenu mFmenu= buildFileMenu();
    JMenu mHtmenu = buildHelpMenu();

    JMenuBar jmb = new JMenuBar( );

    // The menu bar shows File, Version and Help in that order.
    jmb.add(mFmenu);
    jmb.add(mVmenu);
    jmb.add(mHtmenu);


    setJMenuBar(jmb);

    setSize(640, 480);

    mFmenu.addActionListener(this);
    mHtmenu.addActionListener(this);

    // When the window is closed, close the app
    addWindowListener(new WindowAdapter(){
      // Closing the window ends the whole program.
      public void windowClosing(WindowEvent e){ System.exit(0); }
    });

    // Show the window
    setVisible(true);
    show();
    } // End Constructor

  public static void main(String[] args) {
    new Search202().show();
  }

    /**
     * Each item's label is also its action command, which is the text that actionPerformed tests
     * for.
     */
    protected JMenu buildFileMenu()
    {
      JMenu mFmenu = new JMenu("檔案(F)");
      mFmenu.setMnemonic('F');

      JMenuItem mOpen = new JMenuItem("開啟檔案");
      JMenuItem mSave = new JMenuItem("儲存檔案");
      JMenuItem mExit = new JMenuItem("離開");
      mFmenu.add(mOpen);
      mFmenu.add(mSave);
      mFmenu.add(mExit);

      mOpen.addActionListener(this);
      mSave.addActionListener(this);
      mExit.addActionListener(this);
      return mFmenu;
    }

    /**
     * Builds the version menu and stores the radio items in fields, because actionPerformed
     * identifies them by source.
     */
    protected JMenu buildVersionMenu()  //聖經版本
    {
      JMenu mVmenu = new JMenu("聖經版本(V)");
      mVmenu.setMnemonic('V');

          m0 = new JRadioButtonMenuItem("思高本", true);
          mB = new JRadioButtonMenuItem("思高本(郭)", false);
          mC = new JRadioButtonMenuItem("牧靈聖經", false);
          mU = new JRadioButtonMenuItem("吳經熊本", false);
          mX = new JRadioButtonMenuItem("American Bible", false);

          ButtonGroup group = new ButtonGroup();
          group.add(m0);
          group.add(mB);
          group.add(mC);
          group.add(mU);
          group.add(mX);

      mVmenu.add(m0);
          mVmenu.add(mB);
          mVmenu.add(mC);
          mVmenu.add(mU);
          mVmenu.add(mX);

          m0.addActionListener(this);
          mB.addActionListener(this);
          mC.addActionListener(this);
          mU.addActionListener(this);
          mX.addActionListener(this);
          return mVmenu;
     }

    /**
     * The two items reach actionPerformed, where their labels select showGod31Box or showAboutBox.
     */
    protected JMenu buildHelpMenu( )
    {
      JMenu mHtmenu = new JMenu("說明(H)");
      mHtmenu.setMnemonic('H');

      JMenuItem mG = new JMenuItem("聖三圖說明");
      JMenuItem mH = new JMenuItem("關於");

      mHtmenu.add(mG);
      mHtmenu.add(mH);
      mH.addActionListener(this);
      mG.addActionListener(this);

      return mHtmenu;
    }

  public void showGod31Box() {
    JOptionPane.showMessageDialog(this, god31Msg);
  }

  public void showAboutBox() {
    JOptionPane.showMessageDialog(this, AboutMsg);
  }

  /**
   * Builds a floating tool bar whose size combo writes msize the same way as the combo in the
   * search pane.
   */
  public JToolBar buildToolBar() {
    JToolBar toolBar = new JToolBar();

    toolBar.setFloatable(true);

    String cmstr[]= { "8", "10", "12", "14", "16", "18", "20", "24", "26", "30","36","48","72"};
    JComboBox jcomb = new JComboBox(cmstr);
    jcomb.setActionCommand("Size");
    jcomb.setSelectedItem("14");

    jcomb.addActionListener(new ActionListener()
                                {
                                 public void actionPerformed(ActionEvent evt)
                                   { JComboBox cb = (JComboBox)evt.getSource();
                                     msize = Integer.parseInt(cb.getSelectedItem().toString());
                                   }
                                }
                           );
    toolBar.add(jcomb);

  return toolBar;
  }

    /**
     * Menu commands are tested first by label text, then the remaining components by source. Group
     * buttons write msetchk into a fixed range of filelist4 rows, with upper bounds exclusive. For
     * example, "舊約" covers rows 0 to 45 (46 books) and "新約" covers rows 46 to 72 (27 books). "福音"
     * covers 46 to 49, which are the rows "47.瑪竇福音" to "50.若望福音".
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand() == "離開") {
            System.exit(0);
        }
        else if(e.getActionCommand() == "開啟檔案") {
            open();
        }
        else if (e.getActionCommand() == "儲存檔案") {
            save();
        }
        else if (e.getActionCommand() == "聖三圖說明") {
            showGod31Box();
        }
        else if (e.getActionCommand() == "關於") {
            showAboutBox();
        }
        else if (e.getSource() == cmdbutton) {
          // A search for blank or space-only text is refused with a message, so searchBooks always
          // gets at least one non-space character.
          if (searchTextField.getText().trim().equals("")) {
            JOptionPane.showMessageDialog(this, "搜尋文字不可空白");
          }
          else {
            searchBooks();
          }
        }
        else if (e.getSource() == ButSelec) {
          // Clearing unticks every row whatever msetchk holds.
          for (int i=0; i<filelist4.length; i++){
            jm.setBooleanAt(i, new Boolean(false)); }
          }
        else if (e.getSource() == ButSele1) {
          for (int i=0; i<46; i++){
            jm.setBooleanAt(i, msetchk);
          }
          }
        else if (e.getSource() == ButSele2) {
          for (int i=0; i<5; i++) {
            jm.setBooleanAt(i, msetchk);
          }
        }
        else if (e.getSource() == ButSele3) {
          for (int i=5; i<21; i++) {
            jm.setBooleanAt(i, msetchk);
          }
        }
        else if (e.getSource() == ButSele4) {
          for (int i=21; i<28; i++) {
            jm.setBooleanAt(i, msetchk);
          }
        }
        else if (e.getSource() == ButSele51) {
          for (int i=28; i<34; i++) {
            jm.setBooleanAt(i, msetchk);
          }
        }
        else if (e.getSource() == ButSele52) {
          for (int i=34; i<46; i++) {
            jm.setBooleanAt(i, msetchk);
          }
        }
        else if (e.getSource() == ButSele6) {
          for (int i=46; i<73; i++) {
            jm.setBooleanAt(i, msetchk);
          }
        }
        else if (e.getSource() == ButSele7) {
          for (int i=46; i<50; i++) {
            jm.setBooleanAt(i, msetchk);
          }
        }
        else if (e.getSource() == ButSele8) {
          for (int i=50; i<65; i++) {
            jm.setBooleanAt(i, msetchk);
          }
        }
        else if (e.getSource() == ButSele9) {
          for (int i=65; i<73; i++) {
            jm.setBooleanAt(i, msetchk);
          }
        }
        else if (e.getSource() == cmdclear) {
          // Empties the result pane; ticks and the search text stay as they are.
          text.setText("");
       }
        else if (e.getSource() == m0) {
          // The version change is picked up by the next search, when searchBooks builds its file
          // paths.
          versionNo=0;
       }
        else if (e.getSource() == mB) {
          versionNo=1;
       }
        else if (e.getSource() == mC) {
          versionNo=2;
       }
        else if (e.getSource() == mU) {
          versionNo=3;
       }
        else if (e.getSource() == mX) {
          versionNo=4;
       }
      } // End actionPerformed();

   /**
    * Keeps msetchk equal to ChkSet1's state, so a later group-button press ticks the group or
    * unticks it.
    */
   public void itemStateChanged(ItemEvent e) {
         if(e.getStateChange() == ItemEvent.SELECTED) {
           if(e.getSource() == ChkSet1)
             msetchk = new Boolean(true);
         }
         else {
           if(e.getSource() == ChkSet1)
             msetchk = new Boolean(false);
         }
      } // End itemStateChanged();

 /**
  * Appends the chosen file's lines to the end of the pane in the default style without clearing
  * what is already there; if the dialog is cancelled, nothing happens.
  */
 public void open() {
         BufferedReader input=null;

         if(myFileChooser.showOpenDialog(this)==JFileChooser.APPROVE_OPTION) {
             try {
               File myFile=myFileChooser.getSelectedFile();
               input= new BufferedReader(new FileReader(myFile.getAbsolutePath()));
               String ptext=null;
               while( ( ptext= input.readLine() ) != null) {
                 append(ptext+"\n", null);
               }
               input.close();
           }
           catch(IOException ioe){
              System.out.println("Can not open."+ioe);
           }
         }
    }

 /**
  * Inserting at getLength always adds to the end, which keeps search output and loaded text in
  * reading order.
  */
 protected void append(String str, AttributeSet attrset) {
      Document doc=text.getDocument();
      try {
        doc.insertString(doc.getLength(),str, attrset);
      }catch(BadLocationException ble) {
      }
 }

 /**
  * Writes the pane's plain text to the chosen file, replacing its contents; styling such as the
  * red keywords is not saved.
  */
 public void save() {
   if(myFileChooser.showSaveDialog(this)==JFileChooser.APPROVE_OPTION) {
    try {
      File myFile=myFileChooser.getSelectedFile();
      PrintWriter ipt=new PrintWriter(new BufferedWriter(new FileWriter(myFile.getAbsolutePath())));
      ipt.write(text.getText());
      ipt.close();
    }
      catch(IOException ioe) {
        System.out.println("Can not access file."+ioe);
      }
    }
  }

    /**
     * One chooser serves both open and save, so the folder last used carries over between the two
     * dialogs.
     */
    final JFileChooser myFileChooser = new JFileChooser();

    JTextField searchTextField;
    JTextPane  text, text2;
    JPanel p1, p2, p4, p5, p8;
    JButton cmdbutton, cmdbutton2, cmdclear;
    JCheckBox ChkSet1; //p8
    JButton ButSelec, ButSele1, ButSele2, ButSele3, ButSele4; //p8
    JButton ButSele51, ButSele52, ButSele6, ButSele7, ButSele8, ButSele9; //p8
    GridLayout cardLayout1;
    JPanel textPanel2;
    /**
     * Read by searchBooks at the start of each search, so a size change affects the next search
     * and not text already shown.
     */
    int msize=14;

    /**
     * Index into versionDirs; it starts at 0, which matches m0 being selected at start.
     */
    int versionNo=0;
    /**
     * Position k is the directory for the version whose menu item sets versionNo to k, from m0 as 0
     * to mX as 4.
     */
    String versionDirs[] = {"./Bible/","./BibleB/","./BibleC/","./BibleU/","./BibleX/"};
    JTextArea txtaa1;

    JScrollPane scroll2;
    JScrollPane scroll3;

       FileDialog openDialog;
       FileDialog saveDialog;

     /**
      * Row i here, filelist2[i] and the ranges in actionPerformed all refer to the same book, in
      * the same order, 73 rows in all. Column 1 holds a Boolean, and the table uses it to show a
      * tick box.
      */
     private Object [][] filelist4 = {
       { "1.創世紀", new Boolean(true) }, { "2.出谷紀", new Boolean(true) }, { "3.肋未紀", new Boolean(true) }, { "4.戶籍紀", new Boolean(true) }, { "5.申命紀", new Boolean(true) },
       { "6.若蘇厄書", new Boolean(true) }, { "7.民長紀", new Boolean(true) }, { "8.盧德傳", new Boolean(true) }, { "9.撒慕爾紀上", new Boolean(true) }, { "10.撒慕爾紀下", new Boolean(true) },
       { "11.列王紀上", new Boolean(true) }, { "12.列王紀下", new Boolean(true) }, { "13.編年紀上", new Boolean(true) }, { "14.編年紀下", new Boolean(true) }, { "15.厄斯德拉上", new Boolean(true) },
       { "16.厄斯德拉下", new Boolean(true) }, { "17.多俾亞傳", new Boolean(true) }, { "18.友弟德傳", new Boolean(true) }, { "19.艾斯德爾", new Boolean(true) }, { "20.瑪加伯上", new Boolean(true) },
       { "21.瑪加伯下", new Boolean(true) }, { "22.約伯傳", new Boolean(true) }, { "23.聖詠集", new Boolean(true) }, { "24.箴言", new Boolean(true) }, { "25.訓道篇", new Boolean(true) },
       { "26.雅歌", new Boolean(true) }, { "27.智慧篇", new Boolean(true) }, { "28.德訓篇", new Boolean(true) }, { "29.依撒意亞", new Boolean(true) }, { "30.耶肋米亞", new Boolean(true) },
       { "31.耶肋米亞哀歌", new Boolean(true) }, { "32.巴路克", new Boolean(true) }, { "33.厄則克耳", new Boolean(true) }, { "34.達尼爾", new Boolean(true) }, { "35.歐瑟亞", new Boolean(true) },
       { "36.岳厄爾", new Boolean(true) }, { "37.亞毛斯", new Boolean(true) }, { "38.亞北底亞", new Boolean(true) }, { "39.約納", new Boolean(true) }, { "40.米該亞", new Boolean(true) },
       { "41.納鴻", new Boolean(true) }, { "42.哈巴谷", new Boolean(true) }, { "43.索福尼亞", new Boolean(true) }, { "44.哈蓋", new Boolean(true) }, { "45.匝加利亞", new Boolean(true) },
       { "46.瑪拉基亞", new Boolean(true) }, { "47.瑪竇福音", new Boolean(true) }, { "48.馬爾谷福音", new Boolean(true) }, { "49.路加福音", new Boolean(true) }, { "50.若望福音", new Boolean(true) },
       { "51.宗徒大事錄", new Boolean(true) }, { "52.羅馬書", new Boolean(true) }, { "53.格林多前書", new Boolean(true) }, { "54.格林多後書", new Boolean(true) }, { "55.迦拉達書", new Boolean(true) },
       { "56.厄弗所書", new Boolean(true) }, { "57.斐理伯書", new Boolean(true) }, { "58.哥羅森書", new Boolean(true) }, { "59.得撒洛尼前書", new Boolean(true) }, { "60.得撒洛尼後書", new Boolean(true) },
       { "61.弟茂德前書", new Boolean(true) }, { "62.弟茂德後書", new Boolean(true) }, { "63.弟鐸書", new Boolean(true) }, { "64.費肋孟書", new Boolean(true) }, { "65.希伯來書", new Boolean(true) },
       { "66.雅各伯書", new Boolean(true) }, { "67.伯多祿前書", new Boolean(true) }, { "68.伯多祿後書", new Boolean(true) }, { "69.若望一書", new Boolean(true) }, { "70.若望二書", new Boolean(true) },
       { "71.若望三書", new Boolean(true) }, { "72.猶達書", new Boolean(true) }, { "73.默示錄", new Boolean(true) } };

  /**
   * Another list of short book names in the same book order as filelist4.
   */
  String filelist3[] = { "gen","exo","lev", "num","deu","jos","jdg","rut","1sam","2sam","1kin","2kin","1chr","2chr",
                 "1esd","2esd","tob","jud","est","1mac","2mac",
                 "job","psa","pro","ecc","son","wis","sir",
                 "isa","jer","lam","bar","eze","dan","hos","jol","ams","ob","joa","mic","nah","hab","zep","hag","zec","mal",
                 "mt","mk","lk","jo","acts","rom","1cor","2cor","gal","eph","phi","col","1the","2the","1tim","2tim","tit","phl","heb","jam","1pet","2pet","1joh","2joh","3joh","jude","rev" };

    /**
     * Entry i, upper-cased, is the file name searchBooks opens for table row i.
     */
    String filelist2[] = {
          "gn", "ex", "lv", "nm", "dt", "jos", "jgs", "ru", "1sm", "2sm", "1kgs", "2kgs", "1chr"
          , "2chr", "ezr", "neh", "tb", "jdt", "est", "1mc", "2mc", "jb", "ps"
          , "prv", "eccl", "sng", "wis", "sir", "is", "jer", "lam", "bar", "ezk", "dn", "hos", "jl", "am", "ob", "jon"
          , "mi", "na", "hb", "zep", "hg", "zec", "mal", "mt", "mk", "lk", "jn", "acts", "rom", "1cor", "2cor", "gal"
          , "eph", "phil", "col", "1thes", "2thes", "1tm", "2tm", "ti", "phlm", "heb", "jas", "1pt", "2pt", "1jn", "2jn", "3jn", "jude"
          , "re"
    };

       Applet app=new Applet();
       Graphics gt;

       String part=null;
       JTabbedPane jtp;

       JLabel lblss1;
       JTable jt;
       MyTableModel jm;

/**
 * The value each group button writes into its rows; itemStateChanged updates it.
 */
Boolean msetchk = new Boolean(true);

    /**
     * Builds a black and a red bold style at the current msize, then reads each ticked book line
     * by line. A line that holds the search text gets a two-space indent, then alternating black
     * and red pieces, then a newline; lines without it add nothing.
     */
    public void searchBooks() {

        String ptext=null;
        int matchIndex = 0;

        SimpleAttributeSet as = new SimpleAttributeSet();
        StyleConstants.setForeground(as, Color.black);
        StyleConstants.setBold(as, true);
        StyleConstants.setFontSize(as, msize);

        SimpleAttributeSet asBR = new SimpleAttributeSet();
        StyleConstants.setForeground(asBR, Color.red);
        StyleConstants.setBold(asBR, true);
        StyleConstants.setFontSize(asBR, msize);



          for(int i=0; i<filelist4.length; i++) {
          // isSet returns the Boolean's text, so a row counts as ticked when that text is "true".
          if (jm.isSet(i).equals("true")) {
          try{
            matchIndex=0;
            // Prints the row index and short name to the console for each book searched.
            System.out.println("/"+i+"/"+filelist2[i]);

    // The path is the version directory plus the upper-cased short name. For example, versionNo 0
    // and i 0 give "./Bible/GN", relative to the working directory.
    FileInputStream fp=new FileInputStream(versionDirs[versionNo]+(filelist2[i].toUpperCase()));
    InputStreamReader isr = new InputStreamReader(fp);
    BufferedReader in = new BufferedReader(isr);

    boolean Eof=false;

    System.out.println(">" + filelist2[i]);
    System.out.println(">"+msize);

  // Any exception while reading one book is printed here, and the loop moves on to the next ticked
  // book.
  try{    // ******** to deal with end of file
              while (Eof != true) {
              try {

                ptext = in.readLine();
                // readLine returns null at the end of the file, which ends the book.
                if (ptext == null)
                  break;

             if(ptext.indexOf(searchTextField.getText()) != -1) {
              matchIndex=0;
              append("  ", as);

          // Each pass cuts at the first remaining match. For "abcXYZdefXYZ" and "XYZ", pass one
          // appends "abc" black and "XYZ" red and keeps "defXYZ"; pass two appends "def" and "XYZ"
          // and keeps ""; pass three finds no match, appends the empty rest and stops.
          do {
             matchIndex = ptext.indexOf(searchTextField.getText());
             part = ptext;

             // The search button runs searchBooks only when the trimmed field is non-empty, so ilen is
             // at least 1 and every pass moves past a match. The untrimmed text is matched, so
             // leading or trailing spaces must also match, and case matters.
             int ilen = searchTextField.getText().length();
             if(matchIndex < 0) {
               append(part, as);
             }
             else {
              //Display string before keyword
              part = ptext.substring(0,matchIndex);
              if(part != "")
                append(part, as);
                  //Display keyword in bold red
                  append(searchTextField.getText(), asBR);
                  //The remaining string is handled by the next pass
                  part = ptext.substring(matchIndex+ilen);}
               ptext = part; }while( matchIndex >= 0 );

                 // Ends the result line, so each matching source line shows as one line of output.
                 append("\n", as);
           }
          }
          catch(EOFException eofe) {
            Eof = true;
          }
         }
        fp.close();
        }
       catch(Exception e) {
          System.out.println("|"+e);
       }
     }
     catch(IOException ie) {
       System.out.println("|"+ie);
     }
   }
   }

      } // public void searchBooks()

 /**
  * Lists the names in the "Bible" folder under the working directory, then opens each name under
  * the current version directory and reads it to the end, discarding the lines and printing only
  * names and exceptions.
  */
 public void copyfilter() {

        String ptext=null;
        // List the files of the Bible directory
        File f=new File("Bible");
        String filearray[]=f.list();

     for(int i=0; i< filearray.length; i++) {
       ptext=null;
       try {
        System.out.println("/"+i+"/"+filearray[i]);

        FileInputStream fp=new FileInputStream(versionDirs[versionNo]+(filearray[i]));
        InputStreamReader isr = new InputStreamReader(fp);
        BufferedReader in = new BufferedReader(isr);

         boolean done=false;

         System.out.println(">"+filearray[i]);

        try{
          do {
             try {
                ptext= in.readLine();
                if (ptext == null) {
                  done= true;
                }
              } catch(EOFException eofe) {
            // This exception simply means EOF, but in this case, its not an error
              done= true;
              }
        } while (!done);

        fp.close();
     } catch(Exception e) {
          System.out.println("|"+e);
       }
      }
      catch(IOException ie) {
     System.out.println("|" + ie); }
  }

    }


  /**
   * Shows filelist4: column 0 the book name, column 1 its tick, which the user may change.
   */
  class MyTableModel extends AbstractTableModel {
    public int getRowCount() { return filelist4.length; }
    public int getColumnCount() { return 2; }
    public Object getValueAt(int row, int col) { return filelist4[row][col]; }
    /**
     * The column class comes from row 0, so column 1 reports Boolean and the JTable draws its
     * cells as tick boxes.
     */
    public Class getColumnClass(int col) { return filelist4[0][col].getClass(); }
    /**
     * Only the tick column can be edited; book names stay fixed.
     */
    public boolean isCellEditable(int row, int col) { return col == 1; }
    /**
     * Table clicks and setBooleanAt both arrive here, so every change is stored in filelist4 and
     * the table is told to redraw that cell.
     */
    public void setValueAt(Object value, int row, int col) {
      filelist4[row][col] = value;
      fireTableCellUpdated(row, col);
    }
    /**
     * Writes a tick for a row in column 1.
     */
    public void setBooleanAt(int row, Boolean value) { setValueAt(value, row, 1); }
    /**
     * Returns the tick as text, "true" or "false", which searchBooks compares against "true".
     */
    public String isSet(int row) { return filelist4[row][1].toString(); }
  }

    /**
     * Shows the frame and asks for a repaint.
     */
    public void copy() {
         setVisible(true);
         repaint();
      } // End copy();

    }  // End of Search202 class
