/*
 * Each test gets a fresh applet in its own frame from start, which stop disposes, so every test
 * begins from the same starting state. Tests drive the controls as a user would: they set a field
 * or choice, then send the event or call the listener method that the applet would receive.
 * Results are read from the applet's fields and from pixels of r.rys.bufor. Each read is taken
 * only after rysuj, so the drawing is finished.
 */
import static org.junit.Assert.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.AdjustmentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Starts Rozpad as its host does (stub, init, shown in a window) and uses its jobs through its own
 * listeners. Needs a display: run under xvfb-run.
 */
public class RozpadTest
{ Frame okno;
  Rozpad r;

  @Before
  public void start() throws Exception
  { URL baza=new File("src/main/jnlp/").toURI().toURL();
    // The host's stub and context: the code base holds the two images.
    Object host=Proxy.newProxyInstance(getClass().getClassLoader(),
      new Class<?>[]{AppletStub.class,AppletContext.class},
      (p,m,a) -> { switch (m.getName())
                   { case "getCodeBase": return baza;
                     // The one proxy is both stub and context, so calls made through the context
                     // reach this same handler.
                     case "getAppletContext": return p;
                     case "getImage": return Toolkit.getDefaultToolkit().getImage((URL) a[0]);
                     case "isActive": return true;
                     // Any other query, such as a parameter lookup, answers null.
                     default: return null;
                   }
                 });
    r=new Rozpad();
    r.setStub((AppletStub) host);
    okno=new Frame();
    okno.add(r);
    okno.setSize(480,420);
    // setStub comes before init, so whatever init asks of the stub or context is answered.
    r.init();
    okno.setVisible(true);
    // Lets the first paint finish before any test reads the buffer.
    rysuj();
  }
  @After
  public void stop()
  { okno.dispose();
  }
  /** Waits until the events and repaints that the applet posted are handled. */
  void rysuj() throws Exception
  { new Robot().waitForIdle();
  }
  void wybierz(Choice c,int i) throws Exception
  { c.select(i);
    // Choice.select fires no ItemEvent, so the event the listener expects is sent by hand.
    c.dispatchEvent(new ItemEvent(c,ItemEvent.ITEM_STATE_CHANGED,c.getSelectedItem(),ItemEvent.SELECTED));
    rysuj();
  }
  /** The fraction left where the curve meets the last column of the plot, read off the picture. */
  double koniec_krzywej()
  { BufferedImage b=(BufferedImage) r.rys.bufor;
    int x=r.rys.sx+r.rys.kx-1;
    // A green pixel on row r.rys.sy+r.rys.ky gives 0, and one r.rys.ky rows higher gives 1. The
    // scan also covers one row above that.
    for (int y=r.rys.sy-1;y<=r.rys.sy+r.rys.ky;y++)
      if (b.getRGB(x,y)==Color.green.getRGB()) return (r.rys.sy+r.rys.ky-y)/(double) r.rys.ky;
    fail("no curve at the end of the axis");
    return 0;
  }
  /** Moves the mouse over the chart to x and returns the readout strip as drawn. */
  int[] odczyt(int x) throws Exception
  { r.mouseMoved(new MouseEvent(r.rys,MouseEvent.MOUSE_MOVED,0,0,x,50,0,false));
    BufferedImage b=(BufferedImage) r.rys.bufor;
    // Only this fixed strip at the top of the buffer is compared, so curve pixels elsewhere do not
    // affect it.
    return b.getRGB(5*r.rys.mx,0,10*r.rys.mx,2*r.rys.my,null,0,10*r.rys.mx);
  }
  static int czarne(int[] pas)
  { int n=0;
    for (int p:pas) if (p==Color.black.getRGB()) n++;
    return n;
  }

