import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.StyledDocument;

/**
 * Drives the programs' real windows on the event thread, as a user does, and answers their modal
 * dialogs. Used by the tests of both parts.
 */
class GuiDriver {

  static void edt(Runnable r) {
    try {
      SwingUtilities.invokeAndWait(r);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /** Waits until the event thread has finished what was queued before. */
  static void flush() {
    Runnable none = new Runnable() { public void run() { } };
    edt(none);
    edt(none);
  }

  static void click(final AbstractButton b) {
    edt(new Runnable() { public void run() { b.doClick(); } });
  }

  /** Clicks without waiting, for a button or menu item that opens a modal dialog. */
  static void clickLater(final AbstractButton b) {
    SwingUtilities.invokeLater(new Runnable() { public void run() { b.doClick(); } });
  }

  /**
   * Runs the program's main and returns its window. The programs build their windows on the
   * calling thread, which can deadlock with the event thread over a document's lock; started on
   * the event thread, they can't.
   */
  static JFrame start(final Class type) {
    edt(new Runnable() {
      public void run() {
        try {
          type.getMethod("main", String[].class).invoke(null, new Object[] {new String[0]});
        } catch (Exception e) {
          throw new RuntimeException(e);
        }
      }
    });
    Frame[] f = Frame.getFrames();
    for (int i = f.length - 1; i >= 0; i--) {
      if (type.isInstance(f[i]) && f[i].isShowing()) return (JFrame) f[i];
    }
    throw new AssertionError("no window of " + type);
  }

  /** Every component of the type under c, menu items included, in the order they were added. */
  static ArrayList all(Container c, Class type) {
    ArrayList found = new ArrayList();
    Component[] cs = c instanceof JMenu ? ((JMenu) c).getMenuComponents() : c.getComponents();
    for (int i = 0; i < cs.length; i++) {
      if (type.isInstance(cs[i])) found.add(cs[i]);
      if (cs[i] instanceof Container) found.addAll(all((Container) cs[i], type));
    }
    return found;
  }

  /** The button or menu item labelled text. */
  static AbstractButton button(Container c, String text) {
    ArrayList bs = all(c, AbstractButton.class);
    for (int i = 0; i < bs.size(); i++) {
      if (text.equals(((AbstractButton) bs.get(i)).getText())) return (AbstractButton) bs.get(i);
    }
    throw new AssertionError("no button " + text);
  }

  static JDialog dialog() {
    for (int t = 0; t < 100; t++) {
      Window[] w = Window.getWindows();
      for (int i = 0; i < w.length; i++) {
        if (w[i] instanceof JDialog && w[i].isShowing()) return (JDialog) w[i];
      }
      try {
        Thread.sleep(100);
      } catch (InterruptedException e) {
        throw new RuntimeException(e);
      }
    }
    throw new AssertionError("no dialog");
  }

  /** Presses OK on the message box that shows, and returns its message. */
  static Object answer() {
    final JOptionPane p = (JOptionPane) all(dialog(), JOptionPane.class).get(0);
    edt(new Runnable() { public void run() { p.setValue(new Integer(JOptionPane.OK_OPTION)); } });
    flush();
    return p.getMessage();
  }

  /** Chooses f in the file chooser that shows. */
  static void choose(final File f) {
    final JFileChooser fc = (JFileChooser) all(dialog(), JFileChooser.class).get(0);
    edt(new Runnable() { public void run() { fc.setSelectedFile(f); fc.approveSelection(); } });
    flush();
  }

  static AttributeSet attributesAt(JTextPane p, int pos) {
    return ((StyledDocument) p.getDocument()).getCharacterElement(pos).getAttributes();
  }

  static Color colorAt(JTextPane p, int pos) {
    return javax.swing.text.StyleConstants.getForeground(attributesAt(p, pos));
  }
}
