/*
 * Panel that draws a decay curve, the fraction exp(-lambda*t) of atoms remaining over an axis
 * spanning ile_jed time units, plus a live count at the mouse position. Setters store the isotope,
 * unit, span, count and multiplier, and set_pierw and set_rozklad recompute lambda, the decay
 * constant per chosen unit. paint runs oblicz first because the axes, the curve and get_procent
 * all read the plot geometry it sets.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.text.DecimalFormat;

class Rysunek extends Panel_moj
{ int mx,my,maxx,maxy,sx,sy,kx,ky,pier_ind,rozkl_ind;
  double ile_jed;
  int jed_ind;
  long ile_at;
  DecimalFormat dec;
  double lambda;
  Font font;

  Rysunek()
  { set_pierw(0);
    set_jed_ind(0);
    set_jed(Rozpad.default_T[pier_ind][1]);
    set_rozklad(Rozpad.default_T[pier_ind][0]);
    set_ile_atm(Rozpad.pocz_atm);
    dec=new DecimalFormat();
    dec.applyPattern("#,##0.");
    font=new Font("TimesRoman",Font.PLAIN,14);
  }
  void set_ile_atm(int ile)
  { ile_at=ile;
  }
  void set_rozklad(int ind)
  { rozkl_ind=ind;
    // lambda is ln 2 times seconds per unit over the half-life in seconds. For H 3 in years it is
    // 0.693/12.28, about 0.0564 per year, so the fraction reaches 0.5 at t=12.28.
    lambda=Math.log(2)*Rozpad.T_fact[rozkl_ind]/Rozpad.pier_T[pier_ind];
  }
  void set_jed_ind(int i)
  { jed_ind=i;
  }
  void set_pierw(int ind)
  { pier_ind=ind;
    lambda=Math.log(2)*Rozpad.T_fact[rozkl_ind]/Rozpad.pier_T[pier_ind];
  }
  void set_jed(double ile)
  { ile_jed=ile;
  }
  /**
   * With a width of 400, mx=20, sx=40 and kx=320, so the plot spans x 40 to 360; vertically it
   * runs from 3*my down to 17*my.
   */
  void oblicz(Graphics g)
  { Dimension dim=getSize();
    mx=dim.width/20;my=dim.height/20;
    maxx=18*mx;maxy=17*my;
    sy=3*my;ky=maxy-sy;
    sx=2*mx;kx=maxx-sx;
  }
  void rys_osie(Graphics g)
  { g.setColor(Rozpad.Col_os);
    g.drawLine(sx,sy+ky,sx+kx+mx,sy+ky);// os x
    g.drawLine(sx,sy+ky,sx,sy-my); // os y
    double lo_jd=1;
    int n=(ky+my)/Rozpad.os_ocz/Rozpad.co_ile_ocz+1;
    g.setFont(font);
    double ilosc;
    // Divides the span by 10 until it is at most 10 to choose the label step: 704 becomes 7.04
    // with lo_jd 100, giving labels 0 to 700.
    for(ilosc=ile_jed;ilosc>Rozpad.factor_os;ilosc/=Rozpad.factor_ilor,
                                               lo_jd*=Rozpad.factor_ilor);
    for(int i=0;i<=ilosc;i++) // OX
    { int x=(int)(sx+i/ilosc*kx);
      g.drawString(String.valueOf((int) (i*lo_jd)),x-my/2,sy+ky+my);
      g.drawLine(x,sy+ky-Rozpad.os_dl/2,x,sy+ky+Rozpad.os_dl/2);
      for(int j=1;j<n;j++) // ilosc minorow
        g.drawLine(x,sy+ky-Rozpad.co_ile_ocz*j*Rozpad.os_ocz,x,sy+ky-Rozpad.co_ile_ocz*j*Rozpad.os_ocz-Rozpad.os_ocz);
    }
    n=(kx+mx)/Rozpad.os_ocz/Rozpad.co_ile_ocz;
    for(int i=0;i<=Rozpad.pion_jed;i++) // OY
    { double frakcja=i/(double)Rozpad.pion_jed;
      int y=(int)(sy+ky-frakcja*ky);
      g.setColor(Rozpad.Col_os);
      g.drawString((int) (frakcja*100)+"%",(int)(sx-2.5*my),y+my/2-1);
      if (i==Rozpad.pion_jed/2 || i==Rozpad.pion_jed)
         g.drawLine(sx-Rozpad.os_dl,y,sx+Rozpad.os_dl,y);
      else
         g.drawLine(sx-Rozpad.os_dl/2,y,sx+Rozpad.os_dl/2,y);
      g.setColor(Rozpad.Col_os);
      for(int j=1;j<n;j++) // ilosc minorow
        g.drawLine(sx+Rozpad.co_ile_ocz*j*Rozpad.os_ocz,y,sx+Rozpad.co_ile_ocz*j*Rozpad.os_ocz+Rozpad.os_dl,y);
    }
  }
  /**
   * x is clamped to the plot, so a pointer left or right of it gives 100% or the end value.
   */
  double get_procent(int x)
  { if (x<sx) x=sx;
    if (x>sx+kx) x=sx+kx;
    double ilo_jd=(double)(x-sx)/kx*ile_jed;
    return Math.exp(-lambda*ilo_jd);
  }
  /**
   * For example, 10 atoms times 10^6 at a fraction of 0.5 gives 5,000,000, truncated to a long.
   */
  long get_ile_atm(int x)
  { return (long)(Rozpad.jed_war[jed_ind]*ile_at*get_procent(x));
  }
  void update_ile_atm(int x)
  { grap.setFont(font);
    // Redraws the background of a strip above the plot, clips to it and writes the formatted count
    // there; this needs oblicz to have run so that mx and my are set.
    update_tlo(5*mx,0,10*mx,2*my);
    grap.setClip(5*mx,0,10*mx,2*my);
    grap.setColor(Color.black);
    grap.drawString(dec.format(get_ile_atm(x)),5*mx,2*my);
    grap_2_g(5*mx,0,10*mx,2*my);
  }
  void rys_rozklad(Graphics g)
  { int i1=sx,i2=sy;
    g.setColor(Rozpad.Col_rys);
    // Joins one-pixel segments starting from (sx,sy), the 100% point at t=0.
    for(int i=sx;i<kx+sx;i++)
    { int j=(int)(sy+ky-get_procent(i)*ky);
      g.drawLine(i,j,i1,i2);
      i1=i;i2=j;
    }
  }
  public void paint(Graphics g)
  { oblicz(g);
    rys_osie(g);
    rys_rozklad(g);
    flush();
  }
}
