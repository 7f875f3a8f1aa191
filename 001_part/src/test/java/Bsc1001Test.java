/*
 * Drives the browser window the way a user would and checks what it shows. Each test gets a fresh
 * window: start runs the program's main on the event thread, and close disposes the window. The
 * follow and select helpers push a link activation or a combo choice through the event thread and
 * wait for it to finish. Each test then reads the location field, the caret, or the plain text of
 * the main pane's document. The link strings used here map to pages under Part_1: for example,
 * "R1#34#2#3" loads Part_1/Main/34/2.htm with the caret on "2:3".
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.StyleConstants;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the browser window as its user does, on the pages shipped under bs2/Part_1. */
class Bsc1001Test {

  Bsc1001 b;
  JTextPane page;
  JTextField location;
  /**
   * GuiDriver.all returns text fields in the order they were added, so index 0 is the location
   * field and index 1 the find field; reordering the window's fields breaks both lookups.
   */
  JTextField findText;

  /**
   * JUnit makes a new directory for each test; it holds the files that the open dialog and GO3
   * read.
   */
  @TempDir
  File tmp;

  @BeforeEach
  void start() {
    // Returns only after main has run on the event thread, so the window is already showing when
    // the pane and fields are looked up.
    b = (Bsc1001) GuiDriver.start(Bsc1001.class);
    page = b.getTextPane();
    location = (JTextField) GuiDriver.all(b, JTextField.class).get(0);
    findText = (JTextField) GuiDriver.all(b, JTextField.class).get(1);
  }

  @AfterEach
  void close() {
    b.dispose();
  }

  /** Follows a link of a page, as the pane reports it: the href is the event's description. */
  void follow(final String href) {
    GuiDriver.edt(new Runnable() {
      public void run() {
        // The URL is null and the href travels as the event's description, which is all these
        // links carry.
        b.hyperlinkUpdate(new HyperlinkEvent(page, HyperlinkEvent.EventType.ACTIVATED, null, href));
      }
    });
  }

  void select(final JComboBox combo, final String item) {
    // setSelectedItem fires the combo's listeners just as a user's choice does, and edt waits
    // until they have run.
    GuiDriver.edt(new Runnable() { public void run() { combo.setSelectedItem(item); } });
  }

  String shown() throws Exception {
    return shown(page);
  }

  static String shown(JTextPane pane) throws Exception {
    // Reads the document's text rather than its HTML source, so assertions see the rendered words.
    return pane.getDocument().getText(0, pane.getDocument().getLength());
  }

  JTextPane titlePane() {
    JTextPane t = (JTextPane) GuiDriver.all(b, JTextPane.class).get(0);
    // The title pane is whichever JTextPane is not the main page pane, taking the first of the
    // first two found.
    return t == page ? (JTextPane) GuiDriver.all(b, JTextPane.class).get(1) : t;
  }

  @Test
  void startShowsTheStartPage() throws Exception {
    assertEquals("聖經檢索Ver0.2", b.getTitle());
    assertEquals("Part_1/bs3.htm", location.getText());
    assertTrue(shown().contains("創世紀 2:3"));
  }

  @Test
  void aBibleLinkShowsTheChapterAndTitleWithARedCaretOnTheVerse() throws Exception {
    follow("R1#34#2#3");
    assertEquals("Part_1/Main/34/2.htm", location.getText());
    // The caret must sit at the start of the verse line: if "\n2:3\n" begins at 100, the caret is
    // expected at 101.
    assertEquals(shown().indexOf("\n2:3\n") + 1, page.getCaretPosition());
    assertEquals(Color.RED, page.getCaretColor());
    // Polls up to 50 times at 100 ms, so the book name has five seconds to reach the title pane
    // after follow returns.
    for (int i = 0; i < 50 && !shown(titlePane()).contains("創世紀"); i++) Thread.sleep(100);
    assertTrue(shown(titlePane()).contains("創世紀"));
  }

  @Test
  void aDictionaryLinkShowsTheEntry() throws Exception {
    follow("D0#1");
    assertEquals("Part_1/Dict/d1.htm", location.getText());
    assertTrue(shown().contains("天主由無中造成萬物"));
  }

