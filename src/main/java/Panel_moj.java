import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

/**
 * Panel with a background image and an off-screen copy of itself: a repaint draws the background
 * and then paint into the copy, and the copy goes to the screen at once.
 */
class Panel_moj extends Panel
{ Image tlo,bufor;
  Graphics grap;

  /**
   * The copy follows the panel's size; the first repaint may come at size 0.
   */
  public void update(Graphics g)
  { Dimension dim=getSize();
    if (bufor==null || bufor.getWidth(null)!=dim.width || bufor.getHeight(null)!=dim.height)
    { bufor=createImage(Math.max(dim.width,1),Math.max(dim.height,1));
      grap=bufor.getGraphics();
    }
    update_tlo(0,0,dim.width,dim.height);
    paint(grap);
  }
  /**
   * A panel that draws nothing of its own shows the copy, i.e. its background.
   */
  public void paint(Graphics g)
  { flush();
  }
  void update_tlo(int x,int y,int w,int h)
  { grap.setClip(x,y,w,h);
    grap.drawImage(tlo,0,0,getWidth(),getHeight(),this);
  }
  void grap_2_g(int x,int y,int w,int h)
  { Graphics g=getGraphics();
    if (g==null || bufor==null) return;
    g.clipRect(x,y,w,h);
    g.drawImage(bufor,0,0,this);
    g.dispose();
  }
  void flush()
  { grap_2_g(0,0,getWidth(),getHeight());
  }
}