  @Test
  public void start_shows_what_the_chart_starts_with() throws Exception
  { assertEquals("H 3 (Tryt) ",r.pierwias.getSelectedItem());
    assertEquals("Lata",r.rozklad.getSelectedItem());
    assertEquals("13",r.jed.war.getText());
    assertEquals("10",r.ile_atm.war.getText());
    assertEquals("1",r.jednos.getSelectedItem());
    assertEquals(13,r.rys.ile_jed,0);
    // 0.5^(13/12.28) is about 0.48.
    assertEquals(0.48,koniec_krzywej(),0.01);
    // The screen shows the off-screen copy.
    int w=r.rys.getWidth(),h=r.rys.getHeight();
    BufferedImage ekran=new Robot().createScreenCapture(new Rectangle(r.rys.getLocationOnScreen(),r.rys.getSize()));
    assertArrayEquals(((BufferedImage) r.rys.bufor).getRGB(0,0,w,h,null,0,w),ekran.getRGB(0,0,w,h,null,0,w));
  }
  @Test
  public void enter_sets_the_axis_length() throws Exception
  { r.jed.war.setText("50");
    r.keyPressed(new KeyEvent(r.jed.war,KeyEvent.KEY_PRESSED,0,0,KeyEvent.VK_ENTER,'\n'));
    rysuj();
    assertEquals(50,r.rys.ile_jed,0);
    // 0.5^(50/12.28) = 0.5^4.07, about 0.059.
    assertEquals(Math.pow(0.5,50/12.28),koniec_krzywej(),0.01);
  }
  @Test
  public void scrollbar_steps_the_axis_length_from_the_typed_number() throws Exception
  { r.jed.war.setText("20");
    // Waits for the text event, so textValueChanged moves the scrollbar to 20 first.
    rysuj();
    // Value_moj shows max minus value times co_ile, so one unit lower adds co_ile; the expected
    // 20.5 means a step of 0.5.
    int v=r.jed.scroll.getValue()-1; // one step up
    r.jed.scroll.setValue(v);
    // Scrollbar.setValue fires no AdjustmentEvent, so one is dispatched to reach the field and the
    // applet.
    r.jed.scroll.dispatchEvent(new AdjustmentEvent(r.jed.scroll,AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,AdjustmentEvent.UNIT_DECREMENT,v));
    assertEquals("20.5",r.jed.war.getText());
    assertEquals(20.5,r.rys.ile_jed,0);
  }
  @Test
  public void invalid_axis_length_is_ignored() throws Exception
  { for (String s:new String[]{"abc","","0.5","1001"})
    { r.jed.war.setText(s);
      // Text that is not a number, an empty field, 0.5 and 1001 must all leave the length at 13.
      // The check after the loop shows 1000 is still accepted.
      r.focusLost(new FocusEvent(r.jed.war,FocusEvent.FOCUS_LOST));
      assertEquals(s,13,r.rys.ile_jed,0);
    }
    r.jed.war.setText("1000");
    r.focusLost(new FocusEvent(r.jed.war,FocusEvent.FOCUS_LOST));
    assertEquals(1000,r.rys.ile_jed,0);
  }
  @Test
  public void atom_count_sets_the_readout() throws Exception
  { r.ile_atm.war.setText("400");
    r.focusLost(new FocusEvent(r.ile_atm.war,FocusEvent.FOCUS_LOST));
    int[] pas=odczyt(r.rys.sx);
    assertEquals(400,r.rys.get_ile_atm(r.rys.sx));
    r.ile_atm.war.setText("0");
    r.focusLost(new FocusEvent(r.ile_atm.war,FocusEvent.FOCUS_LOST));
    // A count of 0 is refused, so the strip still shows the 400 read before.
    assertArrayEquals(pas,odczyt(r.rys.sx));
  }
  @Test
  public void readout_follows_the_mouse() throws Exception
  { int[] lewo=odczyt(r.rys.sx-5);
    assertTrue(czarne(lewo)>0);
    assertEquals(10,r.rys.get_ile_atm(r.rys.sx-5));
    // 12.28 of the 13 units along, which should leave about half of the 10 atoms.
    int x=r.rys.sx+(int) Math.round(12.28/13*r.rys.kx);
    assertEquals(5,r.rys.get_ile_atm(x),1);
    assertFalse(java.util.Arrays.equals(lewo,odczyt(x)));
  }
  @Test
  public void isotope_sets_its_defaults() throws Exception
  { wybierz(r.pierwias,12); // Po 216
    assertEquals("Mili sekundy",r.rozklad.getSelectedItem());
    assertEquals("146",r.jed.war.getText());
    assertEquals(0.5,koniec_krzywej(),0.01);
    assertEquals("K 40 (Potas)",r.pierwias.getItem(3));
  }
  @Test
  public void time_unit_redraws_the_curve() throws Exception
  { wybierz(r.rozklad,5); // Dni
    // 13/(12.28*365.2) is tiny, so the curve ends near 0.998.
    assertEquals(Math.pow(0.5,13/(12.28*365.2)),koniec_krzywej(),0.01);
  }
  @Test
  public void multiplier_scales_the_readout() throws Exception
  { int[] jeden=odczyt(r.rys.sx);
    wybierz(r.jednos,1); // 10^3
    // The 10 atoms times 10^3 gives 10000.
    assertEquals(10000,r.rys.get_ile_atm(r.rys.sx));
    // The larger number draws more black pixels in the strip.
    assertTrue(czarne(odczyt(r.rys.sx))>czarne(jeden));
  }
}
