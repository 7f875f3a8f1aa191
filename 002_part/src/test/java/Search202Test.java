/*
 * Drives the search window the way a user would: it ticks books in the table, types text, presses
 * the buttons and answers dialogs through GuiDriver. tickOnly clears every tick with ButSelec and
 * then ticks table rows. search fills the field and clicks cmdbutton, after which results are read
 * from s.text and tick states from s.jm.isSet, which returns the strings "true" and "false".
 * Expected results are rebuilt from the book files by hits. Those files sit in version folders
 * relative to the working directory, which is why the tests run from 002_part.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.text.StyleConstants;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the search window as its user does; run from 002_part, which holds the version folders. */
class Search202Test {

  Search202 s;

  @TempDir
  File tmp;

  @BeforeEach
  void start() {
    s = (Search202) GuiDriver.start(Search202.class);
  }

  @AfterEach
  void close() {
    s.dispose();
  }

  JTable table() {
    return (JTable) GuiDriver.all(s, JTable.class).get(0);
  }

  /** Unticks every book, then ticks the given table rows as the user does in the table. */
  void tickOnly(final int[] rows) {
    // Clearing first keeps ticks from earlier steps in the same test out of the next search.
    GuiDriver.click(s.ButSelec);
    GuiDriver.edt(new Runnable() {
      public void run() {
        // Column 1 is the Boolean column, so writing TRUE there ticks the row as the table's
        // checkbox would.
        for (int i = 0; i < rows.length; i++) table().setValueAt(Boolean.TRUE, rows[i], 1);
      }
    });
  }

  void search(String what) {
    s.searchTextField.setText(what);
    // click returns only after the button's action has run on the event thread.
    GuiDriver.click(s.cmdbutton);
  }

  /** What searchBooks shows for one book file: each line holding the text, after two spaces. */
  static String hits(String file, String what) throws Exception {
    // Each line that holds the text becomes two spaces, the line, and a newline: with lines "a天主"
    // and "b", searching "天主" gives "  a天主\n".
    List lines = Files.readAllLines(new File(file).toPath(), StandardCharsets.UTF_8);
    String shown = "";
    for (int i = 0; i < lines.size(); i++) {
      if (((String) lines.get(i)).indexOf(what) != -1) shown += "  " + lines.get(i) + "\n";
    }
    return shown;
  }

  @Test
  void startOpensThePictureTheBookTableAndTheSearchPane() {
    assertEquals("簡易聖經搜尋程式", s.getTitle());
    assertEquals("聖三圖", s.jtp.getTitleAt(0));
    assertEquals("選擇聖經卷冊", s.jtp.getTitleAt(1));
    assertEquals("聖經搜尋", s.jtp.getTitleAt(2));
    ImageIcon picture = (ImageIcon) ((JLabel) s.jtp.getComponentAt(0)).getIcon();
    assertTrue(picture.getIconWidth() > 0);
    // The table holds 73 books; row 0 is "1.創世紀".
    assertEquals(73, table().getRowCount());
    assertEquals("1.創世紀", table().getValueAt(0, 0));
    assertEquals(Boolean.class, table().getColumnClass(1));
    assertNotNull(GuiDriver.button(s.p8, "公函"));
    assertNotNull(GuiDriver.button(s.p1, "搜尋"));
  }

  @Test
  void searchListsTheMatchingLinesOfEveryTickedBook() throws Exception {
    tickOnly(new int[] {0, 46});
    search("天主");
    // Results from ticked books follow table order, so Genesis (row 0) comes before Matthew (row
    // 46).
    assertEquals(hits("Bible/GN", "天主") + hits("Bible/MT", "天主"), s.text.getText());
  }

  @Test
  void searchColoursEachMatchRedAndTheRestBlackInBold() throws Exception {
    tickOnly(new int[] {0});
    search("天主");
    String shown = s.text.getText();
    int line = shown.indexOf("創1:4");
    int first = shown.indexOf("天主", line);
    int second = shown.indexOf("天主", first + 2);
    assertTrue(second < shown.indexOf("\n", line), "the line holds two matches");
    // Starting two before the line takes in the leading spaces: each match spans two characters
    // that must be red, every other character must be black, and all of them bold.
    for (int i = line - 2; i < shown.indexOf("\n", line); i++) {
      boolean inMatch = (i >= first && i < first + 2) || (i >= second && i < second + 2);
      assertEquals(inMatch ? Color.red : Color.black, GuiDriver.colorAt(s.text, i), "at " + i);
      assertTrue(StyleConstants.isBold(GuiDriver.attributesAt(s.text, i)));
    }
  }

  @Test
  void anEmptyFieldGivesAMessageAndNoSearch() {
    s.searchTextField.setText("  ");
    // Blank text opens a modal message box, so the click must not wait; answer presses OK and
    // returns the message.
    GuiDriver.clickLater(s.cmdbutton);
    assertEquals("搜尋文字不可空白", GuiDriver.answer());
    assertEquals("", s.text.getText());
  }