  @Test
  void aCommentaryLinkShowsTheVerseNote() throws Exception {
    follow("C1#34#1#1");
    assertEquals("Part_1/Commentary/34/1_1.htm", location.getText());
    assertTrue(shown().contains("創世紀 1:1 註釋"));
  }

  @Test
  void aBibleLinkWithoutVerseOpensChapterOne() throws Exception {
    // A Bible link with only book and chapter numbers still opens file 1.htm of that book, not the
    // chapter it names.
    follow("R1#34#2");
    assertEquals("Part_1/Main/34/1.htm", location.getText());
  }

  @Test
  void theBookComboListsItsChaptersAndShowsTheFirst() throws Exception {
    select(b.m_cbbook1, "創世紀");
    // Choosing a book fills the chapter combo with 51 entries, starting at "0", whose page is the
    // book's introduction.
    assertEquals(51, b.m_cbchapter1.getItemCount());
    assertEquals("0", b.m_cbchapter1.getItemAt(0));
    assertEquals("Part_1/Main/34/0.htm", location.getText());
    assertTrue(shown().contains("創世紀 引言"));
  }

  @Test
  void theChapterComboShowsThatChapterOfTheBook() throws Exception {
    select(b.m_cbbook1, "創世紀");
    select(b.m_cbchapter1, "2");
    assertEquals("Part_1/Main/34/2.htm", location.getText());
    assertTrue(shown().contains("創世紀 第二章"));
  }

  @Test
  void previousAndNextChapterStepThroughTheBook() throws Exception {
    // Starting at chapter 0 lets next step 0 to 1 to 2, and previous step back to 1.
    follow("R1#34#0#0");
    GuiDriver.click(GuiDriver.button(b, "下章>"));
    assertEquals("Part_1/Main/34/1.htm", location.getText());
    GuiDriver.click(GuiDriver.button(b, "下章>"));
    assertEquals("Part_1/Main/34/2.htm", location.getText());
    assertTrue(shown().contains("創世紀 第二章"));
    GuiDriver.click(GuiDriver.button(b, "<上章"));
    assertEquals("Part_1/Main/34/1.htm", location.getText());
    assertTrue(shown().contains("創世紀 第一章"));
  }

  @Test
  void backAndForwardWalkThePagesVisited() throws Exception {
    // Buttons are found by their label, so changing a label breaks these lookups.
    AbstractButton back = GuiDriver.button(b, "<上頁");
    AbstractButton forward = GuiDriver.button(b, "下頁>");
    follow("D0#1");
    follow("C1#34#1#1");
    GuiDriver.click(back);
    assertEquals("Part_1/Dict/d1.htm", location.getText());
    assertTrue(shown().contains("天主由無中造成萬物"));
    GuiDriver.click(forward);
    assertEquals("Part_1/Commentary/34/1_1.htm", location.getText());
    assertTrue(shown().contains("創世紀 1:1 註釋"));
  }

  @Test
  void backAndForwardAreEnabledOnlyWhereTheHistoryGoesOnAndARevisitMovesToTheEnd() {
    AbstractButton back = GuiDriver.button(b, "<上頁");
    AbstractButton forward = GuiDriver.button(b, "下頁>");
    // Both buttons start disabled, because the start page is the only entry in the history.
    assertFalse(back.isEnabled());
    assertFalse(forward.isEnabled());
    follow("D0#1");
    assertTrue(back.isEnabled());
    assertFalse(forward.isEnabled());
    GuiDriver.click(back);
    assertEquals("Part_1/bs3.htm", location.getText());
    assertFalse(back.isEnabled());
    assertTrue(forward.isEnabled());
    GuiDriver.click(forward);
    assertFalse(forward.isEnabled());
    // Visiting D0#1 again after the commentary moves it to the end, so back now leads to the
    // commentary rather than the start page.
    follow("C1#34#1#1");
    follow("D0#1");
    GuiDriver.click(back);
    assertEquals("Part_1/Commentary/34/1_1.htm", location.getText());
  }

