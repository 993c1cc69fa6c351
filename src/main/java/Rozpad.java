/*
 * Applet that plots the radioactive decay of a chosen isotope. A control panel on top holds an
 * isotope list, a time-unit list, a multiplier list and two numeric fields, and a Rysunek panel
 * below draws the remaining fraction against time. Each control's listener copies its new value
 * into the Rysunek and repaints it, and moving the mouse over the plot asks Rysunek to show the
 * atom count left at that point. The static tables run in parallel: pier_str, pier_T and default_T
 * are indexed by isotope, T_str and T_fact by time unit, and jed_str and jed_war by multiplier.
 */
import java.applet.Applet;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class Rozpad extends Applet implements KeyListener,ActionListener,MouseListener,MouseMotionListener,AdjustmentListener,FocusListener,ItemListener
{ Panel_przyc przyc;
  Rysunek rys;
  Choice pierwias,rozklad,jednos;
  Value_moj jed,ile_atm;
  Font font;
  /**
   * Shared tracker; init registers the drawing background as ID 0 and the panel background as ID
   * 1.
   */
  public static MediaTracker track;
  public static Color Col_fore=Color.black,Col_rys=Color.green,Col_os=Color.black;
  public static int margin;
  public static String[] T_str=
           {"Mikro sekundy",
            "Mili sekundy",
            "Sekundy",
            "Minuty",
            "Godziny",
            "Dni",
            "Miesi\u0105ce",
            "Lata",
            "Wieki",
            "Tysi\u0105ce lat",
            "Miliony lat",
            "Miliardy lat"};
  /**
   * Seconds per unit of the T_str entry at the same index. A year is 3.155328E07 s, and the last
   * four entries are 100, 1000, a million and a billion years.
   */
  public static double[] T_fact= { 1e-6,
                                   1e-3,
                                   1,
                                   60,
                                   3600,
                                   24*3600L,
                                   30*24*3600L,
                                   3.155328E07,
                                   3.155328E09,
                                   3.155328E10,
                                   3.155328E13,
                                   3.155328E16};

  public static String[] pier_str=
         {"H 3 (Tryt) ",
          "Be 10 (Beryl)",
          "C14(W\u0119giel)",
          "K 40 (Potas)",
          "Tc 99m (Technet)",
          "Tc 99 (Technet)",
          "I 122 (Jod)",
          "I 129 (Jod)",
          "Cs 137 (Cez)",
          "Sm 147 (Samar)",
          "Ra 226 (Rad)",
          "Pb 210 (O\u0142\u00f3w)",
          "Po 216 (Polon)",
          "Po 212 (Polon)",
          "U 235 (Uran)",
          "U 238 (Uran)"};
 /**
  * Half-lives in seconds, each a value times a T_fact unit; for example H 3 gives
  * 12.28*3.155328E07, about 3.87E08 s.
  */
 public static double[] pier_T =
                            {12.28*T_fact[7], // H 3
                              1.60*T_fact[10], // Be 10
                              5730*T_fact[7], // C 14
                              1.277*T_fact[11], // K 40
                              6.02*T_fact[4], // Tc 99m
                              213*T_fact[9], // Tc 99
                              3.62*T_fact[3], //I 122
                              15.7*T_fact[10],// I 129
                              30.17*T_fact[7], // Cs 137
                              106*T_fact[11], // Sm 147
                              1600*T_fact[7], // Ra 226
                              22.26*T_fact[7], //Pb 210
                              0.146*T_fact[2], //Po 216
                              0.300*T_fact[0], //Po 212
                              704*T_fact[10], // U 235
                              4.468*T_fact[11]};//U 238

 /**
  * Per isotope, a pair of time-unit index and default axis span. H 3 uses unit 7 (years) and span
  * 13, just over its 12.28-year half-life.
  */
 public static int default_T[][]={{7,13}, // H 3
                                  {10,1}, // Be 10
                                   {9,6}, // C 14
                                   {11,1}, // K 40
                                   {4,6},  // Tc 99m
                                   {9,213},// Tc 99
                                   {3,4},  // I 122
                                   {10,16},// I 129
                                   {7,30}, // Cs 137
                                   {11,106},// Sm 147
                                   {8,16}, // Ra 226
                                   {7,23}, // Pb 210
                                   {1,146}, // Po 216
                                   {0,1}, // Po 212
                                   {10,704},// U 235
                                   {11,5}}; // U 238

 /**
  * Labels and factors for the multiplier list; the chosen factor scales the atom count shown under
  * the mouse.
  */
 public static String[] jed_str={"1","10^3","10^6","10^9","10^12","10^15"};
 public static double[] jed_war={1,1000,1e6,1e9,1e12,1e15};
 public static String pan_img="backgroundUp.gif";
 public static String tlo_img="backgroundDown.gif";
 public static double pocz_jed=10,
                      Min_jed=1,
                      Max_jed=1000,
                      co_ile_jed=0.5;
 /**
  * os_dl is the major tick length, os_ocz the dash length and co_ile_ocz the dash period in dash
  * lengths; factor_os and factor_ilor set the x-label scaling; pan_wys is the height of the
  * control strip.
  */
 public static int pion_jed=10,
                   os_dl=10,
                   os_ocz=5,
                   co_ile_ocz=3,
                   pocz_atm=10,
                   Max_atm=1000,
                   Min_atm=1,
                   co_ile_atm=1,
                   factor_os=10,
                   factor_ilor=10,
                   pan_wys=98;
 /**
  * Pixel positions of the controls inside the control panel, which has a null layout.
  */
 static int izotop_px=70,izotop_py=23,
            okr_px=70,okr_py=58,
            ilo_jed_px=265,ilo_jed_py=56,
            ilo_fac_px=349,ilo_fac_py=22,
            ile_atm_px=265,ile_atm_py=22;


 public void init()
 { track=new MediaTracker(this);
   font=new Font("TimesRoman",Font.PLAIN,14);
   setLayout(null);
   przyc=new Panel_przyc();przyc.setLayout(null);
   rys=new Rysunek();
   rys.addMouseListener(this);
   rys.addMouseMotionListener(this);

   rys.tlo=getImage(getCodeBase(),tlo_img); track.addImage(rys.tlo,0);
   przyc.tlo=getImage(getCodeBase(),pan_img);track.addImage(przyc.tlo,1);


   pierwias=new Choice();
   for (int i=0;i<pier_str.length;i++) pierwias.add(pier_str[i]);
   pierwias.setBounds(izotop_px,izotop_py,110,30);
   przyc.add(pierwias);
   pierwias.addItemListener(this);
   pierwias.setFont(font);

   rozklad=new Choice();
   for (int i=0;i<T_str.length;i++) rozklad.add(T_str[i]);
   // pierwias starts at index 0, so the unit list starts at that isotope's default, matching what
   // the Rysunek constructor sets.
   rozklad.select(default_T[0][0]);
   rozklad.setBounds(okr_px,okr_py,110,30);
   rozklad.setFont(font);
   przyc.add(rozklad);
   rozklad.addItemListener(this);

   jednos=new Choice();
   for (int i=0;i<jed_str.length;i++) jednos.add(jed_str[i]);
   jednos.setBounds(ilo_fac_px,ilo_fac_py,70,30);
   przyc.add(jednos);
   jednos.setFont(font);
   jednos.addItemListener(this);

   // Starts at the first isotope's default span, moving in steps of 0.5 within 1 to 1000.
   jed=new Value_moj(default_T[0][1],co_ile_jed,Min_jed,Max_jed);
   jed.setBounds(ilo_jed_px,ilo_jed_py,70,25);
   jed.addKeyListener(this);
   jed.addFocusListener(this);
   jed.addAdjustmentListener(this);
   przyc.add(jed);
   jed.setFont(font);

   ile_atm=new Value_moj(pocz_atm,co_ile_atm,Min_atm,Max_atm);
   ile_atm.setBounds(ile_atm_px,ile_atm_py,70,25);
   ile_atm.addKeyListener(this);
   ile_atm.addFocusListener(this);
   ile_atm.addAdjustmentListener(this);
   ile_atm.setFont(font);
   przyc.add(ile_atm);

   add(przyc);
   add(rys);
   // Blocks until both images have loaded so the first paint has its backgrounds; an interruption
   // is ignored and init returns anyway.
   for (int i=0;i<2;i++)
        try{ track.waitForID(i);}// czekaj do zaladowania i

       catch(InterruptedException e)
       {}
 }
 /**
  * An invalid entry is skipped, so the plot keeps the last valid span.
  */
 public void validate_jed()
 { if (jed.is_error()) return;
   rys.set_jed(jed.get_wartosc());
   rys.repaint();
 }
 /**
  * No repaint: the count is used only by update_ile_atm, so it shows on the next mouse move.
  */
 public void validate_ile_atm()
 { if (ile_atm.is_error()) return;
   rys.set_ile_atm((int) ile_atm.get_wartosc());
 }
 /**
  * Layout is redone on every paint from the current size. The control strip takes the top pan_wys
  * pixels less margins, and the drawing fills the rest.
  */
 public void paint(Graphics g)
 { Dimension dim=getSize();
   przyc.setBounds(margin,margin,dim.width-2*margin,pan_wys-2*margin);
   rys.setBounds(margin,pan_wys,dim.width-2*margin,dim.height-pan_wys-margin);
   przyc.repaint();
   rys.repaint();
 }
 public void itemStateChanged(ItemEvent ie)
 { if (ie.getSource()==rozklad)
   { rys.set_rozklad(rozklad.getSelectedIndex());
     rys.repaint();
   }
   // Choosing an isotope also resets the unit and span to its defaults. set_rozklad must follow
   // set_pierw because set_pierw computed lambda with the old unit. The controls are changed in
   // code, so rys is also given the values directly.
   if (ie.getSource()==pierwias)
   { int i=pierwias.getSelectedIndex();
     rys.set_pierw(i);
     rozklad.select(default_T[i][0]);
     jed.set_wartosc(default_T[i][1]);
     rys.set_rozklad(default_T[i][0]);
     rys.set_jed(default_T[i][1]);
     rys.repaint();
   }
   if (ie.getSource()==jednos)
   { rys.set_jed_ind(jednos.getSelectedIndex());
     rys.repaint();
   }
 }
 public void keyTyped(KeyEvent ke)
 {}
 /**
  * Enter or Tab commits a typed value; the source is compared with the fields' inner component
  * war.
  */
 public void keyPressed(KeyEvent ke)
 { if (ke.getKeyCode()==ke.VK_ENTER || ke.getKeyCode()==ke.VK_TAB)
   { if (ke.getSource()==jed.war) validate_jed();
     if (ke.getSource()==ile_atm.war) validate_ile_atm();
   }

 }

 public void keyReleased(KeyEvent ke)
 {}
 public void actionPerformed(ActionEvent ae)
 {}


 public void mouseDragged(MouseEvent e)
 {}
 /**
  * Only moves over the drawing report a count, and the x is in the drawing's coordinates.
  */
 public void mouseMoved(MouseEvent e)
 { if (e.getSource()==rys)
    { rys.update_ile_atm(e.getX());
    }

}
 public void mouseClicked(MouseEvent e)
 {}
 public void mouseReleased(MouseEvent e)
 {}
 public void mousePressed(MouseEvent e)
 {}
 public void mouseEntered(MouseEvent e)
 {}
 public void mouseExited(MouseEvent e)
 {}

 /**
  * Leaving a field commits its value just as Enter does.
  */
 public void focusLost(FocusEvent e)
 { if (e.getSource()==jed.war) validate_jed();
   if (e.getSource()==ile_atm.war) validate_ile_atm();
 }

 public void focusGained(FocusEvent e)
 {}
 /**
  * Scrollbar steps commit immediately.
  */
 public void adjustmentValueChanged(AdjustmentEvent e)
 { if (e.getSource()==jed.scroll) validate_jed();
   if (e.getSource()==ile_atm.scroll) validate_ile_atm();
 }
}