  @Test
  void theSizeComboSetsTheSizeOfTheNextSearch() {
    tickOnly(new int[] {0});
    search("光");
    final JComboBox size = (JComboBox) GuiDriver.all(s.p1, JComboBox.class).get(0);
    GuiDriver.edt(new Runnable() { public void run() { size.setSelectedItem("20"); } });
    // The length before the second search marks where its output begins: the first search stays at
    // 14 and the appended one is 20.
    int end = s.text.getDocument().getLength();
    search("光");
    assertEquals(14, StyleConstants.getFontSize(GuiDriver.attributesAt(s.text, 0)));
    assertEquals(20, StyleConstants.getFontSize(GuiDriver.attributesAt(s.text, end)));
  }

  @Test
  void clearEmptiesTheResultPane() {
    tickOnly(new int[] {0});
    search("光");
    assertTrue(s.text.getText().length() > 0);
    GuiDriver.click(s.cmdclear);
    assertEquals("", s.text.getText());
  }

  @Test
  void booksAreTickedInTheTableAndClearUnticksAll() {
    // Row 72 is the last book, so the check covers both ends of the table.
    tickOnly(new int[] {5, 72});
    assertEquals("true", s.jm.isSet(5));
    assertEquals("true", s.jm.isSet(72));
    assertEquals("false", s.jm.isSet(6));
    GuiDriver.click(s.ButSelec);
    for (int i = 0; i < 73; i++) assertEquals("false", s.jm.isSet(i));
  }

  @Test
  void eachGroupButtonSetsItsRangeToTheCheckboxState() {
    String[] group = {"舊約", "法律書", "雜集", "智慧書", "大先知書", "小先知書", "新約", "福音", "保祿書信", "公函"};
    // Each range is half-open over the 73 rows: {0, 5} covers rows 0 to 4.
    int[][] range = {{0, 46}, {0, 5}, {5, 21}, {21, 28}, {28, 34}, {34, 46}, {46, 73}, {46, 50}, {50, 65}, {65, 73}};
    for (int g = 0; g < group.length; g++) {
      tickOnly(new int[0]);
      GuiDriver.click(GuiDriver.button(s.p8, group[g]));
      for (int i = 0; i < 73; i++) {
        boolean in = i >= range[g][0] && i < range[g][1];
        assertEquals(in ? "true" : "false", s.jm.isSet(i), group[g] + " row " + i);
      }
    }
    GuiDriver.click(GuiDriver.button(s.p8, "舊約"));
    // Clicking ChkSet1 flips the state the group buttons apply, so 智慧書 now unticks rows 21 to 27
    // and leaves the rest of 舊約 ticked.
    GuiDriver.click(s.ChkSet1);
    GuiDriver.click(GuiDriver.button(s.p8, "智慧書"));
    for (int i = 0; i < 46; i++) assertEquals(i >= 21 && i < 28 ? "false" : "true", s.jm.isSet(i));
  }

  @Test
  void theVersionMenuChoosesTheFolderTheNextSearchReads() throws Exception {
    String[] version = {"思高本(郭)", "牧靈聖經", "吳經熊本", "American Bible", "思高本"};
    // Folders pair with version labels index by index; each search reads GN from the chosen
    // folder.
    String[] folder = {"BibleB", "BibleC", "BibleU", "BibleX", "Bible"};
    tickOnly(new int[] {0});
    for (int v = 0; v < version.length; v++) {
      GuiDriver.click(GuiDriver.button(s.getJMenuBar(), version[v]));
      // Results append, so the pane is cleared first and holds only this version's lines.
      GuiDriver.click(s.cmdclear);
      search("1:1");
      assertEquals(hits(folder[v] + "/GN", "1:1"), s.text.getText(), version[v]);
    }
  }

  @Test
  void openAppendsAFilesLinesAndSaveWritesThePlainText() throws Exception {
    tickOnly(new int[] {0});
    search("光");
    String found = s.text.getText();
    File in = new File(tmp, "in.txt");
    Files.write(in.toPath(), "第一行\n第二行\n".getBytes(StandardCharsets.UTF_8));
    GuiDriver.clickLater(GuiDriver.button(s.getJMenuBar(), "開啟檔案"));
    GuiDriver.choose(in);
    // Opening a file appends its lines after the search results already shown.
    assertEquals(found + "第一行\n第二行\n", s.text.getText());

    File out = new File(tmp, "out.txt");
    GuiDriver.clickLater(GuiDriver.button(s.getJMenuBar(), "儲存檔案"));
    GuiDriver.choose(out);
    // Saving writes the pane's text as UTF-8, byte for byte what getText returns.
    assertEquals(s.text.getText(), new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));
  }

  @Test
  void theHelpMenuShowsThePictureNoteAndTheAboutBox() {
    GuiDriver.clickLater(GuiDriver.button(s.getJMenuBar(), "聖三圖說明"));
    // answer returns each box's message, which must match the program's static strings.
    assertEquals(Search202.god31Msg, GuiDriver.answer());
    GuiDriver.clickLater(GuiDriver.button(s.getJMenuBar(), "關於"));
    assertEquals(Search202.AboutMsg, GuiDriver.answer());
  }
}