  @Test
  void theLocationFieldLoadsItsPageOnEnterAndOnGo() throws Exception {
    location.setText("Part_1/Dict/d1.htm");
    GuiDriver.edt(new Runnable() {
      public void run() {
        // The field reacts to the release of Enter, so only a KEY_RELEASED event is dispatched,
        // and it is sent on the event thread.
        location.dispatchEvent(new KeyEvent(location, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
      }
    });
    assertTrue(shown().contains("天主由無中造成萬物"));
    location.setText("Part_1/Commentary/34/1_1.htm");
    GuiDriver.click(GuiDriver.button(b, "GO"));
    assertTrue(shown().contains("創世紀 1:1 註釋"));
  }

  @Test
  void theSizeComboAppliesTheSizeToTheWholePage() throws Exception {
    // The row is the parent's size placed at the origin, so the combo's bounds must fit inside it
    // at the window's opening size.
    Rectangle row = new Rectangle(b.m_cbSizes.getParent().getSize());
    assertTrue(row.contains(b.m_cbSizes.getBounds()), "size combo out of sight at the opening size");
    select(b.m_cbSizes, "24");
    // Checking offset 1 and the last character shows the new size covers the whole document, not
    // just the caret or a selection.
    int last = page.getDocument().getLength() - 1;
    assertEquals(24, StyleConstants.getFontSize(GuiDriver.attributesAt(page, 1)));
    assertEquals(24, StyleConstants.getFontSize(GuiDriver.attributesAt(page, last)));
  }

  @Test
  void openFileShowsTheChosenHtmlFile() throws Exception {
    File f = new File(tmp, "note.htm");
    Files.write(f.toPath(), "<html><body><p>讀經筆記</p></body></html>".getBytes(StandardCharsets.UTF_8));
    // clickLater does not wait, because the menu item blocks in a modal chooser until choose
    // approves the file.
    GuiDriver.clickLater(GuiDriver.button(b.getJMenuBar(), "開啟檔案"));
    GuiDriver.choose(f);
    // After a file is opened, the location field shows its full path.
    assertEquals(f.toString(), location.getText());
    assertTrue(shown().contains("讀經筆記"));
  }

  @Test
  void go2ListsTheLinesOfMatthewThatHoldTheTextInRed() throws Exception {
    findText.setText("耶穌");
    GuiDriver.click(GuiDriver.button(b, "GO2"));
    String text = shown();
    assertTrue(text.contains("亞巴郎之子耶穌基督的族譜"));
    assertTrue(text.contains("你要給他起名叫耶穌"));
    assertFalse(text.contains("厄瑪奴耳"));
    // Only the matched characters turn red; the character just before the first match stays black.
    assertEquals(Color.red, GuiDriver.colorAt(page, text.indexOf("耶穌")));
    assertEquals(Color.black, GuiDriver.colorAt(page, text.indexOf("耶穌") - 1));
  }

  @Test
  void go3ShowsTheFileNamedInTheLocationField() throws Exception {
    File f = new File(tmp, "page.htm");
    Files.write(f.toPath(), "<html><body><p>默想</p></body></html>".getBytes(StandardCharsets.UTF_8));
    // GO3 loads whatever path the location field holds, here a temporary file.
    location.setText(f.toString());
    GuiDriver.click(GuiDriver.button(b, "GO3"));
    assertTrue(shown().contains("默想"));
  }

  @Test
  void findNextSelectsTheVerseOfTheLastBibleLink() throws Exception {
    follow("R1#34#2#3");
    // With the last link pointing at verse 2:3, findNext returns 1 and selects exactly that verse
    // label.
    assertEquals(1, b.findNext(false, true));
    assertEquals("2:3", page.getSelectedText());
    follow("R1#34#1#1");
    // not from the main frame: a miss then returns 0 instead of holding the test on a message box
    assertEquals(1, b.findNext(false, false));
    // The selection starts at the first "1:1" in the page text.
    assertEquals(shown().indexOf("1:1"), page.getSelectionStart());
    assertEquals("1:1", page.getSelectedText());
  }
}
